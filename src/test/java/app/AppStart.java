/*
 * Launches the welcome screen and follows the chain of screens it opens, printing each screen's
 * name and then the last toast, if one was shown. It asserts nothing; it only runs the app from
 * the test runner and reports where the flow ends.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kalyanprime.app.activityclass.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The README's start command: launches the app under Robolectric against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        System.out.println("Backend stand-in at " + System.getProperty("app.api.url"));
        Activity screen = start(WelcomeActivity.class);
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        // Each pass reads the next intent started by the screen opened last, starts that class
        // with the same intent, and stops once a screen starts nothing; further intents from
        // earlier screens are not followed.
        for (Intent intent = shadowOf(screen).getNextStartedActivity(); intent != null; intent = shadowOf(screen).getNextStartedActivity()) {
            // The class name in the intent's component is loaded by reflection, and the cast to an
            // Activity class is unchecked, which is why the warning is suppressed.
            screen = start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            System.out.println("Showing: " + screen.getClass().getSimpleName());
        }
        // Prints only when some toast was shown during the run.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
