/*
 * Drives the ticket form editor under Robolectric against its SQLite database. Each test inserts a
 * form row, opens CreateTicketActivity on that row's id, works the widgets and menu, then reads
 * the saved row or passenger rows back through DatabaseManager. The helpers type, text and choose
 * act on any view tree, so they serve both the activity's decor view and a dialog's root. The
 * tests check that spinner labels are stored as short codes and turned back into labels when the
 * form is reopened.
 */
package com.zenmefen.android.tatkalmadeeasy;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenmefen.android.tatkalmadeeasy.activities.BookTicketActivity;
import com.zenmefen.android.tatkalmadeeasy.activities.CreateTicketActivity;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;
import com.zenmefen.android.tatkalmadeeasy.utils.Passenger;
import com.zenmefen.android.tatkalmadeeasy.utils.Ticket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the form editor and its passengers. */
@RunWith(RobolectricTestRunner.class)
public class CreateTicketTest {

    /**
     * Used to seed the form row and to read back what the activity saved.
     */
    private DatabaseManager db;
    /**
     * Id of the form row created in setUp. insertIntoFormInfo returns a long, narrowed here to
     * match the int extras passed to and checked from the activities.
     */
    private int formId;

    @Before
    public void setUp() {
        // Runs before each test, so each test has its own form row titled "Goa trip".
        // savedValuesShowAgainOnReopening checks that title first.
        db = new DatabaseManager(RuntimeEnvironment.getApplication()).open();
        formId = (int) db.insertIntoFormInfo("Goa trip");
    }

    private CreateTicketActivity open() {
        // Passes the form id under TICKET_ID. setup() runs create, start and resume, so the stored
        // values are already bound to the views when this returns. Each call builds a new
        // activity, which is how the tests check reopening.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTicketActivity.class)
                .putExtra("TICKET_ID", formId);
        return Robolectric.buildActivity(CreateTicketActivity.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id names another widget type, and NullPointerException if
     * no view has that id.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Selects the choice whose label is given and returns the spinner. */
    private static Spinner choose(View root, int id, String label) {
        Spinner spinner = root.findViewById(id);
        // Matches with equals on the adapter item, so the spinner's items must be Strings equal to
        // the shown label. A label not among the choices fails the test through the AssertionError
        // below instead of leaving the old selection in place.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return spinner;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    @Test
    public void savedValuesShowAgainOnReopening() {
        CreateTicketActivity activity = open();
        assertEquals("Goa trip", activity.getTitle());
        type(activity.getWindow().getDecorView(), R.id.edit_station_from, "NDLS");
        choose(activity.getWindow().getDecorView(), R.id.spinner_train_class, "Third AC");
        choose(activity.getWindow().getDecorView(), R.id.spinner_child_gender_one, "Female");
        ((CheckBox) activity.findViewById(R.id.check_auto_upgrade)).setChecked(true);
        // With Credit Card as the payment type and a card bank chosen, the saved row is expected
        // to hold an empty net-bank name.
        choose(activity.getWindow().getDecorView(), R.id.spinner_payment_type, "Credit Card");
        choose(activity.getWindow().getDecorView(), R.id.spinner_credit_card_bank, "American Express");
        type(activity.getWindow().getDecorView(), R.id.edit_credit_card_number, "4111111111111111");
        type(activity.getWindow().getDecorView(), R.id.edit_security_dob, "01-01-1990");
        // Save is reached by calling the options handler with a RoboMenuItem carrying the save id,
        // so no menu has to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("Form is saved successfully.", ShadowToast.getTextOfLatestToast());

        // Read straight from the database to check the stored codes: for example Third AC comes
        // back as 3A and Female as F.
        Ticket ticket = db.selectTicketInfoById(formId);
        assertEquals("3A", ticket.getTrain_class());
        assertEquals("F", ticket.getChild_gender_one());
        assertEquals("CREDIT_CARD", ticket.getPayment_type());
        assertEquals("credit_27", ticket.getCredit_card_bank_name());
        assertEquals("", ticket.getNet_bank_name());
        assertEquals("01-01-1990", ticket.getSecurity_dob());

        // A second activity on the same form must fill its widgets from the database, turning the
        // codes back into labels. The insurance box was never touched, so it must stay unchecked.
        View reopened = open().getWindow().getDecorView();
        assertEquals("NDLS", text(reopened, R.id.edit_station_from));
        assertEquals("Third AC", ((Spinner) reopened.findViewById(R.id.spinner_train_class)).getSelectedItem());
        assertEquals("American Express", ((Spinner) reopened.findViewById(R.id.spinner_credit_card_bank)).getSelectedItem());
        assertTrue(((CheckBox) reopened.findViewById(R.id.check_auto_upgrade)).isChecked());
        assertFalse(((CheckBox) reopened.findViewById(R.id.check_travel_insurance)).isChecked());
        assertEquals("4111111111111111", text(reopened, R.id.edit_credit_card_number));
        assertEquals("01-01-1990", text(reopened, R.id.edit_security_dob));
    }

    /**
     * The opener is the add button for a new passenger or a row's text view to edit one. The
     * looper is idled after that click so the dialog exists before it is fetched. It is idled
     * again after the positive button so the row list and database are updated before the caller
     * checks them. Age and berth are always 30 and Lower Berth.
     */
    private void savePassenger(CreateTicketActivity activity, View opener, String name, String gender) {
        opener.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's fields are found from the root of its view tree, reached through the name
        // field.
        View view = dialog.findViewById(R.id.edit_passenger_name).getRootView();
        type(view, R.id.edit_passenger_name, name);
        type(view, R.id.edit_passenger_age, "30");
        choose(view, R.id.spinner_passenger_gender, gender);
        choose(view, R.id.spinner_passenger_berth, "Lower Berth");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passengersAreAddedEditedAndDeleted() {
        CreateTicketActivity activity = open();
        LinearLayout rows = activity.findViewById(R.id.passenger_list_layout);
        View add = activity.findViewById(R.id.add_passenger_button);
        savePassenger(activity, add, "Asha", "Female");
        savePassenger(activity, add, "Ravi", "Male");
        assertEquals(2, rows.getChildCount());

        // Clicking the first row's text reopens that passenger, so saving renames it rather than
        // adding a third row. The second row is then deleted.
        savePassenger(activity, rows.getChildAt(0).findViewById(R.id.passenger_text_view), "Asha Rao", "Female");
        rows.getChildAt(1).findViewById(R.id.passenger_delete_button).performClick();

        // Only the edited passenger remains. It keeps id 1, is stored with the codes F and LB, and
        // holds the form id as text.
        List<Passenger> passengers = db.selectPassengerInfoById(formId);
        assertEquals(1, passengers.size());
        assertEquals("1", passengers.get(0).getPassenger_id());
        assertEquals("Asha Rao", passengers.get(0).getPassenger_name());
        assertEquals("F", passengers.get(0).getPassenger_gender());
        assertEquals("LB", passengers.get(0).getPassenger_berth());
        assertEquals(String.valueOf(formId), passengers.get(0).getForm_id());
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void atMostSixPassengers() {
        CreateTicketActivity activity = open();
        View add = activity.findViewById(R.id.add_passenger_button);
        for (int i = 0; i < 6; i++) {
            savePassenger(activity, add, "P" + i, "Male");
        }
        // After six saves the form is full, so a seventh click on add must be refused with a toast
        // and no new row.
        add.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("A form holds at most six passengers.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, db.selectPassengerInfoById(formId).size());
    }

    @Test
    public void bookSavesAndOpensTheBooking() {
        CreateTicketActivity activity = open();
        type(activity.getWindow().getDecorView(), R.id.edit_user_id, "asha90");
        // Book saves the form first, so the typed user id is stored. It then starts
        // BookTicketActivity with the form id under FORM_ID, a different extra name from the
        // TICKET_ID this editor reads.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_book));
        assertEquals("asha90", db.selectTicketInfoById(formId).getUser_id());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookTicketActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(formId, opened.getIntExtra("FORM_ID", 0));
    }
}
