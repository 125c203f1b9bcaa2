package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.util.verification.phone.PhoneVerifierActivity;
import com.pelnoza.avocado.util.verification.sms.SmsVerifierActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void startStubs() throws Exception {
        Host.startStubs("ee");
    }

    @AfterClass
    public static void stopStubs() {
        Host.stopStubs();
    }

    @Before
    public void reset() throws Exception {
        Host.reset();
    }

    private Activity start(String simCountry) throws Exception {
        TelephonyManager telephony = (TelephonyManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (simCountry == null) {
            shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        } else {
            shadowOf(telephony).setSimCountryIso(simCountry);
        }
        Robolectric.buildActivity(StartActivity.class).setup();
        return Host.open(Host.waitForStartedActivity());
    }

    private void assertPhoneScreen(Activity screen, int flag, String code) {
        assertEquals(PhoneVerifierActivity.class, screen.getClass());
        ImageView ivFlag = screen.findViewById(R.id.ivFlag);
        assertEquals(flag, shadowOf(ivFlag.getDrawable()).getCreatedFromResId());
        assertEquals(code, ((TextView) screen.findViewById(R.id.tvCode)).getText().toString());
    }

    @Test
    public void newUserWithServedSimReachesPhoneScreen() throws Exception {
        assertPhoneScreen(start("lt"), R.drawable.flag_lt, "+370");
    }

    @Test
    public void frenchSimReachesSmsScreen() throws Exception {
        assertEquals(SmsVerifierActivity.class, start("fr").getClass());
    }

    @Test
    public void withoutSimTheIpLookUpGivesTheCountry() throws Exception {
        assertPhoneScreen(start(null), R.drawable.flag_ee, "+372");
    }
}
