/*
 * Robolectric tests of where a fresh start of the app lands, depending on the SIM country or,
 * without a SIM, on the country that the IP look-up answers. The file also tests that an
 * interrupted copy of the prebuilt database is redone at the next start. The stubs are started
 * once for the class with "ee" as the look-up's answer, and every test begins from Host.reset().
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.util.Query;
import com.pelnoza.avocado.util.verification.phone.PhoneVerifierActivity;
import com.pelnoza.avocado.util.verification.sms.SmsVerifierActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Runs once before all tests; the "ee" answer is what gives the SIM-less test its Estonian
     * flag and +372 code.
     */
    @BeforeClass
    public static void startStubs() throws Exception {
        Host.startStubs("ee");
    }

    /**
     * Runs after the last test so the next test class can start its own stubs.
     */
    @AfterClass
    public static void stopStubs() {
        Host.stopStubs();
    }

    /**
     * Runs before every test so each one starts from Host's reset state rather than from what the
     * previous test left behind.
     */
    @Before
    public void reset() throws Exception {
        Host.reset();
    }

    /**
     * Compares the flag by the drawable resource that the shadow says the image was created from,
     * since the Drawable objects themselves cannot be compared.
     */
    private void assertPhoneScreen(Activity screen, int flag, String code) {
        assertEquals(PhoneVerifierActivity.class, screen.getClass());
        ImageView ivFlag = screen.findViewById(R.id.ivFlag);
        assertEquals(flag, shadowOf(ivFlag.getDrawable()).getCreatedFromResId());
        assertEquals(code, ((TextView) screen.findViewById(R.id.tvCode)).getText().toString());
    }

    @Test
    public void newUserWithServedSimReachesPhoneScreen() throws Exception {
        // A Lithuanian SIM is served by phone verification, so the screen shows flag_lt and +370.
        assertPhoneScreen(Host.launch("lt"), R.drawable.flag_lt, "+370");
    }

    @Test
    public void frenchSimReachesSmsScreen() throws Exception {
        // A French SIM goes to SMS-code verification instead of the phone number screen.
        assertEquals(SmsVerifierActivity.class, Host.launch("fr").getClass());
    }

    @Test
    public void withoutSimTheIpLookUpGivesTheCountry() throws Exception {
        // A null SIM country leaves the choice to the IP look-up, which answers "ee".
        assertPhoneScreen(Host.launch(null), R.drawable.flag_ee, "+372");
    }

    @Test
    public void aDatabaseCopyThatBreaksOffIsDoneAgainAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Deleting the file forces openDatabase to copy the prebuilt database again.
        app.getDatabasePath("data.db").delete();
        // the copy of the prebuilt database fails after its file was made: here the asset is missing
        Query.get().openDatabase(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                // A newly constructed AssetManager holds no assets.
                return new AssetManager();
            }
        });

        // The reset between the two opens makes the second open behave like the next start of the
        // app.
        Host.reset();
        Query.get().openDatabase(app);
        // The query only succeeds if the second open replaced the broken file with a full copy,
        // whose lessons table starts with 0 rows.
        assertEquals("0", Query.get().getRecord("select count(*) from lessons"));
    }
}
