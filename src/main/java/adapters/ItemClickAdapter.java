/*
 * Market rows choose their screen from the row's "type" value: exactly "disawar" opens
 * DisawarActivity, and anything else, including a missing type, opens TurnamentActivity, so every
 * market row is clickable.
 */
package adapters;

import android.content.Context;

import com.kalyanprime.app.activityclass.DisawarActivity;
import com.kalyanprime.app.activityclass.TurnamentActivity;

import java.util.List;
import java.util.Map;

/** The market list: a disawar row opens DisawarActivity, any other TurnamentActivity. */
public class ItemClickAdapter extends ItemAdapter {
    public interface ItemClickListener {
    }

    public final ItemClickListener listener;

    public ItemClickAdapter(Context context, List<Map<String, String>> rows, ItemClickListener listener) {
        // The class passed here is only the base default; target below replaces it for every row.
        super(context, rows, TurnamentActivity.class);
        this.listener = listener;
    }

    @Override
    public Class<?> target(Map<String, String> row) {
        return "disawar".equals(row.get("type")) ? DisawarActivity.class : TurnamentActivity.class;
    }
}
