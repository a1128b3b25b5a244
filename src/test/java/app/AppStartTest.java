/*
 * Checks where the welcome screen sends each kind of user. A new user goes to registration, and
 * closed registration goes to the dashboard. A signed-in user goes to the PIN screen with the
 * right extras, and an offline device stays on the welcome screen with a toast. Each case seeds
 * only the Backend or AppPrefs state it needs before starting the screen.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.RegistrationActivity;
import com.kalyanprime.app.activityclass.SPinActivity;
import com.kalyanprime.app.activityclass.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {
    @Test
    public void newUserIsSentToRegistration() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        next(welcome, RegistrationActivity.class);
        // The welcome screen must finish after it hands off to registration.
        assertEquals(true, welcome.isFinishing());
    }

    @Test
    public void closedRegistrationLeadsToDashboard() {
        // Turned off before the screen starts, so the welcome screen's first request already sees
        // it.
        Backend.registrationOpen = false;
        WelcomeActivity welcome = start(WelcomeActivity.class);
        next(welcome, DashboardActivity.class);
        // On this path a whtappNumber value is saved, and the user is marked verified without
        // entering a PIN.
        assertEquals("+919000000002", AppPrefs.getString(welcome, "whtappNumber"));
        assertEquals(true, welcome.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("verified", false));
    }

    @Test
    public void signedInUserEntersPin() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the flag and the phone number are seeded; the welcome screen must pass the number
        // on to the PIN screen together with a pin_reset of 300.
        AppPrefs.setLoggedIn(context, true);
        AppPrefs.saveUserInfo(context, "phoneNumber", "9876543210");
        // Reads the intent instead of calling next, so the PIN screen is never started and only
        // the extras are checked.
        Intent intent = shadowOf(start(WelcomeActivity.class)).getNextStartedActivity();
        assertEquals(SPinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(300, intent.getIntExtra(context.getString(R.string.pin_reset), 0));
        assertEquals("9876543210", intent.getStringExtra(context.getString(R.string.phone_number)));
    }

    @Test
    public void offlineShowsToastAndStays() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline, so the welcome screen must
        // toast and start nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
