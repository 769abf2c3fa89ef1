/*
 * Follows the app from its launcher intent through the splash screen to the next screen, once
 * signed out and once signed in. launch checks that the application class and the package's launch
 * target are the app's own. It then builds SplashActivity from that intent and advances the main
 * looper's clock, watching the splash image turn visible and then the splash finish. The intent it
 * returns names LoginActivity or MainActivity, depending on the signed-in state set first through
 * TestSupport.
 */
package com.zenmefen.android.tatkalmadeeasy;

import android.content.Intent;
import android.view.View;

import com.zenmefen.android.tatkalmadeeasy.activities.LoginActivity;
import com.zenmefen.android.tatkalmadeeasy.activities.MainActivity;
import com.zenmefen.android.tatkalmadeeasy.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher's path, as the phone runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launch(boolean signedIn) {
        // Set before the splash is built, so the screen it starts matches this state.
        TestSupport.signIn(signedIn);
        assertTrue(RuntimeEnvironment.getApplication() instanceof TatkalMadeEasyApp);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenmefen.android.tatkalmadeeasy");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        SplashActivity splash = controller.get();
        View image = splash.findViewById(R.id.splash_image_view);
        // The image starts invisible and is shown within 500 ms of looper time. After a further
        // 1500 ms, 2000 ms in all, the splash has finished and started the next screen.
        assertEquals(View.INVISIBLE, image.getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, image.getVisibility());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void signedOutUserGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), launch(false).getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesHome() {
        assertEquals(MainActivity.class.getName(), launch(true).getComponent().getClassName());
    }
}
