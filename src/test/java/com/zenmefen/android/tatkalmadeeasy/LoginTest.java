/*
 * Checks the sign-in screen, using FirebaseAuth's current user as the signed-in state. setUp signs
 * out before building LoginActivity, so each test starts with no current user. The first test
 * clicks login with one field empty at a time and expects an error on that field only, with no
 * sign-in and no next screen. The second test fills both fields, idles the main looper, and
 * expects MainActivity to be started and the login screen to be finishing.
 */
package com.zenmefen.android.tatkalmadeeasy;

import android.support.design.widget.TextInputLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.zenmefen.android.tatkalmadeeasy.activities.LoginActivity;
import com.zenmefen.android.tatkalmadeeasy.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: sign in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity activity;
    private TextInputLayout email;
    private TextInputLayout password;

    @Before
    public void setUp() {
        // Clears any current user left by an earlier test, so the null check below fails only if
        // this screen signed in.
        TestSupport.signIn(false);
        activity = Robolectric.setupActivity(LoginActivity.class);
        email = activity.findViewById(R.id.login_email_layout);
        password = activity.findViewById(R.id.login_password_layout);
    }

    @Test
    public void emptyFieldsAreRefusedOnTheField() {
        password.getEditText().setText("secret");
        activity.findViewById(R.id.login_button).performClick();
        assertNotNull(email.getError());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        email.getEditText().setText("user@example.com");
        password.getEditText().setText("");
        activity.findViewById(R.id.login_button).performClick();
        // The email error from the first click must be cleared once the email is filled.
        assertNull(email.getError());
        assertNotNull(password.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goodInputSignsInAndOpensHome() {
        email.getEditText().setText("user@example.com");
        password.getEditText().setText("secret");
        activity.findViewById(R.id.login_button).performClick();
        // Lets work posted by the sign-in run before the current user and the started screen are
        // checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
