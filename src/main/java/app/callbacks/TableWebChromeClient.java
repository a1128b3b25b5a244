/*
 * Hides the table screen's progress bar once the web page reports that it has finished loading.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kalyanprime.app.activityclass.TableActivity;

public final class TableWebChromeClient extends WebChromeClient {
    public final TableActivity activity;


    public TableWebChromeClient(TableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only the value 100 hides the bar; partial progress leaves it as it is, and nothing here
        // shows it again for a later page.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
