/*
 * Places bids on the market and starline screens and checks balances, the bid list, history lists,
 * hints, rates and the expired-session path. signIn seeds a user with a balance, screens open with
 * intents built by game, and Backend.balanceOf shows what the backend charged. Results are
 * declared on the Backend and then fetched with a forced refresh to check the winnings.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.GameValuesActivity;
import com.kalyanprime.app.activityclass.PlayingActivity;
import com.kalyanprime.app.activityclass.SLBPActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.WonHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class BetsTest extends AppTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent game(Class<?> screen, String market, String gameType) {
        // Every game intent carries the name Single Digit; the market and gameType vary per test,
        // and the screens read all three as extras.
        return new Intent(context, screen).putExtra("name", "Single Digit").putExtra("market", market).putExtra("gameType", gameType);
    }

    private static void bid(android.app.Activity screen, String digit, String points) {
        type(screen, R.id.digitInput, digit);
        type(screen, R.id.pointsInput, points);
        // The add click puts one digit and points pair into the screen's bid list and settles.
        click(screen, R.id.addBid);
    }

    private WonHistoryActivity history(String type) {
        // historyType is passed through as given; this test file uses 100, 200 and 300.
        return start(WonHistoryActivity.class, new Intent(context, WonHistoryActivity.class).putExtra("historyType", type));
    }

    @Test
    public void marketBidsArePlacedRefusedAndListed() {
        // Starts with 100 points; bids of 30 and 20 leave 50 after proceed.
        signIn(100);
        PlayingActivity playing = start(PlayingActivity.class, game(PlayingActivity.class, "Morning Star", "1"));
        bid(playing, "5", "30");
        bid(playing, "7", "20");
        assertEquals(2, playing.bidAdapter.getItemCount());
        click(playing, R.id.proceed);
        assertEquals("Bid placed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(playing.successDialog.isShowing());
        // After success the adapter is emptied, the list layout is hidden, and the saved game name
        // joins the market with the game name.
        assertEquals(0, playing.bidAdapter.getItemCount());
        assertFalse(shown(playing.bidListLayout));
        assertEquals(50, Backend.balanceOf("9876543210"));
        assertEquals("Morning Star Single Digit", AppPrefs.getString(context, "gameName"));

        // An 80-point bid is more than the remaining 50, so it is refused, the balance stays at 50
        // and the unsent bid stays in the list.
        bid(playing, "1", "80");
        click(playing, R.id.proceed);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertEquals(1, playing.bidList.size());
        assertEquals(50, Backend.balanceOf("9876543210"));

        // Type 100 lists the two placed bids, while type 300, and type 200 before any result, show
        // their empty views.
        assertEquals(2, history("100").historyList.size());
        assertTrue(shown(history("300").emptyView));
        WonHistoryActivity wins = history("200");
        assertTrue(shown(wins.emptyView));
        // Declaring 5 as the result makes the 30-point bid on 5 a win; the refresh listener is
        // called directly instead of swiping, and settle then waits for the reload.
        Backend.declareResult("Morning Star", "5");
        new app.callbacks.WonHistoryRefreshListener(wins).onRefresh();
        settle();
        assertEquals(1, wins.historyList.size());
        assertTrue(shown(wins.recyclerView));
        assertFalse(wins.swipeRefresh.isRefreshing());
        // 50 + 285 = 335, where 285 is 30 × 95 / 10, which matches the 10-95 rate the rates test
        // reads.
        assertEquals(335, Backend.balanceOf("9876543210"));
    }

    @Test
    public void halfSangamHintFollowsSession() {
        signIn(0);
        // For gameType 6 the hint changes when the close session is chosen.
        PlayingActivity halfSangam = start(PlayingActivity.class, game(PlayingActivity.class, "Morning Star", "6"));
        assertEquals("Open digit - close panna", halfSangam.digitInput.getHint().toString());
        halfSangam.sessionGroup.check(R.id.closeRadio);
        assertEquals("Open panna - close digit", halfSangam.digitInput.getHint().toString());
        // For gameType 1 the hint stays Digit whatever the session.
        PlayingActivity single = start(PlayingActivity.class, game(PlayingActivity.class, "Morning Star", "1"));
        single.sessionGroup.check(R.id.closeRadio);
        assertEquals("Digit", single.digitInput.getHint().toString());
    }

    @Test
    public void starlineBidIsPlaced() {
        signIn(100);
        // The starline screen takes a slot time as its market; spending 40 of 100 leaves 60.
        SLBPActivity starline = start(SLBPActivity.class, game(SLBPActivity.class, "10:00 AM", "1"));
        bid(starline, "3", "40");
        click(starline, R.id.proceed);
        assertTrue(starline.successDialog.isShowing());
        assertEquals(0, starline.bidList.size());
        assertEquals(60, Backend.balanceOf("9876543210"));
    }

    @Test
    public void ratesAndHowToPlayAreShown() {
        signIn(0);
        GameValuesActivity values = start(GameValuesActivity.class);
        // rateViews are indexed by position; the first and fifth rates are checked.
        assertEquals("10-95", ((TextView) values.rateViews.get(0)).getText().toString());
        assertEquals("10-9000", ((TextView) values.rateViews.get(4)).getText().toString());
        assertTrue(values.howToPlayText.getText().toString().startsWith("Pick a market"));
        // The progress bar must be hidden after settle, so no load is left pending.
        assertFalse(shown(values.progressBar));
    }

    @Test
    public void expiredSessionOnBidReturnsToSignIn() {
        // The backend never issued this token, so it rejects the bid; the user is sent to sign-in
        // and the playing screen finishes.
        AppPrefs.saveToken(context, "stale");
        PlayingActivity playing = start(PlayingActivity.class, game(PlayingActivity.class, "Morning Star", "1"));
        bid(playing, "5", "10");
        click(playing, R.id.proceed);
        next(playing, SignInActivity.class);
        assertTrue(playing.isFinishing());
    }
}
