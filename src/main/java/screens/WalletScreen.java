/*
 * Shows a list view and provides the shared factory that ChartScreen also uses, so both screens
 * get the same layout with a vertical linear layout manager. The created list is exposed through a
 * static field for whatever code supplies the adapter.
 */
package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kalyanprime.app.R;

/** The dashboard's wallet entries. */
public class WalletScreen extends Fragment {
    public static RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = list(inflater, container);
        return recyclerView;
    }

    /** The dashboard's list view, laid out top to bottom. */
    static RecyclerView list(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself; the cast requires the layout's root to be a RecyclerView.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        // Without a layout manager a RecyclerView lays out no rows at all.
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }
}
