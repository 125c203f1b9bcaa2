/*
 * Fills in the registration form of a profile screen launched without a user name and checks both
 * what is saved in Options and how each faulty field is marked. The fill helper enters a name,
 * optionally taps a gender view, enters a weight and presses continue. Tests then read error views
 * through shown, or read Options.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnoza.avocado.util.Options;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Activity profile;

    @Before
    public void openProfile() throws Exception {
        Host.reset();
        // A null name opens the profile screen as a registration form.
        profile = Host.launchSubscribed(null, "pl");
    }

    private void fill(String name, int genderView, String weight) {
        ((EditText) profile.findViewById(R.id.edUserName)).setText(name);
        // Passing 0 skips choosing a gender, which leaves that field at fault.
        if (genderView != 0) profile.findViewById(genderView).performClick();
        ((EditText) profile.findViewById(R.id.edUserWeight)).setText(weight);
        profile.findViewById(R.id.tvContinue).performClick();
    }

    private boolean shown(int id) {
        return profile.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void newUserSavesTheProfileAndGoesHome() throws Exception {
        assertEquals(ProfileActivity.class, profile.getClass());
        assertTrue(shown(R.id.tvToDo));
        assertEquals(profile.getString(R.string.bn_continue), ((TextView) profile.findViewById(R.id.tvContinue)).getText().toString());
        // Before registering, the menu shows the "to do" question instead of moving to home.
        profile.findViewById(R.id.cvMenuHome).performClick();
        assertEquals(profile.getString(R.string.registration_todo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        fill("Ann", R.id.ivFemale, "60");

        assertEquals(profile.getString(R.string.profile_success), ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), Host.waitForStartedActivity().getComponent().getClassName());
        assertEquals("Ann", Options.get(Options.USER_NAME));
        assertEquals(60, Options.getInt(Options.USER_WEIGHT));
        // A woman's goal is 30 per kilogram: 60 kg gives 1800.
        assertEquals(60 * 30, Options.getInt(Options.WATER_DAILY_GOAL));
    }

    @Test
    public void eachFaultIsMarked() {
        // An empty name, no gender and a weight of 7 each fail, and a general error text is shown.
        fill("", 0, "7");
        assertTrue(shown(R.id.ivErrorName) && shown(R.id.ivErrorGender) && shown(R.id.ivErrorWeight) && shown(R.id.tvError));

        fill("Bob", R.id.ivMale, "7");
        assertTrue(!shown(R.id.ivErrorName) && !shown(R.id.ivErrorGender) && shown(R.id.ivErrorWeight));
        // A valid name and gender are not saved while the weight still fails.
        assertEquals("", Options.get(Options.USER_NAME));
    }

    @Test
    public void leadingZerosAreDroppedAndMenGetThirtyFivePerKilo() {
        // "080" is read as 80, and a man's goal is 35 per kilogram: 80 kg gives 2800.
        fill("Bob", R.id.ivMale, "080");
        assertEquals(80, Options.getInt(Options.USER_WEIGHT));
        assertEquals(80 * 35, Options.getInt(Options.WATER_DAILY_GOAL));

        fill("Bob", R.id.ivMale, "08");
        // "08" is read as 8 and, like 7, is rejected.
        assertTrue(shown(R.id.ivErrorWeight));
    }
}
