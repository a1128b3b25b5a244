/*
 * Shows starline bid rows as name and info lines; the null target leaves every row without a click
 * action.
 */
package adapters;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** The starline bids entered on SLBPActivity. */
public class StarlineAdapter extends ItemAdapter {
    public interface StarlineListener {
    }

    public final StarlineListener listener;

    public StarlineAdapter(Context context, List<Map<String, String>> rows, StarlineListener listener) {
        super(context, rows, null);
        this.listener = listener;
    }
}
