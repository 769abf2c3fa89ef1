/*
 * Loads one saved booking form chosen by the TICKET_ID extra, shows its values in the screen's
 * widgets, writes them back on save, and manages the passengers tied to that form. Columns and
 * widgets are paired by position through TICKET_COLUMNS and TICKET_VIEWS, and through
 * PASSENGER_COLUMNS and PASSENGER_VIEWS for the passenger dialog. setValue and getValue turn each
 * stored string into a checkbox, spinner or text state and back, so loading and saving walk the
 * same order. Spinners show sorted labels while their tag keeps the matching keys, so bindSpinner
 * has to run on a spinner before setValue reads it. The passenger rows and mPassengerList are
 * rebuilt from the database after every add, edit or delete, and the book menu item saves first
 * and then opens BookTicketActivity with the same id.
 */
package com.zenmefen.android.tatkalmadeeasy.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmefen.android.tatkalmadeeasy.R;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseHelper;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;
import com.zenmefen.android.tatkalmadeeasy.utils.DropDownArray;
import com.zenmefen.android.tatkalmadeeasy.utils.Passenger;
import com.zenmefen.android.tatkalmadeeasy.utils.Ticket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CreateTicketActivity extends AppCompatActivity {

    /**
     * Checked only when the add button is pressed, against the size of the list from the last
     * loadPassengers call: with five rows a sixth may be added, and with six a toast refuses.
     */
    private static final int MAX_PASSENGERS = 6;

    // Columns of form_info, in the order of selectTicketInfoById; the last four are the security answers
    private static final String[] TICKET_COLUMNS = {
            DatabaseHelper.FORM_IRCTC_USER_ID, DatabaseHelper.FORM_IRCTC_PASSWORD,
            DatabaseHelper.FORM_STATION_FROM, DatabaseHelper.FORM_STATION_TO,
            DatabaseHelper.FORM_JOURNEY_DATE, DatabaseHelper.FORM_TRAIN_NUMBER,
            DatabaseHelper.FORM_TRAIN_CLASS, DatabaseHelper.FORM_TRAIN_QUOTA,
            DatabaseHelper.FORM_CHILD_NAME_ONE, DatabaseHelper.FORM_CHILD_AGE_ONE, DatabaseHelper.FORM_CHILD_GENDER_ONE,
            DatabaseHelper.FORM_CHILD_NAME_TWO, DatabaseHelper.FORM_CHILD_AGE_TWO, DatabaseHelper.FORM_CHILD_GENDER_TWO,
            DatabaseHelper.FORM_AUTO_UPGRADE, DatabaseHelper.FORM_CONFIRM_BERTH_ALLOTTED,
            DatabaseHelper.FORM_CONFIRM_BERTH_ALLOTTED_TEXT, DatabaseHelper.FORM_PREF_COACH_ID,
            DatabaseHelper.FORM_MOBILE_NUMBER, DatabaseHelper.FORM_TRAVEL_INSURANCE, DatabaseHelper.FORM_PAYMENT_TYPE,
            DatabaseHelper.FORM_NET_BANKING_NAME, DatabaseHelper.FORM_NET_BANKING_USERNAME, DatabaseHelper.FORM_NET_BANKING_PASSWORD,
            DatabaseHelper.FORM_CREDIT_CARD_BANK_NAME, DatabaseHelper.FORM_CREDIT_CARD_TYPE, DatabaseHelper.FORM_CREDIT_CARD_NUMBER,
            DatabaseHelper.FORM_CREDIT_CARD_HOLDER_NAME, DatabaseHelper.FORM_CREDIT_CARD_EXPIRY_MONTH,
            DatabaseHelper.FORM_CREDIT_CARD_EXPIRY_YEAR, DatabaseHelper.FORM_CREDIT_CARD_CVV,
            DatabaseHelper.FORM_DEBIT_CARD_BANK_NAME, DatabaseHelper.FORM_DEBIT_CARD_TYPE, DatabaseHelper.FORM_DEBIT_CARD_NUMBER,
            DatabaseHelper.FORM_DEBIT_CARD_HOLDER_NAME, DatabaseHelper.FORM_DEBIT_CARD_EXPIRY_MONTH,
            DatabaseHelper.FORM_DEBIT_CARD_EXPIRY_YEAR, DatabaseHelper.FORM_DEBIT_CARD_CVV, DatabaseHelper.FORM_DEBIT_CARD_PIN,
            DatabaseHelper.FORM_WALLET_NAME, DatabaseHelper.FORM_WALLET_EMAIL, DatabaseHelper.FORM_WALLET_MOBILE,
            DatabaseHelper.FORM_WALLET_PASSWORD, DatabaseHelper.FORM_UPI_TYPE, DatabaseHelper.FORM_UPI_NAME,
            DatabaseHelper.FORM_QR_CODE_NAME, DatabaseHelper.FORM_PAY_LATER_TYPE, DatabaseHelper.FORM_PAY_LATER_MOBILE,
            DatabaseHelper.FORM_SECURITY_EMAIL, DatabaseHelper.FORM_SECURITY_DOB,
            DatabaseHelper.FORM_SECURITY_MOBILE, DatabaseHelper.FORM_SECURITY_WALLET
    };

    /**
     * Widget ids paired by position with TICKET_COLUMNS and with the getter order of the stored
     * array in onCreate. Both loops run to this array's length, so the other two must be at least
     * as long, and an entry added to one without the others shifts every later pairing.
     */
    private static final int[] TICKET_VIEWS = {
            R.id.edit_user_id, R.id.edit_password, R.id.edit_station_from, R.id.edit_station_to,
            R.id.edit_journey_date, R.id.edit_train_number, R.id.spinner_train_class, R.id.edit_train_quota,
            R.id.edit_child_name_one, R.id.spinner_child_age_one, R.id.spinner_child_gender_one,
            R.id.edit_child_name_two, R.id.spinner_child_age_two, R.id.spinner_child_gender_two,
            R.id.check_auto_upgrade, R.id.check_confirm_berth, R.id.edit_confirm_berth_text, R.id.edit_coach_id,
            R.id.edit_mobile_number, R.id.check_travel_insurance, R.id.spinner_payment_type,
            R.id.spinner_net_bank, R.id.edit_net_bank_username, R.id.edit_net_bank_password,
            R.id.spinner_credit_card_bank, R.id.edit_credit_card_type, R.id.edit_credit_card_number,
            R.id.edit_credit_card_holder, R.id.edit_credit_card_month, R.id.edit_credit_card_year, R.id.edit_credit_card_cvv,
            R.id.spinner_debit_card_bank, R.id.edit_debit_card_type, R.id.edit_debit_card_number,
            R.id.edit_debit_card_holder, R.id.edit_debit_card_month, R.id.edit_debit_card_year,
            R.id.edit_debit_card_cvv, R.id.edit_debit_card_pin,
            R.id.spinner_wallet, R.id.edit_wallet_email, R.id.edit_wallet_mobile, R.id.edit_wallet_password,
            R.id.spinner_upi, R.id.edit_upi_name, R.id.spinner_qr, R.id.spinner_pay_later, R.id.edit_pay_later_mobile,
            R.id.edit_security_email, R.id.edit_security_dob, R.id.edit_security_mobile, R.id.edit_security_wallet
    };

    /**
     * The last four positions of the ticket arrays go to updateSecurityQuestions instead of
     * updateTicketInfo, so this must equal the number of security columns at the end of
     * TICKET_COLUMNS.
     */
    private static final int SECURITY_FIELDS = 4;

    /**
     * Paired by position with PASSENGER_VIEWS and with the getter order of the stored array in
     * showPassengerDialog, under the same rule as the ticket arrays.
     */
    private static final String[] PASSENGER_COLUMNS = {
            DatabaseHelper.PASSENGER_NAME, DatabaseHelper.PASSENGER_AGE, DatabaseHelper.PASSENGER_GENDER,
            DatabaseHelper.PASSENGER_PREF_BERTH, DatabaseHelper.PASSENGER_PREF_FOOD,
            DatabaseHelper.PASSENGER_SENIOR_CITIZEN, DatabaseHelper.PASSENGER_BED_ROLL, DatabaseHelper.PASSENGER_CONCESSION
    };

    private static final int[] PASSENGER_VIEWS = {
            R.id.edit_passenger_name, R.id.edit_passenger_age, R.id.spinner_passenger_gender,
            R.id.spinner_passenger_berth, R.id.spinner_passenger_food,
            R.id.check_passenger_senior, R.id.check_passenger_bed_roll, R.id.spinner_passenger_concession
    };

    /**
     * Opened in onCreate and closed in onDestroy; every read and write on this screen goes through
     * it.
     */
    private DatabaseManager dbManager;
    private DropDownArray mDropDownArray;
    /**
     * Row id of the form on screen, used for the ticket, security and passenger queries; it is 0
     * when the intent carries no TICKET_ID extra.
     */
    private int ticketId;
    private LinearLayout mPassengerLayout;
    /**
     * Replaced by each loadPassengers call; the add button reads its size to enforce
     * MAX_PASSENGERS.
     */
    private List<Passenger> mPassengerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ticket);

        ticketId = getIntent().getIntExtra("TICKET_ID", 0);

        dbManager = new DatabaseManager(this);
        // Opened before selectTicketInfoById and loadPassengers below use it.
        dbManager.open();
        mDropDownArray = new DropDownArray();

        // The content root lets bindSpinner find the form's spinners; the passenger dialog passes
        // its own inflated view instead.
        View formView = findViewById(android.R.id.content);
        mPassengerLayout = findViewById(R.id.passenger_list_layout);

        // Every spinner is bound before the fill loop below, because setValue finds a spinner's
        // position through the key list bindSpinner stores in its tag.
        bindSpinner(formView, R.id.spinner_train_class, mDropDownArray.getTrainClass());
        bindSpinner(formView, R.id.spinner_child_age_one, mDropDownArray.getChildAge());
        bindSpinner(formView, R.id.spinner_child_gender_one, mDropDownArray.getChildGender());
        bindSpinner(formView, R.id.spinner_child_age_two, mDropDownArray.getChildAge());
        bindSpinner(formView, R.id.spinner_child_gender_two, mDropDownArray.getChildGender());
        bindSpinner(formView, R.id.spinner_payment_type, mDropDownArray.getPaymentType());
        bindSpinner(formView, R.id.spinner_net_bank, mDropDownArray.getNetBanking());
        bindSpinner(formView, R.id.spinner_credit_card_bank, mDropDownArray.getCreditCard());
        bindSpinner(formView, R.id.spinner_debit_card_bank, mDropDownArray.getDebitCard());
        bindSpinner(formView, R.id.spinner_wallet, mDropDownArray.getWallet());
        bindSpinner(formView, R.id.spinner_upi, mDropDownArray.getUpi());
        bindSpinner(formView, R.id.spinner_qr, mDropDownArray.getQrScan());
        bindSpinner(formView, R.id.spinner_pay_later, mDropDownArray.getPayLater());

        Ticket ticket = dbManager.selectTicketInfoById(ticketId);
        setTitle(ticket.getTitle());
        // Getter order here must follow TICKET_VIEWS exactly, since the loop below pairs them by
        // index.
        String[] stored = {
                ticket.getUser_id(), ticket.getPassword(), ticket.getStation_from(), ticket.getStation_to(),
                ticket.getDate(), ticket.getTrain_number(), ticket.getTrain_class(), ticket.getTrain_quota(),
                ticket.getChild_name_one(), ticket.getChild_age_one(), ticket.getChild_gender_one(),
                ticket.getChild_name_two(), ticket.getChild_age_two(), ticket.getChild_gender_two(),
                ticket.getAuto_upgrade(), ticket.getConfirm_berth(), ticket.getConfirm_berth_text(), ticket.getCoach_id(),
                ticket.getMobile_number(), ticket.getInsurance(), ticket.getPayment_type(),
                ticket.getNet_bank_name(), ticket.getNet_bank_username(), ticket.getNet_bank_password(),
                ticket.getCredit_card_bank_name(), ticket.getCredit_card_type(), ticket.getCredit_card_number(),
                ticket.getCredit_card_holder_name(), ticket.getCredit_card_expiry_month(),
                ticket.getCredit_card_expiry_year(), ticket.getCredit_card_cvv(),
                ticket.getDebit_card_bank_name(), ticket.getDebit_card_type(), ticket.getDebit_card_number(),
                ticket.getDebit_card_holder_name(), ticket.getDebit_card_expiry_month(),
                ticket.getDebit_card_expiry_year(), ticket.getDebit_card_cvv(), ticket.getDebit_card_pin(),
                ticket.getWallet_name(), ticket.getWallet_email(), ticket.getWallet_mobile(), ticket.getWallet_password(),
                ticket.getUpi_type(), ticket.getUpi_name(), ticket.getQr_code_name(),
                ticket.getPay_later_name(), ticket.getPay_later_mobile(),
                ticket.getSecurity_email(), ticket.getSecurity_dob(), ticket.getSecurity_mobile(), ticket.getSecurity_wallet()
        };
        for (int i = 0; i < TICKET_VIEWS.length; i++) {
            setValue(findViewById(TICKET_VIEWS[i]), stored[i]);
        }

        // The listener reads mPassengerList, which loadPassengers assigns at the end of onCreate,
        // before any click can be handled.
        findViewById(R.id.add_passenger_button).setOnClickListener(view -> {
            if (mPassengerList.size() < MAX_PASSENGERS) {
                showPassengerDialog(null);
            } else {
                Toast.makeText(this, "A form holds at most six passengers.", Toast.LENGTH_SHORT).show();
            }
        });
        // Sets mPassengerList and builds the passenger rows from the database.
        loadPassengers();
    }

    // Shows the choices' labels; the spinner's tag holds their keys, which are what is stored
    private void bindSpinner(View root, int spinnerId, Map<String, String> choices) {
        // Keys are sorted by trimmed label, ignoring case, with the empty key put first. Example:
        // choices {"a": "Zeta", "b": " alpha "} with no "" key give keys ["", "b", "a"] and labels
        // [the str_select text, "alpha", "Zeta"], so position 0 always stands for the empty value.
        List<String> keys = new ArrayList<>(choices.keySet());
        // Removing "" before sorting and adding it back at 0 leaves exactly one empty key, whether
        // or not the map had one.
        keys.remove("");
        Collections.sort(keys, (a, b) -> choices.get(a).trim().compareToIgnoreCase(choices.get(b).trim()));
        keys.add(0, "");
        List<String> labels = new ArrayList<>();
        for (String key : keys) {
            // The empty key takes the map's own label when the map has one, else the str_select
            // text.
            labels.add(choices.containsKey(key) ? choices.get(key).trim() : getString(R.string.str_select));
        }
        Spinner spinner = root.findViewById(spinnerId);
        // The tag list and the adapter's labels line up by position, which setValue and getValue
        // rely on.
        spinner.setTag(keys);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, labels));
    }

    /**
     * Any view that is neither CheckBox nor Spinner is cast to EditText, so every id in the view
     * arrays must be one of those three. A checkbox is checked only for "1". A spinner selects the
     * value's position in its key list, with null read as ""; an unknown value gives indexOf -1,
     * which Math.max turns into 0, the empty choice. Example: keys ["", "b", "a"] with "a" select
     * 2, and with "zz" select 0.
     */
    private void setValue(View view, String value) {
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked("1".equals(value));
        } else if (view instanceof Spinner) {
            ((Spinner) view).setSelection(Math.max(0, ((List<?>) view.getTag()).indexOf(value == null ? "" : value)));
        } else {
            ((EditText) view).setText(value);
        }
    }

    /**
     * Reverses setValue: a checkbox gives "1" or "0", a spinner the key at its selected position
     * (so "" for the first entry), and a text field its trimmed text.
     */
    private String getValue(View view) {
        if (view instanceof CheckBox) {
            return ((CheckBox) view).isChecked() ? "1" : "0";
        } else if (view instanceof Spinner) {
            return (String) ((List<?>) view.getTag()).get(((Spinner) view).getSelectedItemPosition());
        }
        return ((EditText) view).getText().toString().trim();
    }

    /**
     * Splits the on-screen values into two ContentValues and writes the ticket fields before the
     * security answers, both for ticketId.
     */
    private void saveTicket() {
        ContentValues ticket = new ContentValues();
        ContentValues securityQuestions = new ContentValues();
        for (int i = 0; i < TICKET_VIEWS.length; i++) {
            // With n entries, positions n-4 to n-1 go to securityQuestions and the rest to ticket.
            ContentValues target = i < TICKET_VIEWS.length - SECURITY_FIELDS ? ticket : securityQuestions;
            target.put(TICKET_COLUMNS[i], getValue(findViewById(TICKET_VIEWS[i])));
        }
        dbManager.updateTicketInfo(ticketId, ticket);
        dbManager.updateSecurityQuestions(ticketId, securityQuestions);
        Toast.makeText(this, "Form is saved successfully.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-reads this form's passengers, then clears and rebuilds the rows, so the view and
     * mPassengerList match the database after each change.
     */
    private void loadPassengers() {
        mPassengerList = dbManager.selectPassengerInfoById(ticketId);
        mPassengerLayout.removeAllViews();
        for (Passenger passenger : mPassengerList) {
            // Inflated with attachToRoot false and attached by addView at the end of the loop.
            View row = getLayoutInflater().inflate(R.layout.layout_passenger, mPassengerLayout, false);
            TextView name = row.findViewById(R.id.passenger_text_view);
            // Row text is "name, age".
            name.setText(passenger.getPassenger_name() + ", " + passenger.getPassenger_age());
            // Each listener captures its own passenger, so tapping a name edits that row.
            name.setOnClickListener(view -> showPassengerDialog(passenger));
            row.findViewById(R.id.passenger_delete_button).setOnClickListener(view -> {
                // The passenger id is held as a string and parsed here; a non-numeric id throws
                // NumberFormatException.
                dbManager.deletePassengerInfoById(Integer.parseInt(passenger.getPassenger_id()));
                // Reloading updates mPassengerList, so the six-passenger limit counts the
                // deletion.
                loadPassengers();
            });
            mPassengerLayout.addView(row);
        }
    }

    // Adds a passenger when passenger is null, else edits it
    private void showPassengerDialog(Passenger passenger) {
        // Inflated without a parent because the AlertDialog hosts it.
        View view = getLayoutInflater().inflate(R.layout.dialog_passenger, null);
        // The dialog's spinners get their own key lists before any value is set.
        bindSpinner(view, R.id.spinner_passenger_gender, mDropDownArray.getGender());
        bindSpinner(view, R.id.spinner_passenger_berth, mDropDownArray.getBerth());
        bindSpinner(view, R.id.spinner_passenger_food, mDropDownArray.getFood());
        bindSpinner(view, R.id.spinner_passenger_concession, mDropDownArray.getConcession());
        // A new passenger leaves the defaults: empty text, unchecked boxes and spinners on the
        // empty choice.
        if (passenger != null) {
            String[] stored = {
                    passenger.getPassenger_name(), passenger.getPassenger_age(), passenger.getPassenger_gender(),
                    passenger.getPassenger_berth(), passenger.getPassenger_food(), passenger.getPassenger_senior(),
                    passenger.getPassenger_bed_roll(), passenger.getPassenger_concession()
            };
            for (int i = 0; i < PASSENGER_VIEWS.length; i++) {
                setValue(view.findViewById(PASSENGER_VIEWS[i]), stored[i]);
            }
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.str_passenger)
                .setView(view)
                .setPositiveButton(R.string.str_save, (dialogInterface, which) -> {
                    // Values are read only when Save is pressed, in PASSENGER_COLUMNS order.
                    ContentValues data = new ContentValues();
                    for (int i = 0; i < PASSENGER_VIEWS.length; i++) {
                        data.put(PASSENGER_COLUMNS[i], getValue(view.findViewById(PASSENGER_VIEWS[i])));
                    }
                    if (passenger == null) {
                        // A new row gets its id from getMaxIdFromTable and is linked to this form
                        // through FORM_TABLE_ID, stored as a string.
                        data.put(DatabaseHelper.PASSENGER_ID, dbManager.getMaxIdFromTable());
                        data.put(DatabaseHelper.FORM_TABLE_ID, String.valueOf(ticketId));
                        dbManager.insertIntoPassengerInfo(data);
                    } else {
                        // An edit sends only the eight passenger columns; data carries no id or
                        // form link in this branch.
                        dbManager.updatePassengerInfoById(Integer.parseInt(passenger.getPassenger_id()), data);
                    }
                    // Reloading after either branch shows the change and refreshes the count used
                    // by the add button.
                    loadPassengers();
                })
                .setNegativeButton(R.string.str_cancel, (dialogInterface, which) -> dialogInterface.cancel())
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ticket_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save writes the form and stays on this screen.
        if (item.getItemId() == R.id.action_save) {
            saveTicket();
            return true;
        }
        if (item.getItemId() == R.id.action_book) {
            // Saving first puts what is on screen into the database before BookTicketActivity
            // opens with the same id, passed under FORM_ID rather than TICKET_ID.
            saveTicket();
            Intent intent = new Intent(this, BookTicketActivity.class);
            intent.putExtra("FORM_ID", ticketId);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the manager opened in onCreate.
        dbManager.close();
        super.onDestroy();
    }
}
