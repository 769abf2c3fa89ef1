/*
 * Robolectric tests for BookTicketActivity: setUp saves one form with a few ticket fields and two
 * passengers, and each test opens the activity for it through the FORM_ID extra. The checks cover
 * the first URL and the clock title, the four scripts and two data calls sent once the booking
 * page finishes loading, that no other host gets them, that a deleted form still loads the page,
 * that the clock thread stops on destroy, the reload, back and exit menu items, and the toast
 * without network. runOnStandInPage replays the sent calls in HtmlUnit on a local HTML page so the
 * tests can read back the filled fields.
 */
package com.zenmefen.android.tatkalmadeeasy;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.zenmefen.android.tatkalmadeeasy.activities.BookTicketActivity;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: booking, and the page scripts run on the stand-in booking page. */
@RunWith(RobolectricTestRunner.class)
public class BookTicketTest {

    /**
     * Asset names in the order the first four sent URLs carry them, each as Base64 of the file's
     * UTF-8 text.
     */
    private static final String[] SCRIPTS = {"jquery.min.js", "tme_script.js", "payment_script.js", "tiny_toast.js"};

    private int formId;

    @Before
    public void setUp() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication()).open();
        // insertIntoFormInfo returns a long row id, cast to the int the extra carries.
        formId = (int) db.insertIntoFormInfo("Goa trip");
        ContentValues ticket = new ContentValues();
        ticket.put("form_irctc_user_id", "asha90");
        ticket.put("form_station_from", "NDLS");
        // Stored with a name after " : "; the sent data holds only "12952" at index 9.
        ticket.put("form_train_number", "12952 : RAJDHANI");
        ticket.put("form_child_name_one", "Mira");
        ticket.put("form_child_age_one", "3");
        ticket.put("form_auto_upgrade", "1");
        ticket.put("payment_type", "DEBIT_CARD");
        ticket.put("debit_card_bank_name", "credit_57");
        ticket.put("debit_card_number", "5105105105105100");
        ticket.put("debit_card_pin", "1234");
        ticket.put("security_dob", "12-04-1990");
        db.updateTicketInfo(formId, ticket);
        // Two passengers, Asha (F) and Ravi (M), both flagged senior citizen and linked to the
        // form by its id as a string; each id is fetched just before its insert.
        for (String name : new String[]{"Asha", "Ravi"}) {
            ContentValues passenger = new ContentValues();
            passenger.put("_id", db.getMaxIdFromTable());
            passenger.put("form_id", String.valueOf(formId));
            passenger.put("passenger_name", name);
            passenger.put("passenger_gender", name.equals("Asha") ? "F" : "M");
            passenger.put("passenger_senior_citizen", "1");
            db.insertIntoPassengerInfo(passenger);
        }
    }

    private ActivityController<BookTicketActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookTicketActivity.class).putExtra("FORM_ID", formId);
        // setup() takes the activity through create, start and resume, so its first load has
        // already been requested.
        return Robolectric.buildActivity(BookTicketActivity.class, intent).setup();
    }

    private BookTicketActivity start() {
        return open().get();
    }

    /** What the activity sends to the page at url once it has loaded. */
    private List<String> finishPage(BookTicketActivity activity, String url) {
        List<String> sent = new ArrayList<>();
        // This WebView records each loadUrl call instead of loading, keeping the calls in order.
        WebView page = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                sent.add(url);
            }
        };
        WebView webView = activity.findViewById(R.id.book_web_view);
        // The activity's own client gets the page-finished callback for the given url, with the
        // recording view as the page.
        shadowOf(webView).getWebViewClient().onPageFinished(page, url);
        // Lets work posted to the main looper run before the list is returned.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return sent;
    }

    @Test
    public void pageIsLoadedThenFilledFromTheForm() throws Exception {
        BookTicketActivity activity = start();
        assertEquals("https://www.irctc.co.in/nget/train-search",
                shadowOf((WebView) activity.findViewById(R.id.book_web_view)).getLastLoadedUrl());
        // After one second of main-looper time the title must read as a clock, two digits each for
        // hours, minutes and seconds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(String.valueOf(activity.getSupportActionBar().getTitle()).matches("\\d\\d:\\d\\d:\\d\\d"));

        List<String> sent = finishPage(activity, "https://www.irctc.co.in/nget/train-search");
        // Six calls: the four scripts, then loadTme and loadPayment.
        assertEquals(6, sent.size());
        for (int i = 0; i < SCRIPTS.length; i++) {
            try (InputStream in = activity.getAssets().open(SCRIPTS[i])) {
                // The \A delimiter makes next() return the whole stream.
                String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertTrue(sent.get(i).contains(Base64.encodeToString(script.getBytes("UTF-8"), Base64.NO_WRAP)));
            }
        }
        String tme = "javascript:setTimeout(loadTme(";
        assertTrue(sent.get(4).startsWith(tme));
        // Cutting the prefix and the closing "));" (three characters) leaves the JSON array:
        // "javascript:setTimeout(loadTme([..]));" becomes "[..]".
        JSONArray data = new JSONArray(sent.get(4).substring(tme.length(), sent.get(4).length() - 3));
        assertEquals("asha90", data.getString(0));
        assertEquals("NDLS", data.getString(5));
        assertEquals("12952", data.getString(9));
        assertEquals("Asha", data.getString(12));
        assertEquals("Ravi", data.getString(19));
        // Passenger names sit seven places apart, at 12, 19 and 26, and the unused third slot is
        // sent as empty text.
        assertEquals("", data.getString(26));
        assertEquals("Mira", data.getString(54));
        assertEquals("DEBIT_CARD", data.getString(65));
        assertEquals("credit_57", data.getString(66));
        assertEquals("2", data.getString(86));
        // loadPayment gets the same array, written back with JSONArray's own toString.
        assertEquals("javascript:setTimeout(loadPayment(" + data + "));", sent.get(5));

        // passengerName3 and vpa start as "kept", so the assertions below show that an empty third
        // passenger, and the vpa field under a DEBIT_CARD payment, leave the page's values alone.
        HtmlPage page = runOnStandInPage(sent, "passengerName3", "vpa");
        assertEquals("asha90", field(page, "userId"));
        assertEquals("NDLS", field(page, "fromStation"));
        assertEquals("12952", field(page, "trainNumber"));
        assertEquals("Asha", field(page, "passengerName1"));
        assertEquals("F", field(page, "passengerGender1"));
        assertTrue(((HtmlInput) page.getElementById("passengerSenior1")).isChecked());
        assertEquals("Ravi", field(page, "passengerName2"));
        assertEquals("M", field(page, "passengerGender2"));
        assertEquals("kept", field(page, "passengerName3"));
        assertEquals("Mira", field(page, "childName1"));
        assertEquals("3", field(page, "childAge1"));
        assertEquals("", field(page, "childName2"));
        assertEquals("12-04-1990", field(page, "securityDob"));
        assertTrue(((HtmlInput) page.getElementById("autoUpgrade")).isChecked());
        assertFalse(((HtmlInput) page.getElementById("prefCoach")).isChecked());
        // The payment radio with value DEBIT_CARD is the one checked.
        assertTrue(((HtmlInput) page.getFirstByXPath("//input[@value='DEBIT_CARD']")).isChecked());
        assertEquals("credit_57", field(page, "bank"));
        assertEquals("5105105105105100", field(page, "cardNumber"));
        assertEquals("1234", field(page, "cardPin"));
        assertEquals("kept", field(page, "vpa"));
        assertEquals("Payment filled: DEBIT_CARD.", ((DomNode) page.getFirstByXPath("//h3")).getTextContent());
    }

    @Test
    public void onlyTheBookingSiteGetsTheFormAndADeletedFormOpensEmpty() {
        // A page on another host gets no calls at all.
        assertTrue(finishPage(start(), "https://example.com/train-search").isEmpty());

        // A fresh manager deletes the form, and the next start still loads the train-search page.
        new DatabaseManager(RuntimeEnvironment.getApplication()).open().deleteFromFormInfo(formId);
        assertEquals("https://www.irctc.co.in/nget/train-search",
                shadowOf((WebView) start().findViewById(R.id.book_web_view)).getLastLoadedUrl());
    }

    @Test
    public void closingTheScreenStopsItsClock() throws Exception {
        // Threads alive before opening are excluded, so only the activity's new ones count;
        // "Timer-" is the name java.util.Timer gives its thread by default.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<BookTicketActivity> controller = open();
        List<Thread> clocks = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                clocks.add(thread);
            }
        }
        // Exactly one new timer thread runs while the screen is open.
        assertEquals(1, clocks.size());
        controller.pause().stop().destroy();
        // Waits up to two seconds for the thread to end after destroy.
        clocks.get(0).join(2000);
        assertFalse(clocks.get(0).isAlive());
    }

    /** Runs what the activity sent on the stand-in page, after putting "kept" in the named fields. */
    private static HtmlPage runOnStandInPage(List<String> sent, String... kept) throws Exception {
        // try-with-resources closes the WebClient when the method returns.
        try (WebClient client = new WebClient()) {
            // setTimeout(undefined), as the activity calls it after loadTme(...), is an error to HtmlUnit alone
            client.getOptions().setThrowExceptionOnScriptError(false);
            // The page file is read from a path relative to the working directory.
            HtmlPage page = client.getPage(new File("stubs/booking/train-search.html").toURI().toURL());
            for (String id : kept) {
                ((HtmlInput) page.getElementById(id)).setValue("kept");
            }
            // HtmlUnit parses a script's innerHTML as markup; a browser keeps it as the script's text
            page.executeJavaScript("Object.defineProperty(HTMLScriptElement.prototype, 'innerHTML',"
                    + " {set: function (text) { this.text = text; }});");
            // Each call runs without its "javascript:" prefix and in sent order, so the four
            // script calls run before loadTme and loadPayment.
            for (String url : sent) {
                page.executeJavaScript(url.substring("javascript:".length()));
            }
            return page;
        }
    }

    /**
     * Reads an input's current value by element id.
     */
    private static String field(HtmlPage page, String id) {
        return ((HtmlInput) page.getElementById(id)).getValue();
    }

    @Test
    public void menuReloadsOrLeavesAndUpStepsBack() {
        BookTicketActivity activity = start();
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.book_web_view));
        // Reload calls the view's reload once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        assertEquals(1, webView.getReloadInvocations());

        webView.setCanGoBack(true);
        // With history, both Home and Back step the view back, giving two goBack calls and leaving
        // the activity open.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        activity.onBackPressed();
        assertEquals(2, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        webView.setCanGoBack(false);
        // Without history, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A fresh activity handles the exit item and returns true.
        assertTrue(start().onOptionsItemSelected(new RoboMenuItem(R.id.action_exit_browser)));
    }

    @Test
    public void withoutNetworkAToastSaysSo() {
        // After TestSupport.noNetwork(), the activity loads no URL and shows only the toast.
        TestSupport.noNetwork();
        BookTicketActivity activity = start();
        assertNull(shadowOf((WebView) activity.findViewById(R.id.book_web_view)).getLastLoadedUrl());
        assertEquals("No Internet connection is found.", ShadowToast.getTextOfLatestToast());
    }
}
