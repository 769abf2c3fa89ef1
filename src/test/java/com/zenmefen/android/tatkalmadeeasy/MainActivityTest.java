/*
 * Tests the home screen's list of saved forms under Robolectric. start seeds form rows through
 * DatabaseManager before the activity is built, so the list loads them on creation. The new-form
 * and delete flows use AlertDialogs fetched with ShadowDialog. The main looper is idled after each
 * click so dialogs appear and their handlers finish before the assertions.
 */
package com.zenmefen.android.tatkalmadeeasy;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmefen.android.tatkalmadeeasy.activities.CreateTicketActivity;
import com.zenmefen.android.tatkalmadeeasy.activities.MainActivity;
import com.zenmefen.android.tatkalmadeeasy.activities.WebViewActivity;
import com.zenmefen.android.tatkalmadeeasy.sqlite.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4, 5 and the menu's way to job 10: the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rows are inserted in the order given, so later titles are newer. The ordering test relies on
     * this.
     */
    private MainActivity start(String... titles) {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication()).open();
        for (String title : titles) {
            db.insertIntoFormInfo(title);
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    private RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.form_recycler_view);
    }

    /**
     * Reads a laid-out child of the RecyclerView, so row is a position among the views currently
     * attached.
     */
    private String rowTitle(MainActivity activity, int row) {
        return ((TextView) list(activity).getChildAt(row).findViewById(R.id.form_name_text_view)).getText().toString();
    }

    /**
     * Returns the dialog so callers can check whether it stayed open. A dialog that refuses the
     * title keeps showing.
     */
    private AlertDialog openNewFormDialog(MainActivity activity, String title) {
        activity.findViewById(R.id.new_form_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.form_title_layout)).getEditText().setText(title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void noFormsShowsTheNoFormsView() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_form_layout).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void formsAreListedNewestFirst() {
        MainActivity activity = start("Goa trip", "Delhi trip");
        assertEquals(View.GONE, activity.findViewById(R.id.no_form_layout).getVisibility());
        // With two rows the empty view is hidden, and the title inserted second comes first.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Delhi trip", rowTitle(activity, 0));
        assertEquals("Goa trip", rowTitle(activity, 1));
    }

    @Test
    public void newFormRefusesAnEmptyOrTakenTitle() {
        MainActivity activity = start("Goa trip");
        // A title of only spaces counts as empty: the field shows an error and the dialog stays
        // open.
        AlertDialog dialog = openNewFormDialog(activity, "  ");
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.form_title_layout)).getError());
        assertTrue(dialog.isShowing());

        // A title that is already taken is refused with a toast instead. No row is added, so the
        // count stays at one.
        dialog = openNewFormDialog(activity, "Goa trip");
        assertTrue(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already exist"));
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void newFormIsSavedAndOpened() {
        MainActivity activity = start("Goa trip");
        AlertDialog dialog = openNewFormDialog(activity, "Delhi trip");
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateTicketActivity.class.getName(), opened.getComponent().getClassName());
        // The new form takes id 2, the row after the one seeded, and is passed as TICKET_ID.
        assertEquals(2, opened.getIntExtra("TICKET_ID", 0));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        // Building the editor from that intent shows the new title, so the id refers to the saved
        // row.
        assertEquals("Delhi trip", Robolectric.buildActivity(CreateTicketActivity.class, opened).setup().get().getTitle());
    }

    @Test
    public void deleteAsksThenRemovesTheForm() {
        MainActivity activity = start("Goa trip");
        list(activity).getChildAt(0).findViewById(R.id.form_delete_button).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button must keep the form. A fresh DatabaseManager reads the count
        // straight from the database.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, new DatabaseManager(activity).open().selectFromFormInfo().size());

        list(activity).getChildAt(0).findViewById(R.id.form_delete_button).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Once deletion is confirmed the only form is gone, so the empty view must come back.
        assertEquals(0, new DatabaseManager(activity).open().selectFromFormInfo().size());
        assertEquals("Form is deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_form_layout).getVisibility());
    }

    @Test
    public void listReloadsWhenBackInFront() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The row is inserted after setup, so the list can only show it by reloading on the resume
        // that follows a pause.
        new DatabaseManager(controller.get()).open().insertIntoFormInfo("Goa trip");
        controller.pause().resume();
        assertEquals(1, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void menuOpensTheTerms() {
        MainActivity activity = start();
        // The terms are opened as a WebViewActivity, with the local asset address under the URL
        // extra.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_terms));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("file:///android_asset/terms.html", opened.getStringExtra("URL"));
    }
}
