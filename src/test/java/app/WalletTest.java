/*
 * Robolectric tests of the wallet screens against the in-process Backend: adding coins through the
 * payment gateway, withdrawing, transferring, saving bank and UPI details, editing the profile and
 * showing help contacts. Balances are checked through Backend.balanceOf. Adding coins goes through
 * pay(), which stands in for the payment WebView: it follows the gateway's redirect by hand and
 * passes the page activity's result back to AddCoinActivity. The other tests type into inputs,
 * click submit, and check toasts, stored preferences and whether the screen finishes.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.AddCoinActivity;
import com.kalyanprime.app.activityclass.BActivity;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.PMethodActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.TCoinActivity;
import com.kalyanprime.app.activityclass.TakeOutActivity;
import com.kalyanprime.app.activityclass.UPIDActivity;
import com.kalyanprime.app.activityclass.UserHelpActivity;
import com.kalyanprime.app.activityclass.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import app.callbacks.BankDetailsCallback;
import app.callbacks.PaymentWebViewActivity;
import backend.Backend;
import okhttp3.ResponseBody;
import retrofit2.Response;
import screens.HomeScreen;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the payment page as the WebView would and returns the activity with its result. */
    private PaymentWebViewActivity pay(AddCoinActivity addCoin, boolean paid) throws Exception {
        click(addCoin, R.id.submit);
        // A lambda can only capture effectively final locals, so the one-slot array lets it hand
        // back the started intent it found.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The activity start is polled for because it has not happened by the time click returns.
        waitUntil(() -> (started[0] = shadowOf(addCoin).getNextStartedActivityForResult()) != null);
        assertEquals(2025, started[0].requestCode);
        PaymentWebViewActivity page = start(PaymentWebViewActivity.class, started[0].intent);
        if (paid) {
            // Paying before the redirect is requested makes the gateway's Location header carry
            // status=success; an unpaid order gets status=failed.
            Backend.markPaid(started[0].intent.getStringExtra("order_id"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(started[0].intent.getStringExtra("payment_url")).openConnection();
        // Redirects are not followed, so the 302's Location header can be read and handed to the
        // page's WebViewClient as the finished page.
        connection.setInstanceFollowRedirects(false);
        String landing = connection.getHeaderField("Location");
        shadowOf(page.paymentWebView).getWebViewClient().onPageFinished(page.paymentWebView, landing);
        assertTrue(page.isFinishing());
        // receiveResult passes the page's result code and data back to AddCoinActivity in the way
        // a returning activity's result would arrive.
        shadowOf(addCoin).receiveResult(started[0].intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
        return page;
    }

    @Test
    public void coinsAreAddedOnlyWhenPaid() throws Exception {
        signIn(0);
        AddCoinActivity addCoin = start(AddCoinActivity.class);
        // Waits for the config call, which the backend answers with the gateway's create URL, to
        // fill upiCreateUrl before anything is submitted.
        waitUntil(() -> AddCoinActivity.upiCreateUrl != null);
        click(addCoin, R.id.preset2000);
        ((RadioGroup) addCoin.findViewById(R.id.payGroup)).check(R.id.payTmBtn);
        assertEquals(5, addCoin.paymentMethod);
        // The gateway's create call rejects an amount of 0 or less with "Invalid amount or
        // customer". The screen must show that message after "Error: " and hide its spinner again.
        type(addCoin, R.id.amountInput, "0");
        click(addCoin, R.id.submit);
        waitUntil(() -> "Error: Invalid amount or customer".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(addCoin.progressBar));
        // Pressing the 2000 preset again puts back a valid amount before the two payments.
        click(addCoin, R.id.preset2000);
        // The unpaid order lands on status=failed: the page finishes with RESULT_CANCELED and
        // nothing is credited, so the balance stays 0.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay(addCoin, false)).getResultCode());
        assertEquals("Payment Cancelled or Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.balanceOf("9876543210"));

        // The paid order is credited 2000 by markPaid, the page returns RESULT_OK, and the screen
        // then shows the new balance.
        assertEquals(Activity.RESULT_OK, shadowOf(pay(addCoin, true)).getResultCode());
        assertEquals("2000 coins added", ShadowToast.getTextOfLatestToast());
        assertEquals("Balance: 2000", addCoin.balanceView.getText().toString());
    }

    @Test
    public void withdrawTakesPointsAndRefusesMoreThanBalance() {
        // The balance of 500 is shown as the toolbar title. Withdrawing 200 leaves 300, and 1000
        // is more than that, so the backend refuses it and 300 remains.
        signIn(500);
        TakeOutActivity takeOut = start(TakeOutActivity.class);
        assertEquals("500", takeOut.toolbar.getTitle().toString());
        type(takeOut, R.id.pointsInput, "200");
        click(takeOut, R.id.submit);
        assertEquals("Withdraw request submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("300", takeOut.toolbar.getTitle().toString());
        type(takeOut, R.id.pointsInput, "1000");
        click(takeOut, R.id.submit);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertEquals(300, Backend.balanceOf("9876543210"));
    }

    /**
     * Fills in the recipient and a fixed 100 coins, submits, then clicks the given id inside the
     * confirmation dialog's own layout rather than a standard dialog button.
     */
    private static void confirmTransfer(TCoinActivity screen, String recipient, int button) {
        type(screen, R.id.recipientInput, recipient);
        type(screen, R.id.coinsInput, "100");
        click(screen, R.id.submit);
        ShadowAlertDialog.getLatestDialog().findViewById(button).performClick();
        settle();
    }

    @Test
    public void transferMovesCoinsAfterConfirm() {
        signIn(300);
        Backend.addUser("Ravi", "9000000009", "secret", 0);
        TCoinActivity transfer = start(TCoinActivity.class);
        // Cancel closes the dialog without sending anything, so the recipient still has 0.
        confirmTransfer(transfer, "9000000009", R.id.cancelButton);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(0, Backend.balanceOf("9000000009"));
        // The backend answers "Recipient not found" for an unregistered mobile, and does the same
        // for a transfer to oneself.
        confirmTransfer(transfer, "9111111111", R.id.confirmButton);
        assertEquals("Recipient not found", ShadowToast.getTextOfLatestToast());
        // The sender's 300 covers 100, so the backend moves the coins, and the screen is expected
        // to finish on success.
        confirmTransfer(transfer, "9000000009", R.id.confirmButton);
        assertEquals("Coins transferred", ShadowToast.getTextOfLatestToast());
        assertEquals(100, Backend.balanceOf("9000000009"));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void bankAndUpiDetailsAreSaved() {
        signIn(0);
        BActivity bank = start(BActivity.class);
        type(bank, R.id.nameInput, "Asha");
        type(bank, R.id.accountInput, "123456789");
        type(bank, R.id.ifscInput, "BANK0001");
        type(bank, R.id.bankInput, "City Bank");
        type(bank, R.id.branchInput, "Main Road");
        click(bank, R.id.submit);
        // The bank name is expected under the preference key bName once the update succeeds.
        assertEquals("City Bank", AppPrefs.getString(context, "bName"));
        assertTrue(bank.isFinishing());

        PMethodActivity methods = start(PMethodActivity.class);
        // This button must open UPIDActivity with upiType 2, which the backend's update_upi stores
        // in its second UPI field; the id is then saved under ppUPIId.
        click(methods, R.id.phonepeButton);
        UPIDActivity upi = next(methods, UPIDActivity.class);
        assertEquals(2, upi.upiType);
        type(upi, R.id.upiIdInput, "asha@upi");
        click(upi, R.id.submit);
        assertEquals("asha@upi", AppPrefs.getString(context, "ppUPIId"));
        assertTrue(upi.isFinishing());
    }

    @Test
    public void bankUpdateErrorStopsTheSpinner() {
        // No user is signed in here. The callback gets a null call and an HTTP 500 error response
        // directly, so no request is made, and it must show response_error and hide the spinner
        // made visible just before.
        BActivity bank = start(BActivity.class);
        bank.progressBar.setVisibility(View.VISIBLE);
        new BankDetailsCallback(bank, bank, "", "", "", "", "").onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertEquals(context.getString(R.string.response_error), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(bank.progressBar));
    }

    @Test
    public void profileUpdateShowsNewName() {
        signIn(0);
        // The dashboard is started first so that its static name and greeting views exist for the
        // profile update to write into.
        start(DashboardActivity.class);
        UserInfoActivity profile = start(UserInfoActivity.class);
        type(profile, R.id.nameInput, "Asha K");
        type(profile, R.id.emailInput, "asha@example.com");
        click(profile, R.id.updateButton);
        assertEquals("Asha K", DashboardActivity.userNameView.getText().toString());
        // After the update the greeting has a single space after the comma, unlike the dashboard's
        // first load.
        assertEquals("Hello, Asha K", HomeScreen.greetingView.getText().toString());
        assertEquals("asha@example.com", AppPrefs.getString(context, "ClientMail"));
        // The update button is expected to be hidden once the update succeeds.
        assertFalse(shown(profile.updateButton));
    }

    @Test
    public void helpShowsStoredContacts() {
        // The contact comes from preferences rather than the backend, so saving it is enough for
        // the help screen to list it with its label.
        AppPrefs.saveContact(context, "whtappNumber", "+919000000002");
        UserHelpActivity help = start(UserHelpActivity.class);
        assertTrue(((TextView) help.findViewById(R.id.contactText)).getText().toString().contains("WhatsApp: +919000000002"));
    }

    @Test
    public void expiredSessionOnWithdrawReturnsToSignIn() {
        // The stale token makes the backend answer the withdraw call with code 505, which must
        // send the screen to sign-in.
        AppPrefs.saveToken(context, "stale");
        TakeOutActivity takeOut = start(TakeOutActivity.class);
        type(takeOut, R.id.pointsInput, "10");
        click(takeOut, R.id.submit);
        next(takeOut, SignInActivity.class);
    }
}
