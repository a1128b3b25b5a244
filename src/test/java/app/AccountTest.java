/*
 * Drives the account screens from end to end under Robolectric against the Backend helper: sign-up
 * with OTP, password and PIN, sign-in by password or by OTP, password reset, an expired session
 * and an unreachable server. Each test types into fields and clicks buttons through
 * AppTestSupport, whose helpers wait for every backend call and reply before returning. The tests
 * then follow started intents with next and check toasts and AppPrefs values.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.kalyanprime.app.R;
import com.kalyanprime.app.activityclass.DashboardActivity;
import com.kalyanprime.app.activityclass.NewPassActivity;
import com.kalyanprime.app.activityclass.OTPActivity;
import com.kalyanprime.app.activityclass.RegistrationActivity;
import com.kalyanprime.app.activityclass.SPinActivity;
import com.kalyanprime.app.activityclass.SignInActivity;
import com.kalyanprime.app.activityclass.VerifyingActivity;
import com.kalyanprime.app.activityclass.WelcomeActivity;
import com.kalyanprime.app.responseclass.DataLogIN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.ForgotPasswordCallback;
import backend.Backend;
import retrofit2.Response;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    /**
     * This is the test application's context, the one the activities use for their preferences, so
     * assertions read exactly what the screens saved.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signUpChecksOtpThenSetsPasswordAndPin() {
        // A fresh install has no sign-in flag, so the welcome screen hands off to registration.
        RegistrationActivity registration = next(start(WelcomeActivity.class), RegistrationActivity.class);
        type(registration, R.id.nameInput, "Asha");
        type(registration, R.id.phoneInput, "9876543210");
        click(registration, R.id.submit);
        OTPActivity otp = next(registration, OTPActivity.class);
        // Registration has already stored a phoneNumber1 value by the time the OTP screen opens.
        assertEquals("+919000000001", AppPrefs.getString(context, "phoneNumber1"));
        // A code that cannot match must raise the toast and start no screen; otherwise the later
        // next call would pop that intent and fail.
        type(otp, R.id.otpInput, "0000");
        click(otp, R.id.submit);
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // Backend.otpFor supplies the code the backend expects for this number, so the test never
        // hard-codes it.
        type(otp, R.id.otpInput, Backend.otpFor("9876543210"));
        click(otp, R.id.submit);
        VerifyingActivity verifying = next(otp, VerifyingActivity.class);
        type(verifying, R.id.passwordInput, "secret");
        click(verifying, R.id.submit);
        SPinActivity pin = next(verifying, SPinActivity.class);
        type(pin, R.id.pinInput, "1234");
        click(pin, R.id.submit);
        next(pin, DashboardActivity.class);
        // The PIN is stored as typed, and the signed-in flag is set, the flag that later sends the
        // welcome screen to the PIN screen.
        assertEquals("1234", AppPrefs.getString(context, "pin"));
        assertTrue(context.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("signinSuccess", false));

        // Registering the same number again is refused, and the progress bar must be hidden again
        // after the refusal.
        RegistrationActivity again = start(RegistrationActivity.class);
        type(again, R.id.nameInput, "Ravi");
        type(again, R.id.phoneInput, "9876543210");
        click(again, R.id.submit);
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(again.progressBar));
    }

    @Test
    public void storedPinMustMatch() {
        // Seeds a stored PIN directly instead of going through sign-up; the pin_reset extra of 300
        // matches what the welcome screen sends a signed-in user.
        AppPrefs.saveString(context, "pin", "1234");
        SPinActivity pin = start(SPinActivity.class, new Intent(context, SPinActivity.class).putExtra(context.getString(R.string.pin_reset), 300));
        type(pin, R.id.pinInput, "9999");
        click(pin, R.id.submit);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        // The wrong PIN started no intent, so the screen stays where it is.
        assertNull(shadowOf(pin).getNextStartedActivity());
        type(pin, R.id.pinInput, "1234");
        click(pin, R.id.submit);
        next(pin, DashboardActivity.class);
        // A correct PIN marks the user verified as well as opening the dashboard.
        assertTrue(context.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("verified", false));
    }

    @Test
    public void signInWithPasswordOpensDashboard() {
        // The user exists on the backend with a zero balance, but nothing is saved locally, so
        // sign-in starts from a blank state.
        Backend.addUser("Asha", "9876543210", "secret", 0);
        SignInActivity signIn = start(SignInActivity.class);
        type(signIn, R.id.phoneInput, "9876543210");
        click(signIn, R.id.submit);
        VerifyingActivity verifying = next(signIn, VerifyingActivity.class);
        type(verifying, R.id.passwordInput, "wrong");
        click(verifying, R.id.submit);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        type(verifying, R.id.passwordInput, "secret");
        click(verifying, R.id.submit);
        next(verifying, DashboardActivity.class);
        // A token is saved only after the right password, so it must now be non-empty.
        assertFalse(AppPrefs.getToken(context).isEmpty());
    }

    @Test
    public void signInWithOtpOpensDashboard() {
        Backend.addUser("Asha", "9876543210", "secret", 0);
        SignInActivity signIn = start(SignInActivity.class);
        // An unregistered number is refused on the OTP link before any screen opens.
        type(signIn, R.id.phoneInput, "9999999999");
        click(signIn, R.id.otpLink);
        assertEquals("Mobile number not registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        type(signIn, R.id.phoneInput, "9876543210");
        click(signIn, R.id.otpLink);
        OTPActivity otp = next(signIn, OTPActivity.class);
        type(otp, R.id.otpInput, Backend.otpFor("9876543210"));
        click(otp, R.id.submit);
        next(otp, DashboardActivity.class);
        assertFalse(AppPrefs.getToken(context).isEmpty());
        // OTP sign-in leaves both a token and the signed-in flag, as password sign-up does.
        assertTrue(context.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("signinSuccess", false));
    }

    @Test
    public void forgotPasswordFromSignInReturnsToSignIn() {
        Backend.addUser("Asha", "9876543210", "secret", 0);
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, R.id.forgotLink);
        NewPassActivity reset = next(signIn, NewPassActivity.class);
        // The reset screen reports mode 2 when it is opened from sign-in.
        assertEquals(2, reset.mode);
        type(reset, R.id.phoneInput, "9876543210");
        click(reset, R.id.sendOtp);
        // Sending the OTP toasts the number it went to, and the screen stays open for the code and
        // new password.
        assertEquals("OTP sent to 9876543210", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.otpInput, Backend.otpFor("9876543210"));
        type(reset, R.id.passwordInput, "newsecret");
        click(reset, R.id.submit);
        // A successful change returns to sign-in and toasts the result.
        next(reset, SignInActivity.class);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionOnResetOnlyReturnsToSignIn() {
        NewPassActivity reset = start(NewPassActivity.class, new Intent(context, NewPassActivity.class).putExtra("mode", "1"));
        // Builds the reply by hand with Gson, so no request is needed; it carries a success status
        // with code 505, and its data stays null.
        DataLogIN expired = new Gson().fromJson("{status: 'success', code: '505', message: 'Session expired'}", DataLogIN.class);
        // Calls the callback directly with no Call, as if Retrofit had delivered this parsed
        // reply.
        new ForgotPasswordCallback(reset).onResponse(null, Response.success(expired));
        next(reset, SignInActivity.class);
        // Exactly one screen is started, the sign-in screen, with nothing queued after it.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsFailure() {
        // Points the API at a local port with nothing listening, so the registration request
        // cannot connect.
        System.setProperty("app.api.url", "http://127.0.0.1:1/");
        RegistrationActivity registration = start(RegistrationActivity.class);
        type(registration, R.id.nameInput, "Asha");
        type(registration, R.id.phoneInput, "9876543210");
        click(registration, R.id.submit);
        // The failure path shows the on_api_failure string and hides the progress bar, so the
        // screen does not keep showing progress.
        assertEquals(context.getString(R.string.on_api_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(registration.progressBar));
    }
}
