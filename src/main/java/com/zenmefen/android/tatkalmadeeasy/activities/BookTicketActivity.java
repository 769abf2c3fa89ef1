/*
 * Opens the railway booking site in a WebView and pre-fills it from one stored booking form.
 * onCreate reads the form id from the intent and starts a one-second clock in the action bar. It
 * then calls init, which loads the ticket and its passengers through DatabaseManager and flattens
 * every value into one ordered list of strings. If the network is up, loadProgressBar loads the
 * search page. After each page on that host finishes loading, four script files from the assets
 * are appended to the page, and the list is passed as a JSON array to loadTme and loadPayment. The
 * clock timer and the database connection stay open until onDestroy.
 */
package com.zenmefen.android.tatkalmadeeasy.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenmefen.android.tatkalmadeeasy.R;
import com.zenmefen.android.tatkalmadeeasy.manager.NetworkChecker;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;
import com.zenmefen.android.tatkalmadeeasy.utils.Passenger;
import com.zenmefen.android.tatkalmadeeasy.utils.Ticket;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class BookTicketActivity extends AppCompatActivity {

    /**
     * Search page that is loaded first. Its host is also the only host on which onPageFinished
     * injects the scripts and the form data.
     */
    private String irctcUrl = "https://www.irctc.co.in/nget/train-search";

    private WebView mWebView;

    private ProgressBar mProgressBar;

    private WebSettings webSettings;

    /**
     * Passengers of the form, in the order the database returns them. Only the first six are
     * copied into the passengerOne to passengerSix fields.
     */
    private List<Passenger> mPassengerList;

    /**
     * Ordered list built by init. A JSON array has no keys, so the order of the add calls decides
     * the index of each value in the array handed to the page; adding or moving an entry shifts
     * every later index.
     */
    private ArrayList<String> mStringArrayList;

    private DatabaseManager dbManager;

    /**
     * Database id of the form to book. It stays 0 when the intent has no FORM_ID extra.
     */
    private int formId;

    /**
     * Rebuilt from mStringArrayList on each qualifying page load, then written as a literal into
     * the javascript: URLs.
     */
    private JSONArray mJsonArray;

    private Ticket mTicket;

    /**
     * Drives the clock in the action bar and must be cancelled in onDestroy.
     */
    private Timer mTimer;

    /**
     * The String fields below start empty and are filled by init from the ticket. Fields that init
     * never assigns, such as selOtp, imageWidth, boardingStation, autoRefresh and childCount, go
     * into the list with their initial value.
     */
    String username = "";
    String password = "";

    String fromStation = "";
    String toStation = "";
    String journeyDate = "";
    String quota = "";
    String trainNumber = "";
    String journeyClass = "";
    String boardingStation = "";

    String selOtp = "";

    String passengerOneName = "";
    String passengerOneAge = "";
    String passengerOneGender = "";
    String passengerOneBerth = "";
    String passengerOneOptBerth = "";
    String passengerOneSenior = "";
    String passengerOneFood = "";

    String passengerTwoName = "";
    String passengerTwoAge = "";
    String passengerTwoGender = "";
    String passengerTwoBerth = "";
    String passengerTwoOptBerth = "";
    String passengerTwoSenior = "";
    String passengerTwoFood = "";

    String passengerThreeName = "";
    String passengerThreeAge = "";
    String passengerThreeGender = "";
    String passengerThreeBerth = "";
    String passengerThreeOptBerth = "";
    String passengerThreeSenior = "";
    String passengerThreeFood = "";

    String passengerFourName = "";
    String passengerFourAge = "";
    String passengerFourGender = "";
    String passengerFourBerth = "";
    String passengerFourOptBerth = "";
    String passengerFourSenior = "";
    String passengerFourFood = "";

    String passengerFiveName = "";
    String passengerFiveAge = "";
    String passengerFiveGender = "";
    String passengerFiveBerth = "";
    String passengerFiveOptBerth = "";
    String passengerFiveSenior = "";
    String passengerFiveFood = "";

    String passengerSixName = "";
    String passengerSixAge = "";
    String passengerSixGender = "";
    String passengerSixBerth = "";
    String passengerSixOptBerth = "";
    String passengerSixSenior = "";
    String passengerSixFood = "";

    String childOneName = "";
    String childOneAge = "";
    String childOneGender = "";

    String childTwoName = "";
    String childTwoAge = "";
    String childTwoGender = "";

    String autoRefresh = "";
    String autoUpgrade = "";
    String mobileNumber = "";

    String bookIfConfirm = "";

    String payMethod = "";
    String reservationChoice = "";

    String securityEmail = "";
    String securityDob = "";
    String securityMobile = "";
    String securityWallet = "";
    String securityUserId = "";

    String insurance = "";

    String passengerCount = "";
    String childCount = "";

    String pauseAtReview = "";

    String imageWidth = "";
    String imageHeight = "";
    String enableDisplay = "";

    String prefCoach = "";
    String prefCoachNumber = "";

    String retCorp = "";
    String corpId = "";

    String bankUsername = "";
    String bankPassword = "";
    String cardType = "";
    String cardNumber = "";
    String cardExpYear = "";
    String cardExpMonth = "";
    String cardCvv = "";
    String cardAtmPin = "";
    String cardHolder = "";
    String card78 = "";
    String phoneNumber = "";
    String email = "";
    String emailPhone = "";
    String phonePassword = "";
    String cardNum = "";
    String uId = "";
    String cardPin = "";
    String vpa = "";
    String ePayMobile = "";

    String creditCardBank = "";
    String airtelPin = "";

    /**
     * Name of the chosen bank, wallet, UPI type, QR option or pay-later service. Of the seven
     * payment checks in init, the last non-blank one sets it.
     */
    String paymentValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_ticket);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (getIntent() != null) {
            // With no FORM_ID extra, getIntExtra falls back to 0, and that id is then used for the
            // database lookups.
            formId = getIntent().getIntExtra("FORM_ID", 0);
        }

        getCurrentTime();

        // Must run before checkNetwork, because it looks up mWebView and fills mStringArrayList,
        // and loadProgressBar and its page callback use both.
        init();

        checkNetwork();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.book_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Reloads whatever page is current, which runs the injection in onPageFinished again if
        // the page is on the booking host.
        if (id == R.id.action_reload) {
            mWebView.reload();

            return true;
        }

        if (id == R.id.action_exit_browser) {
            finish();

            return true;
        }

        // The home arrow first steps back through the WebView history and leaves the activity only
        // when there is none, the same as the back key.
        if (id == android.R.id.home) {

            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        mProgressBar = findViewById(R.id.book_progress_bar);
        mWebView = findViewById(R.id.book_web_view);

        mProgressBar.setVisibility(View.GONE);

        // The injected scripts and the javascript: URL calls only run with JavaScript on.
        // Cross-access from file URLs stays off.
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // The connection stays open for the whole life of the activity and is closed in onDestroy.
        dbManager = new DatabaseManager(this);
        dbManager.open();

        mStringArrayList = new ArrayList<>();

        mTicket = dbManager.selectTicketInfoById(formId);

        username = mTicket.getUser_id();
        password = mTicket.getPassword();

        fromStation = mTicket.getStation_from();
        toStation = mTicket.getStation_to();
        journeyDate = mTicket.getDate();
        quota = mTicket.getTrain_quota();
        // Keep only the train number before the ":" separator
        if (mTicket.getTrain_number() != null) {
            // Trims the text, then keeps the part before the first colon. For example " 12345 :
            // Some Express" becomes "12345", and text with no colon is kept whole after trimming.
            // If the text starts with a colon, the first part is empty, so trainNumber becomes "".
            trainNumber = mTicket.getTrain_number().trim().split(":")[0].trim();
        }
        journeyClass = mTicket.getTrain_class();

        mPassengerList = dbManager.selectPassengerInfoById(formId);

        // Indices 0 to 5 map to the six passenger slots, and any later entries are skipped.
        // passengerCount below still counts all of them, so seven stored passengers give a count
        // of "7" with six slots filled.
        for (int i = 0; i < mPassengerList.size(); i++) {

            if (i == 0) {
                passengerOneName = mPassengerList.get(i).getPassenger_name();
                passengerOneAge = mPassengerList.get(i).getPassenger_age();
                passengerOneGender = mPassengerList.get(i).getPassenger_gender();
                passengerOneBerth = mPassengerList.get(i).getPassenger_berth();
                passengerOneOptBerth = mPassengerList.get(i).getPassenger_bed_roll();
                passengerOneSenior = mPassengerList.get(i).getPassenger_senior();
                passengerOneFood = mPassengerList.get(i).getPassenger_food();
            }

            if (i == 1) {
                passengerTwoName = mPassengerList.get(i).getPassenger_name();
                passengerTwoAge = mPassengerList.get(i).getPassenger_age();
                passengerTwoGender = mPassengerList.get(i).getPassenger_gender();
                passengerTwoBerth = mPassengerList.get(i).getPassenger_berth();
                passengerTwoOptBerth = mPassengerList.get(i).getPassenger_bed_roll();
                passengerTwoSenior = mPassengerList.get(i).getPassenger_senior();
                passengerTwoFood = mPassengerList.get(i).getPassenger_food();
            }

            if (i == 2) {
                passengerThreeName = mPassengerList.get(i).getPassenger_name();
                passengerThreeAge = mPassengerList.get(i).getPassenger_age();
                passengerThreeGender = mPassengerList.get(i).getPassenger_gender();
                passengerThreeBerth = mPassengerList.get(i).getPassenger_berth();
                passengerThreeOptBerth = mPassengerList.get(i).getPassenger_bed_roll();
                passengerThreeSenior = mPassengerList.get(i).getPassenger_senior();
                passengerThreeFood = mPassengerList.get(i).getPassenger_food();
            }

            if (i == 3) {
                passengerFourName = mPassengerList.get(i).getPassenger_name();
                passengerFourAge = mPassengerList.get(i).getPassenger_age();
                passengerFourGender = mPassengerList.get(i).getPassenger_gender();
                passengerFourBerth = mPassengerList.get(i).getPassenger_berth();
                passengerFourOptBerth = mPassengerList.get(i).getPassenger_bed_roll();
                passengerFourSenior = mPassengerList.get(i).getPassenger_senior();
                passengerFourFood = mPassengerList.get(i).getPassenger_food();
            }

            if (i == 4) {
                passengerFiveName = mPassengerList.get(i).getPassenger_name();
                passengerFiveAge = mPassengerList.get(i).getPassenger_age();
                passengerFiveGender = mPassengerList.get(i).getPassenger_gender();
                passengerFiveBerth = mPassengerList.get(i).getPassenger_berth();
                passengerFiveOptBerth = mPassengerList.get(i).getPassenger_bed_roll();
                passengerFiveSenior = mPassengerList.get(i).getPassenger_senior();
                passengerFiveFood = mPassengerList.get(i).getPassenger_food();
            }

            if (i == 5) {
                passengerSixName = mPassengerList.get(i).getPassenger_name();
                passengerSixAge = mPassengerList.get(i).getPassenger_age();
                passengerSixGender = mPassengerList.get(i).getPassenger_gender();
                passengerSixBerth = mPassengerList.get(i).getPassenger_berth();
                passengerSixOptBerth = mPassengerList.get(i).getPassenger_bed_roll();
                passengerSixSenior = mPassengerList.get(i).getPassenger_senior();
                passengerSixFood = mPassengerList.get(i).getPassenger_food();
            }
        }

        childOneName = mTicket.getChild_name_one();
        childOneAge = mTicket.getChild_age_one();
        childOneGender = mTicket.getChild_gender_one();

        childTwoName = mTicket.getChild_name_two();
        childTwoAge = mTicket.getChild_age_two();
        childTwoGender = mTicket.getChild_gender_two();

        autoUpgrade = mTicket.getAuto_upgrade();
        mobileNumber = mTicket.getMobile_number();
        bookIfConfirm = mTicket.getConfirm_berth();

        // The flag becomes "1" whenever the coach id is non-null, even if it is an empty string.
        // Otherwise it keeps its initial value.
        if (mTicket.getCoach_id() != null) {
            prefCoach = "1";
        }

        prefCoachNumber = mTicket.getCoach_id();

        payMethod = mTicket.getPayment_type();

        // The payment checks run in a fixed order: net banking, credit card, debit card, wallet,
        // UPI, QR code, pay later. Each non-blank name overwrites paymentValue, so with both a net
        // bank name and a wallet name stored, paymentValue ends up as the wallet name while
        // bankUsername still holds the net banking value.
        if (mTicket.getNet_bank_name() != null && !mTicket.getNet_bank_name().trim().isEmpty()) {
            paymentValue = mTicket.getNet_bank_name();
            bankUsername = mTicket.getNet_bank_username();
            bankPassword = mTicket.getNet_bank_password();
        }

        if (mTicket.getCredit_card_bank_name() != null && !mTicket.getCredit_card_bank_name().trim().isEmpty()) {
            paymentValue = mTicket.getCredit_card_bank_name();
            cardType = mTicket.getCredit_card_type();
            cardNumber = mTicket.getCredit_card_number();
            cardExpMonth = mTicket.getCredit_card_expiry_month();
            cardExpYear = mTicket.getCredit_card_expiry_year();
            cardCvv = mTicket.getCredit_card_cvv();
            cardHolder = mTicket.getCredit_card_holder_name();
        }

        // Runs after the credit-card block, so when both are set the debit card's type, number,
        // expiry, CVV and holder replace the credit-card values. cardAtmPin is filled only here.
        if (mTicket.getDebit_card_bank_name() != null && !mTicket.getDebit_card_bank_name().trim().isEmpty()) {
            paymentValue = mTicket.getDebit_card_bank_name();
            cardType = mTicket.getDebit_card_type();
            cardNumber = mTicket.getDebit_card_number();
            cardExpMonth = mTicket.getDebit_card_expiry_month();
            cardExpYear = mTicket.getDebit_card_expiry_year();
            cardCvv = mTicket.getDebit_card_cvv();
            cardAtmPin = mTicket.getDebit_card_pin();
            cardHolder = mTicket.getDebit_card_holder_name();
        }

        if (mTicket.getWallet_name() != null && !mTicket.getWallet_name().trim().isEmpty()) {
            paymentValue = mTicket.getWallet_name();
            phoneNumber = mTicket.getWallet_mobile();
            email = mTicket.getWallet_email();
            phonePassword = mTicket.getWallet_password();
            // emailPhone also takes the wallet mobile number, so phoneNumber and emailPhone carry
            // the same value.
            emailPhone = mTicket.getWallet_mobile();
        }

        if (mTicket.getUpi_type() != null && !mTicket.getUpi_type().trim().isEmpty()) {
            paymentValue = mTicket.getUpi_type();
            vpa = mTicket.getUpi_name();
        }

        // The QR option sets only paymentValue; it copies no further fields.
        if (mTicket.getQr_code_name() != null && !mTicket.getQr_code_name().trim().isEmpty()) {
            paymentValue = mTicket.getQr_code_name();
        }

        if (mTicket.getPay_later_name() != null && !mTicket.getPay_later_name().trim().isEmpty()) {
            paymentValue = mTicket.getPay_later_name();
            ePayMobile = mTicket.getPay_later_mobile();
        }

        // Counts every stored passenger, not only the six copied into slots.
        passengerCount = String.valueOf(mPassengerList.size());
        System.out.println("passengerCount: " + passengerCount);

        insurance = mTicket.getInsurance();

        securityEmail = mTicket.getSecurity_email();
        securityDob = mTicket.getSecurity_dob();
        securityMobile = mTicket.getSecurity_mobile();
        securityWallet = mTicket.getSecurity_wallet();

        // The entries from here on fix the array layout: credentials, OTP, image size, journey,
        // six blocks of seven passenger values, two blocks of three child values, then the booking
        // options, payment details, counts, insurance, security answers and display flags.
        mStringArrayList.add(username);
        mStringArrayList.add(password);

        mStringArrayList.add(selOtp);

        mStringArrayList.add(imageWidth);
        mStringArrayList.add(imageHeight);

        mStringArrayList.add(fromStation);
        mStringArrayList.add(toStation);
        mStringArrayList.add(journeyDate);
        mStringArrayList.add(quota);
        mStringArrayList.add(trainNumber);
        mStringArrayList.add(journeyClass);
        mStringArrayList.add(boardingStation);

        // Unused passenger slots still add seven values each, so the layout does not depend on how
        // many passengers there are.
        mStringArrayList.add(passengerOneName);
        mStringArrayList.add(passengerOneAge);
        mStringArrayList.add(passengerOneGender);
        mStringArrayList.add(passengerOneBerth);
        mStringArrayList.add(passengerOneOptBerth);
        mStringArrayList.add(passengerOneSenior);
        mStringArrayList.add(passengerOneFood);

        mStringArrayList.add(passengerTwoName);
        mStringArrayList.add(passengerTwoAge);
        mStringArrayList.add(passengerTwoGender);
        mStringArrayList.add(passengerTwoBerth);
        mStringArrayList.add(passengerTwoOptBerth);
        mStringArrayList.add(passengerTwoSenior);
        mStringArrayList.add(passengerTwoFood);

        mStringArrayList.add(passengerThreeName);
        mStringArrayList.add(passengerThreeAge);
        mStringArrayList.add(passengerThreeGender);
        mStringArrayList.add(passengerThreeBerth);
        mStringArrayList.add(passengerThreeOptBerth);
        mStringArrayList.add(passengerThreeSenior);
        mStringArrayList.add(passengerThreeFood);

        mStringArrayList.add(passengerFourName);
        mStringArrayList.add(passengerFourAge);
        mStringArrayList.add(passengerFourGender);
        mStringArrayList.add(passengerFourBerth);
        mStringArrayList.add(passengerFourOptBerth);
        mStringArrayList.add(passengerFourSenior);
        mStringArrayList.add(passengerFourFood);

        mStringArrayList.add(passengerFiveName);
        mStringArrayList.add(passengerFiveAge);
        mStringArrayList.add(passengerFiveGender);
        mStringArrayList.add(passengerFiveBerth);
        mStringArrayList.add(passengerFiveOptBerth);
        mStringArrayList.add(passengerFiveSenior);
        mStringArrayList.add(passengerFiveFood);

        mStringArrayList.add(passengerSixName);
        mStringArrayList.add(passengerSixAge);
        mStringArrayList.add(passengerSixGender);
        mStringArrayList.add(passengerSixBerth);
        mStringArrayList.add(passengerSixOptBerth);
        mStringArrayList.add(passengerSixSenior);
        mStringArrayList.add(passengerSixFood);

        mStringArrayList.add(childOneName);
        mStringArrayList.add(childOneAge);
        mStringArrayList.add(childOneGender);

        mStringArrayList.add(childTwoName);
        mStringArrayList.add(childTwoAge);
        mStringArrayList.add(childTwoGender);

        mStringArrayList.add(autoUpgrade);
        mStringArrayList.add(mobileNumber);

        mStringArrayList.add(bookIfConfirm);

        mStringArrayList.add(prefCoach);
        mStringArrayList.add(prefCoachNumber);

        mStringArrayList.add(payMethod);
        // The payment method is followed by the single name picked by the precedence checks above.
        mStringArrayList.add(paymentValue);

        mStringArrayList.add(retCorp);
        mStringArrayList.add(corpId);

        mStringArrayList.add(bankUsername);
        mStringArrayList.add(bankPassword);

        // Credit-card and debit-card details share these positions, and card78 is never assigned
        // here.
        mStringArrayList.add(cardType);
        mStringArrayList.add(cardNumber);
        mStringArrayList.add(cardExpMonth);
        mStringArrayList.add(cardExpYear);
        mStringArrayList.add(cardCvv);
        mStringArrayList.add(cardAtmPin);
        mStringArrayList.add(cardHolder);
        mStringArrayList.add(card78);

        mStringArrayList.add(phoneNumber);
        mStringArrayList.add(email);
        mStringArrayList.add(emailPhone);
        mStringArrayList.add(phonePassword);

        mStringArrayList.add(cardNum);
        mStringArrayList.add(uId);
        mStringArrayList.add(cardPin);

        // The counts sit between the card fields and the UPI/pay-later fields, not at the end of
        // the list.
        mStringArrayList.add(passengerCount);
        mStringArrayList.add(childCount);

        mStringArrayList.add(vpa);
        mStringArrayList.add(ePayMobile);

        mStringArrayList.add(insurance);

        mStringArrayList.add(reservationChoice);

        mStringArrayList.add(creditCardBank);

        mStringArrayList.add(airtelPin);

        // securityUserId is never read from the ticket.
        mStringArrayList.add(securityEmail);
        mStringArrayList.add(securityDob);
        mStringArrayList.add(securityMobile);
        mStringArrayList.add(securityWallet);
        mStringArrayList.add(securityUserId);

        // The last three entries are never assigned in this class.
        mStringArrayList.add(autoRefresh);
        mStringArrayList.add(enableDisplay);
        mStringArrayList.add(pauseAtReview);
    }

    private void getCurrentTime() {
        // Shows the current time in the action bar, updated every second
        mTimer = new Timer();
        // Starts at once and repeats every 1000 ms. The task runs on the timer's own thread, so
        // the title change is posted to the UI thread. With the 12-hour "hh" pattern, 14:05:09
        // shows as 02:05:09.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BookTicketActivity.this.runOnUiThread(() -> BookTicketActivity.this.getSupportActionBar().setTitle(DateFormat.format("hh:mm:ss", new Date())));
            }
        }, 0, 1000);

    }

    private void checkNetwork() {
        // With no network, only a toast is shown and no URL is loaded, so the WebView stays empty.
        if (NetworkChecker.isNetworkAvailable(this)) {
            // Replaced almost at once by the client that loadProgressBar sets.
            mWebView.setWebViewClient(new WebViewClient());
            loadProgressBar();
        } else {
            Toast.makeText(this, "No Internet connection is found.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadProgressBar() {

        mProgressBar.setVisibility(View.GONE);

        // Keeps navigation inside the WebView and shows the progress bar from the start of each
        // page load until it finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {

                    mProgressBar.setVisibility(View.GONE);

                    if (getSupportActionBar() != null) {
                        super.onPageFinished(view, url);
                    }

                    // The form's data goes to the booking site alone, not to a page it leads on to
                    if (!Uri.parse(irctcUrl).getHost().equals(Uri.parse(url).getHost())) {
                        // A URL with no host, such as about:blank, gives a null host, so the
                        // equals test fails and this also returns early. Every page that finishes
                        // loading on the booking host gets the scripts and data again.
                        return;
                    }

                    // Built from the list filled once in init, so each page gets the same values.
                    mJsonArray = new JSONArray(mStringArrayList);

                    // Scripts are appended to the head in call order, so jquery is added before
                    // the other three.
                    injectScriptFile(view, "jquery.min.js");

                    injectScriptFile(view, "tme_script.js");
                    injectScriptFile(view, "payment_script.js");
                    injectScriptFile(view, "tiny_toast.js");

                    // A 100 ms delay on the main thread makes the loadTme and loadPayment calls
                    // come after the four script injections have been issued to the page.
                    new Handler().postDelayed(() -> {
                        // The JSON array's string form is written directly into the script text as
                        // an array literal.
                        view.loadUrl("javascript:setTimeout(loadTme(" + mJsonArray + "));");
                        view.loadUrl("javascript:setTimeout(loadPayment(" + mJsonArray + "));");
                    }, 100);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.loadUrl(irctcUrl);
    }

    // Reads a script from the assets and appends it, Base64-encoded, to the page head
    private void injectScriptFile(WebView view, String script) {
        InputStream input;

        try {
            input = getAssets().open(script);

            byte[] buffer = new byte[input.available()];

            input.read(buffer);
            input.close();

            // Base64 with no line wrapping turns the script into plain characters. Quotes,
            // backslashes and newlines in the file therefore cannot break the single-quoted
            // literal inside the javascript: URL. window.atob decodes it back in the page.
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);

            view.loadUrl("javascript:(function() {"
                    + "var parent = document.getElementsByTagName('head').item(0);"
                    + "var script = document.createElement('script');"
                    + "script.type = 'text/javascript';"
                    + "script.innerHTML = window.atob('" + encoded + "');"
                    + "parent.appendChild(script);" + "})()"
            );

        } catch (IOException e) {
            // A missing or unreadable asset is only logged. The other scripts are still injected.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks that would otherwise keep setting the title after the
        // activity is gone. Closing the database matches the open call in init.
        mTimer.cancel();
        dbManager.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only from the first
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
