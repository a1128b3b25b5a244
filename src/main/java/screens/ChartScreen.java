/*
 * Shows a vertical list by borrowing WalletScreen's list factory, and publishes the created view
 * through a static field so that other code can fill it.
 */
package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** The dashboard's starline chart: each slot and its result. */
public class ChartScreen extends Fragment {
    public static RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call inflates a new list, so this field and WalletScreen's field point at separate
        // views, and the field is replaced whenever the view is recreated.
        recyclerView = WalletScreen.list(inflater, container);
        return recyclerView;
    }
}
