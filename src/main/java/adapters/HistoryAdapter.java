/*
 * Lists bid and win history rows as plain name and info lines; with no target screen passed to the
 * base class, no row reacts to a click.
 */
package adapters;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** Bid and win history rows. */
public class HistoryAdapter extends ItemAdapter {
    public HistoryAdapter(Context context, List<Map<String, String>> rows) {
        super(context, rows, null);
    }
}
