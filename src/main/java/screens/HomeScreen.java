/*
 * Inflates the home layout, keeps its three text views in static fields and fills them from
 * AppPrefs. Code elsewhere can call updateViews after saving a new balance or marquee without
 * holding the fragment. The views are reachable only after onCreateView has run once.
 */
package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;
import com.kalyanprime.app.R;

import utils.AppPrefs;

/** The dashboard's greeting, balance and marquee. */
public class HomeScreen extends Fragment {
    public static MaterialTextView greetingView;
    private static TextView balanceView;
    private static TextView marqueeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        greetingView = view.findViewById(R.id.greetingView);
        balanceView = view.findViewById(R.id.balanceView);
        marqueeView = view.findViewById(R.id.marqueeView);
        // Fills the views at once, so the screen shows the stored values before any later refresh.
        updateViews();
        return view;
    }

    /** Shows the stored balance and marquee text. */
    public static void updateViews() {
        // Before the first onCreateView the static views are null, so an early call does nothing
        // instead of throwing.
        if (balanceView == null) {
            return;
        }
        // An unsaved balance defaults to "0", which gives "Balance: 0"; an unsaved marTxt leaves
        // the marquee empty.
        balanceView.setText("Balance: " + AppPrefs.getBalance(balanceView.getContext()));
        marqueeView.setText(AppPrefs.getString(marqueeView.getContext(), "marTxt"));
    }
}
