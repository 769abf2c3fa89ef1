/*
 * Tests the screen that shows the web page named by its URL extra, here the terms asset. With a
 * network it loads the URL and shows the progress bar while the page loads, through its
 * WebViewClient's page-started and page-finished callbacks. It then takes the action bar title
 * from the page and finishes on the up button. With no active network it loads nothing and shows a
 * toast instead.
 */
package com.zenmefen.android.tatkalmadeeasy;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenmefen.android.tatkalmadeeasy.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the terms and conditions page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "file:///android_asset/terms.html";

    private WebViewActivity start() {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", URL)).setup().get();
    }

    @Test
    public void loadsThePageAndTakesItsTitle() {
        WebViewActivity activity = start();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(URL, shadow.getLastLoadedUrl());

        View progress = activity.findViewById(R.id.progress_bar);
        // Calls the client's callbacks directly, since no page actually loads in the test.
        shadow.getWebViewClient().onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // A WebView subclass with a fixed title is handed to onPageFinished, so the action bar
        // title can only come from the view passed to that callback.
        WebView titled = new WebView(activity) {
            @Override
            public String getTitle() {
                return "Terms and conditions";
            }
        };
        shadow.getWebViewClient().onPageFinished(titled, URL);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Terms and conditions", activity.getSupportActionBar().getTitle());

        // android.R.id.home is the up button's id, and handling it must finish the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkAToastSaysSo() {
        // The network is removed before the activity is built, so the screen finds no network when
        // it starts.
        TestSupport.noNetwork();
        WebViewActivity activity = start();
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("No Internet connection is found.", ShadowToast.getTextOfLatestToast());
    }
}
