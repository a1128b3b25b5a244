/*
 * Drawer rows resolve their screen by class name at click time, prefixing the row's "screen" value
 * with the activityclass package. A name that does not resolve, such as the empty name of the
 * logout entry, yields null, and open then calls logout on the context instead of starting a
 * screen, so this adapter needs a DashboardActivity as its context.
 */
package adapters;

import android.content.Context;

import com.kalyanprime.app.activityclass.DashboardActivity;

import java.util.List;
import java.util.Map;

/** The drawer's menu: each row names the screen it opens; a row without one logs out. */
public class NavigationAdapter extends ItemAdapter {
    public interface NavigationListener {
    }

    public final NavigationListener listener;

    public NavigationAdapter(Context context, List<Map<String, String>> rows, NavigationListener listener) {
        super(context, rows, null);
        this.listener = listener;
    }

    @Override
    public Class<?> target(Map<String, String> row) {
        try {
            return Class.forName("com.kalyanprime.app.activityclass." + row.get("screen"));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean clickable(Map<String, String> row) {
        // Always true, since a row with no resolvable screen still acts by logging out.
        return true;
    }

    @Override
    public void open(Map<String, String> row) {
        if (target(row) == null) {
            ((DashboardActivity) context).logout();
        } else {
            super.open(row);
        }
    }
}
