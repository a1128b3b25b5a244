/*
 * Robolectric tests that drive the dashboard and the screens it opens against the in-process
 * Backend. Each test signs a user in, starts an activity, clicks views or list rows picked by
 * their text, and then checks the next started activity, toasts, dialogs and the shared
 * preferences. Several views are read through static fields of DashboardActivity and the screen
 * classes, so they hold whatever the most recently started dashboard wrote into them. settle()
 * follows actions whose effects are checked straight after.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.AddCoinActivity;
import com.kalyanprime.app.activityclass.BActivity;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.DisawarActivity;
import com.kalyanprime.app.activityclass.GameValuesActivity;
import com.kalyanprime.app.activityclass.NewPassActivity;
import com.kalyanprime.app.activityclass.PMethodActivity;
import com.kalyanprime.app.activityclass.PlayingActivity;
import com.kalyanprime.app.activityclass.SLBPActivity;
import com.kalyanprime.app.activityclass.SLTurnamentActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.TableActivity;
import com.kalyanprime.app.activityclass.TakeOutActivity;
import com.kalyanprime.app.activityclass.TurnamentActivity;
import com.kalyanprime.app.activityclass.UPIDActivity;
import com.kalyanprime.app.activityclass.UserHelpActivity;
import com.kalyanprime.app.activityclass.UserInfoActivity;
import com.kalyanprime.app.activityclass.WonHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import screens.ChartScreen;
import screens.HomeScreen;
import screens.WalletScreen;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file the app writes, so flags such as signinSuccess,
     * firebaseAllow and developerMode can be read and set directly.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("appName", Context.MODE_PRIVATE);

    @Test
    public void refreshFillsViewsFromBackend() {
        // The 250 given here is the balance later expected from AppPrefs.getBalance once the
        // dashboard has loaded.
        signIn(250);
        DashboardActivity dashboard = start(DashboardActivity.class);
        // The text must match exactly, including the two spaces the dashboard writes after the
        // comma on first load.
        assertEquals("Hello,  Asha", HomeScreen.greetingView.getText().toString());
        assertEquals("Asha", DashboardActivity.userNameView.getText().toString());
        assertEquals("9876543210", DashboardActivity.mobileView.getText().toString());
        // Three market rows and four starline rows come from the sizes of Backend's MARKETS and
        // SLOTS tables.
        assertEquals(3, dashboard.marketList.getAdapter().getItemCount());
        assertEquals(4, ChartScreen.recyclerView.getAdapter().getItemCount());
        assertEquals("250", AppPrefs.getBalance(context));
        // The backend's first notice row begins with this word, so the check confirms that the
        // notices call filled the view.
        assertTrue(dashboard.noticeView.getText().toString().startsWith("Withdrawals"));

        // A second user is registered with balance 100 and its token replaces the stored one, so
        // the refresh can only show that user if it fetches again instead of reusing the first
        // load.
        String other = backend.Backend.addUser("Ravi", "9000000009", "secret", 100);
        AppPrefs.saveToken(context, other);
        dashboard.refreshListener.onRefresh();
        settle();
        assertEquals("Ravi", DashboardActivity.userNameView.getText().toString());
        assertEquals("100", AppPrefs.getBalance(context));
        // addUser never credits, so the new user's wallet list is empty and the wallet adapter has
        // no rows.
        assertEquals(0, WalletScreen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void menuOpensDrawerWhoseEntriesOpenScreens() {
        signIn(0);
        DashboardActivity dashboard = start(DashboardActivity.class);
        click(dashboard, R.id.menuButton);
        // The drawer slides open over time: computeScroll plus 20 ms of main-looper time, repeated
        // 100 times, advances two simulated seconds so the open animation can finish before
        // isDrawerOpen is checked.
        for (int i = 0; i < 100; i++) {
            dashboard.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        clickRow(dashboard.findViewById(R.id.navList), "Change Password");
        // The Change Password entry is expected to open NewPassActivity in mode 1.
        assertEquals(1, next(dashboard, NewPassActivity.class).mode);
        clickRow(dashboard.findViewById(R.id.navList), "Charts");
        TableActivity chart = next(dashboard, TableActivity.class);
        WebView page = chart.findViewById(R.id.webView);
        // The chart screen loads the API base URL that Backend.start puts into app.api.url,
        // followed by "chart".
        assertEquals(System.getProperty("app.api.url") + "chart", shadowOf(page).getLastLoadedUrl());
        // Progress 60 is below 100 and must keep the bar visible, while 100 must hide it, so both
        // sides of the threshold are tested.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 60);
        assertTrue(shown(chart.progressBar));
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(shown(chart.progressBar));
    }

    @Test
    public void everyBackButtonLeavesItsScreen() {
        signIn(0);
        // A single set of extras covers the market name, game type and history type, so every
        // screen in the list can be started from it.
        Intent extras = new Intent().putExtra("name", "Morning Star").putExtra("market", "Morning Star")
                .putExtra("gameType", "1").putExtra("historyType", "100");
        for (Class<? extends Activity> screen : List.of(TurnamentActivity.class, DisawarActivity.class, SLTurnamentActivity.class,
                PlayingActivity.class, SLBPActivity.class, GameValuesActivity.class, WonHistoryActivity.class, AddCoinActivity.class,
                TakeOutActivity.class, BActivity.class, PMethodActivity.class, UPIDActivity.class, UserInfoActivity.class, UserHelpActivity.class)) {
            // new Intent(extras) copies the shared intent before setClass, so retargeting one
            // screen leaves the extras intact for the next one.
            Activity activity = start(screen, new Intent(extras).setClass(context, screen));
            click(activity, R.id.back);
            // The screen's class name is the failure message, which names the screen whose back
            // button did not finish it.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void marketAndStarlineRowsOpenTheirGames() {
        signIn(0);
        DashboardActivity dashboard = start(DashboardActivity.class);
        // The backend marks Morning Star with type "market" and Disawar with type "disawar", and
        // the two rows are expected to open different screens.
        clickRow(dashboard.marketList, "Morning Star");
        TurnamentActivity market = next(dashboard, TurnamentActivity.class);
        clickRow(market.findViewById(R.id.recyclerView), "Half Sangam");
        PlayingActivity playing = next(market, PlayingActivity.class);
        // The Half Sangam row must pass game type 6 and the market name it came from on to
        // PlayingActivity.
        assertEquals(6, playing.gameType);
        assertEquals("Morning Star", playing.market);
        clickRow(dashboard.marketList, "Disawar");
        next(dashboard, DisawarActivity.class);
        // Starline slots are listed in ChartScreen's list and open SLTurnamentActivity with the
        // slot time.
        clickRow(ChartScreen.recyclerView, "10:00 AM");
        next(dashboard, SLTurnamentActivity.class);
    }

    @Test
    public void logoutAsksFirst() {
        signIn(0);
        // The test expects this to appear as signinSuccess=true in prefs, which a cancelled logout
        // must leave unchanged.
        AppPrefs.setLoggedIn(context, true);
        DashboardActivity dashboard = start(DashboardActivity.class);
        RecyclerView menu = dashboard.findViewById(R.id.navList);
        clickRow(menu, "Logout");
        // The negative answer must start nothing and keep the flag.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(prefs.getBoolean("signinSuccess", false));

        clickRow(menu, "Logout");
        answer(AlertDialog.BUTTON_POSITIVE);
        // Confirming opens sign-in and clears the flag, but the dashboard stays open while
        // developerMode is unset; the third round turns developerMode on and expects the same
        // confirmation to finish the dashboard.
        next(dashboard, SignInActivity.class);
        assertFalse(prefs.getBoolean("signinSuccess", true));
        assertFalse(dashboard.isFinishing());

        prefs.edit().putBoolean("developerMode", true).apply();
        clickRow(menu, "Logout");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Clicks a button of whichever dialog was shown last, so each call must come after the click
     * that opens the logout dialog.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void switchStoresNotificationChoice() {
        signIn(0);
        DashboardActivity dashboard = start(DashboardActivity.class);
        ((SwitchCompat) dashboard.findViewById(R.id.notificationSwitch)).setChecked(true);
        assertTrue(prefs.getBoolean("firebaseAllow", false));
    }

    @Test
    public void expiredSessionReturnsToSignIn() {
        // The backend never issued this token and answers such requests with code 505. The
        // dashboard must then open sign-in and reset the stored token to an empty string.
        AppPrefs.saveToken(context, "stale");
        DashboardActivity dashboard = start(DashboardActivity.class);
        next(dashboard, SignInActivity.class);
        assertEquals("", AppPrefs.getToken(context));
    }

    @Test
    public void offlineRefreshOnlyShowsToast() {
        signIn(0);
        DashboardActivity dashboard = start(DashboardActivity.class);
        // A null active network makes the connectivity check fail, so the refresh is expected to
        // show only the toast and leave the progress view hidden.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dashboard.refreshListener.onRefresh();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(dashboard.progressView));
    }
}
