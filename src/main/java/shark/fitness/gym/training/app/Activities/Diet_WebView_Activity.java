/*
 * Shows the web page given by the "weburl" extra in a TouchyWebView with JavaScript enabled. The
 * SwipeRefreshLayout serves only as a loading spinner, because its swipe gesture is disabled.
 * Links tapped inside the page open in another app through ACTION_VIEW instead of loading in
 * place. After each page finishes loading, an injected script hides parts of the page by CSS class
 * name.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.TouchyWebView;

public class Diet_WebView_Activity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private TouchyWebView myWebView;
    private String weburl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet__web_view);

        weburl = getIntent().getStringExtra("weburl");

        myWebView = findViewById(R.id.webview);
        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this); // onRefresh() implemented below
        swipeRefreshLayout.setEnabled(false);      // Disable swipe-to-refresh gestures

        // JavaScript must be on for the script injected in onPageFinished to run.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(weburl);
        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.getSettings().setLoadWithOverviewMode(true); // fit it into webview
        myWebView.getSettings().setUseWideViewPort(true);

        myWebView.setNestedScrollingEnabled(true);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every in-page navigation goes to an ACTION_VIEW intent; returning true stops the
                // WebView from loading it itself.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner stays visible from page start until onPageFinished turns it off.
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The script hides only the first element of each class; if a class is missing,
                // that line throws and the lines after it do not run.
                swipeRefreshLayout.setRefreshing(false);
                // Hide unwanted sections of the loaded page
                myWebView.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByClassName('row')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('col-12 col-sm-3 col-lg-2')[0].style.display='none'; " +
                        "var head = document.getElementsByClassName('text-small space-top-large')[0].style.display='none'; " +
                        "})()");

            }


        });
    }

    @Override
    public void onRefresh() {

        // No reload happens here; any refresh call only clears the spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Its public void signature with a View parameter suits an android:onClick handler in the
     * layout.
     */
    public void backClicked(View view) {

        finish();
    }
}
