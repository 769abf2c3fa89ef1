/*
 * Shows a web page whose address arrives in the "URL" intent extra, but only when NetworkChecker
 * reports a connection; otherwise it shows a toast. onCreate wires up the views and then calls
 * checkNetwork, which starts the load and installs the page and progress callbacks. The client
 * from loadProgressBar shows a progress bar while a page loads and sets the action bar title to
 * the page title when it finishes. The up arrow in the action bar acts as the back button.
 */
package com.zenmefen.android.tatkalmadeeasy.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenmefen.android.tatkalmadeeasy.R;
import com.zenmefen.android.tatkalmadeeasy.manager.NetworkChecker;

public class WebViewActivity extends AppCompatActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private WebSettings webSettings;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tand_c);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // mUrl stays null when the launching intent carries no "URL" extra.
        mUrl = getIntent().getStringExtra("URL");
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
        // The bar stays hidden until onPageStarted in loadProgressBar's client makes it visible.
        mProgressBar.setVisibility(View.GONE);
        checkNetwork();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void checkNetwork() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            // The load starts before any client is attached. The plain WebViewClient set next is
            // replaced by the one loadProgressBar installs, so page events reach that replacement
            // and links keep opening inside this WebView.
            mWebView.loadUrl(mUrl);
            mWebView.setWebViewClient(new WebViewClient());

            loadProgressBar();
            webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // This replaces the chrome client that loadProgressBar just set with one that does the
            // same thing: it copies load progress, 0 to 100, into the bar.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    mProgressBar.setProgress(newProgress);
                }
            });

        } else {
            // When offline, nothing is loaded and the WebView stays blank; checkNetwork is called
            // only from onCreate, so the check does not run again.
            Toast.makeText(this, "No Internet connection is found.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown at each page start, including links followed inside the view.
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Hides the bar and copies the loaded page's title into the action bar; a
                    // NullPointerException raised in this block is only logged.
                    mProgressBar.setVisibility(View.GONE);

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(view.getTitle());
                    }
                    super.onPageFinished(view, url);
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it is handled as a back press and
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
