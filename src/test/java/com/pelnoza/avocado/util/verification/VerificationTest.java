/*
 * Robolectric tests of phone and SMS-code verification against the subscription server that
 * SubscriptionStub answers. The stubs start once with "pl", and before each test a fresh
 * SubscriptionStub records the last request body and path it received. The tests check which
 * dialog and message follow each answer, what gets stored, and that a subscription stored less
 * than a day ago skips the check at start. Clearing the subscription.server property after each
 * test stops one test's server address from reaching the others.
 */
package com.pelnoza.avocado.util.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnoza.avocado.HomeActivity;
import com.pelnoza.avocado.Host;
import com.pelnoza.avocado.ProfileActivity;
import com.pelnoza.avocado.R;
import com.pelnoza.avocado.dialog.subscription.FailedDialog;
import com.pelnoza.avocado.dialog.subscription.SignUpDialog;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.verification.phone.PhoneVerifierActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.SubscriptionStub;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * One hour in milliseconds, 3,600,000, used to age the stored subscription.
     */
    private static final long HOUR = 60 * 60 * 1000;

    @BeforeClass
    public static void startStubs() throws Exception {
        Host.startStubs("pl");
    }

    @AfterClass
    public static void stopStubs() {
        Host.stopStubs();
    }

    @Before
    public void reset() throws Exception {
        Host.reset();
        // A fresh stub per test means getLastRequest() returns "" whenever no request was made.
        Host.useSubscription(new SubscriptionStub(Host.KEY_STORE, 0));
    }

    @After
    public void defaultServer() {
        // Only withoutServerItFails sets the property; clearing it restores the default server for
        // the next test.
        System.clearProperty("subscription.server");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity phoneScreen, String digits) {
        int[] keys = {R.id.tvDigit0, R.id.tvDigit1, R.id.tvDigit2, R.id.tvDigit3, R.id.tvDigit4,
                R.id.tvDigit5, R.id.tvDigit6, R.id.tvDigit7, R.id.tvDigit8, R.id.tvDigit9};
        // Subtracting '0' turns a digit character into the index of its key, so '6' clicks
        // tvDigit6.
        for (char digit : digits.toCharArray()) phoneScreen.findViewById(keys[digit - '0']).performClick();
    }

    /**
     * Taps Continue, checks the verifying state, and returns the dialog that the result shows.
     */
    private static Dialog verify(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.tvContinue).performClick();
        // Continue is disabled while verification runs; the helper then waits for whichever dialog
        // the result shows.
        assertFalse(screen.findViewById(R.id.tvContinue).isEnabled());
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void storeSubscription(String phone, long age) {
        // Options is initialised first so its writes land in the app's preferences, and the
        // "_updated" timestamp is set age milliseconds in the past.
        Options.init(RuntimeEnvironment.getApplication());
        Options.set(Options.PHONE, phone);
        Options.set(Options.PHONE_CODE, "+48");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelnoza.avocado", 0).edit()
                .putLong(Options.PHONE + "_updated", System.currentTimeMillis() - age).commit();
    }

    @Test
    public void unpaidPhoneNumberShowsTheSignUpDialogThatOpensTheLandingPage() throws Exception {
        Activity screen = Host.launch("pl");
        type(screen, "6123456789");
        // Ten digits are typed and backspace removes the last, leaving 612345678.
        screen.findViewById(R.id.ivBackspace).performClick();
        assertEquals("612345678", text(screen, R.id.tvPhone));

        Dialog dialog = verify(screen);

        assertTrue(dialog instanceof SignUpDialog);
        assertEquals(screen.getString(R.string.verification_phone_fail), text(screen, R.id.tvMessage));
        assertTrue(screen.findViewById(R.id.tvContinue).isEnabled());
        // The request joins the dialling code and the number, +48 and 612345678, and goes to the
        // country's /verify/pl path.
        assertEquals("{\"phone\":\"+48612345678\"}", Host.getSubscription().getLastRequest());
        assertEquals("/verify/pl", Host.getSubscription().getLastPath());
        // stored without a timestamp: the next start checks it again
        assertEquals("612345678", Options.get(Options.PHONE));
        assertEquals("+48", Options.get(Options.PHONE_CODE));
        // Without a timestamp, 720 hours are reported as passed, more than the 25 hours that
        // anOlderSubscriptionIsCheckedAgain shows is enough for a new check.
        assertEquals(720, Options.getHoursPassed(Options.PHONE));

        dialog.findViewById(R.id.tvSignUp).performClick();
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        Intent browser = Host.waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The sign-up button dismisses the dialog and opens the server's signup/pl page in a
        // browser.
        assertEquals(System.getProperty("subscription.server") + "signup/pl", browser.getDataString());
    }

    @Test
    public void smsCodeGoesTheSameWay() throws Exception {
        // A French SIM leads to the SMS screen, whose request body carries the code instead of the
        // phone number.
        Activity screen = Host.launch("fr");
        ((EditText) screen.findViewById(R.id.edSmsCode)).setText("1234");

        assertTrue(verify(screen) instanceof SignUpDialog);
        assertEquals(screen.getString(R.string.verification_sms_fail), text(screen, R.id.tvMessage));
        assertEquals("{\"sms\":\"1234\"}", Host.getSubscription().getLastRequest());
        assertEquals("/verify/fr", Host.getSubscription().getLastPath());
    }

    @Test
    public void anEmptyNumberFailsWithoutAsking() throws Exception {
        Activity screen = Host.launch("pl");

        Dialog dialog = verify(screen);

        assertTrue(dialog instanceof FailedDialog);
        // An empty number fails at once with FailedDialog, and no request is sent.
        assertEquals("", Host.getSubscription().getLastRequest());
        dialog.findViewById(R.id.ivClose).performClick();
        assertTrue(shadowOf(dialog).hasBeenDismissed());
    }

    @Test
    public void aCountryWithoutEndpointFails() throws Exception {
        Activity screen = Host.launch("us");
        // The US has no dialling code shown, and verification fails without a request.
        assertEquals("", text(screen, R.id.tvCode));
        type(screen, "5551234");

        assertTrue(verify(screen) instanceof FailedDialog);
        assertEquals("", Host.getSubscription().getLastRequest());
    }

    @Test
    public void withoutServerItFails() throws Exception {
        // No server can be reached at this address, so the failed connection ends in FailedDialog
        // with the phone failure message.
        System.setProperty("subscription.server", "https://localhost:1/");
        Activity screen = Host.launch("pl");
        type(screen, "612345678");

        assertTrue(verify(screen) instanceof FailedDialog);
        assertEquals(screen.getString(R.string.verification_phone_fail), text(screen, R.id.tvMessage));
    }

    @Test
    public void paidOpensProfileThenHomeWithTheStackCleared() throws Exception {
        // A code of "200" marks the number as paid.
        Host.useSubscription(new SubscriptionStub(Host.KEY_STORE, 0) {
            @Override
            protected String getCode() {
                return "200";
            }
        });
        Activity screen = Host.launch("pl");
        type(screen, "612345678");
        screen.findViewById(R.id.tvContinue).performClick();
        Host.waitUntil(() -> text(screen, R.id.tvMessage).equals(screen.getString(R.string.verification_success)));

        // A successful check stores the timestamp now, so 0 hours have passed.
        assertEquals(0, Options.getHoursPassed(Options.PHONE));
        // One second after success the verifier starts Profile and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ProfileActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        Options.set(Options.USER_NAME, "Ann");
        // Once a user name is stored, the success target becomes Home instead of Profile.
        assertEquals(HomeActivity.class, Verifier.get().getClassSuccess());
    }

    @Test
    public void aSubscriptionStoredWithinADayOpensWithoutACheck() throws Exception {
        storeSubscription("612345678", 23 * HOUR);

        // Stored 23 hours ago, the subscription opens Profile directly and no request is sent.
        assertEquals(ProfileActivity.class, Host.launch("pl").getClass());
        assertEquals("", Host.getSubscription().getLastRequest());
    }

    @Test
    public void anOlderSubscriptionIsCheckedAgain() throws Exception {
        storeSubscription("612345678", 25 * HOUR);

        // At 25 hours the start goes back to the phone screen and checks the stored number again.
        assertEquals(PhoneVerifierActivity.class, Host.launch("pl").getClass());
        assertEquals("{\"phone\":\"+48612345678\"}", Host.getSubscription().getLastRequest());
    }
}
