/*
 * Base class for the UI tests. It restarts the Backend before each test, seeds a signed-in user on
 * request, and offers helpers that start screens, type, click and tap list rows. Every helper that
 * can trigger a request ends in settle, which waits for OkHttp's dispatcher to drain and then runs
 * the main looper so that reply callbacks run; assertions made after a helper therefore see the
 * finished result. next takes the intent a screen started and opens it, so tests chain screens in
 * order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kalyanprime.app.R;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.Dispatcher;
import api.ApiClient;
import utils.AppPrefs;

/** Starts the backend stand-in for each test and drives screens as a user would. */
public abstract class AppTestSupport {
    /**
     * Set by signIn to the token the backend returned for the seeded user.
     */
    protected String token;

    @Before
    public void startBackend() throws Exception {
        // Runs before every test; reset follows start, so each test gets the backend in its
        // starting state.
        Backend.start();
        Backend.reset();
    }

    /** A signed-in user with a balance, as the account screens leave one. */
    protected void signIn(int balance) {
        // Registers the user on the backend and saves the returned token and phone number in
        // AppPrefs, as a finished sign-in would, so screens can be opened directly.
        token = Backend.addUser("Asha", "9876543210", "secret", balance);
        AppPrefs.saveToken(RuntimeEnvironment.getApplication(), token);
        AppPrefs.saveString(RuntimeEnvironment.getApplication(), "phoneNumber", "9876543210");
    }

    /** Runs the main looper until no call to the backend is left and every reply is handled. */
    public static void settle() {
        // Uses the shared client's dispatcher, so only calls made through ApiClient.client are
        // waited for.
        Dispatcher dispatcher = ApiClient.client.dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        // Retrofit posts replies to the main looper, so idling it runs their callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        // A callback may have started a new request, so settle repeats until a pass leaves nothing
        // running.
        if (dispatcher.runningCallsCount() > 0) {
            settle();
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        // Polls up to 1000 times with 10 ms sleeps, about 10 seconds in all, and idles the main
        // looper before each check so that posted work can go on.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and visible, so requests made while the screen opens
        // are already in flight and settle waits for them.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen that the activity started last, opened as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Consumes the intent it returns, so a second call gives the following intent, or null if
        // none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Fails with both class names when a different screen was opened.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /**
     * The cast fails if the id is not an EditText; there is no settle, because typing alone sends
     * nothing.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settles after the click, so any request the click started has been answered and handled.
        settle();
    }

    /** Clicks the list row whose name is the given text, as a finger would. */
    public static void clickRow(RecyclerView list, String name) {
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // at 1000 by 20000 pixels; rows below that height would not exist and could not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row must have a rowName TextView, or this throws.
            if (((TextView) row.findViewById(R.id.rowName)).getText().toString().equals(name)) {
                row.performClick();
                settle();
                return;
            }
        }
        fail("no row " + name);
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
