/*
 * Shows the chart page in a WebView. The chrome client gets this activity so that it can reach the
 * public progress bar.
 */
package com.kalyanprime.app.activityclass;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.kalyanprime.app.R;

import app.callbacks.TableWebChromeClient;
import api.ApiClient;

/** The result chart page, shown in a WebView. */
public class TableActivity extends AppCompatActivity {
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new TableWebChromeClient(this));
        // "chart" is appended with no separator, so any slash the URL needs must already end
        // baseUrl().
        webView.loadUrl(ApiClient.baseUrl() + "chart");
    }
}
