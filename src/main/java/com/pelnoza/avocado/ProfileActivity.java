/*
 * Shows and edits the user's profile: a name, a gender picked by tapping one of two views, and a
 * weight, all read from and written to Options. onCreate fills the form from stored values. When
 * no name is stored, it treats the user as unregistered and points three menu items at a
 * registration dialog. Gender is written to Options as soon as it is picked. Name, weight and the
 * derived daily water goal are only written by saveProfileData after all three fields pass
 * validation, which then opens HomeActivity.
 */
package com.pelnoza.avocado;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.util.App;
import com.pelnoza.avocado.util.Options;

public class ProfileActivity extends BaseActivity {

    private TextView tvError;
    private EditText edUserName, edUserWeight;
    private View ivMale, ivFemale;
    private ImageView ivErrorName, ivErrorGender, ivErrorWeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String userName = Options.get(Options.USER_NAME);
        // An empty stored name is the only sign used here that the user has not registered yet.
        boolean userIsRegistered = !userName.isEmpty();

        new Header(this)
                .withImage(R.drawable.avocado_profile)
                .withCaption(R.string.caption_profile)
                .build();

        BottomMenu menu = new BottomMenu(this)
                .withActiveIndex(MENU_PROFILE)
                .build(userIsRegistered);

        TextView tvToDo = get(R.id.tvToDo);
        TextView tvContinue = get(R.id.tvContinue);
        TextView tvInfo = get(R.id.tvInfo);
        edUserName = get(R.id.edUserName);
        edUserWeight = get(R.id.edUserWeight);
        ivMale = get(R.id.ivMale);
        ivFemale = get(R.id.ivFemale);
        ivErrorName = get(R.id.ivErrorName);
        ivErrorGender = get(R.id.ivErrorGender);
        ivErrorWeight = get(R.id.ivErrorWeight);
        tvError = get(R.id.tvError);

        ivMale.setOnClickListener(v -> onGenderClick(0));
        ivFemale.setOnClickListener(v -> onGenderClick(1));
        tvContinue.setOnClickListener(v -> saveProfileData());
        tvInfo.setOnClickListener(v -> start(InfoActivity.class));

        // Unregistered users can't leave through the home, calendar or notifications menu items;
        // tapping any of them shows the registration dialog instead.
        if (!userIsRegistered) {
            AlertDialog dialog = App.getRegistrationAlertDialog(this);
            menu.get(MENU_HOME).setOnClickListener(v -> dialog.show());
            menu.get(MENU_CALENDAR).setOnClickListener(v -> dialog.show());
            menu.get(MENU_NOTIFICATIONS).setOnClickListener(v -> dialog.show());
            tvToDo.setVisibility(View.VISIBLE);
            tvContinue.setText(R.string.bn_continue);
        }

        edUserName.setText(Options.get(Options.USER_NAME));
        // Runs the click handler with the stored gender, or App.UNDEFINED if none is stored, to
        // highlight the matching view; this also writes that value back to Options.
        onGenderClick(Options.getInt(Options.USER_GENDER, App.UNDEFINED));

        String userWeight = String.valueOf(Options.getInt(Options.USER_WEIGHT));
        // Leading zeros are stripped, so a stored weight of 0 shows as an empty field rather than
        // "0".
        edUserWeight.setText(userWeight.replaceFirst("^0+", ""));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

    /**
     * 0 highlights ivMale and 1 highlights ivFemale; any other value leaves both unhighlighted.
     * The choice is saved right away, so saveProfileData reads gender from Options rather than
     * from the views.
     */
    private void onGenderClick(int gender) {
        ivMale.setBackgroundResource(gender == 0 ? R.drawable.view_active : R.drawable.view_static);
        ivFemale.setBackgroundResource(gender == 1 ? R.drawable.view_active : R.drawable.view_static);
        Options.setInt(Options.USER_GENDER, gender);
    }

    private void saveProfileData() {
        String userName = edUserName.getText().toString();
        String userWeight = edUserWeight.getText().toString().replaceFirst("^0+", "");
        boolean error = false;

        // Clears the marks from a previous attempt so only the current failures show.
        setNormalState();

        if (userName.isEmpty()) {
            ivErrorName.setVisibility(View.VISIBLE);
            error = true;
        }

        if (Options.getInt(Options.USER_GENDER) == App.UNDEFINED) {
            ivErrorGender.setVisibility(View.VISIBLE);
            error = true;
        }

        // Checked after stripping leading zeros, so weights below 10 fail: "7" and "07" both end
        // up one character long.
        if (userWeight.length() < 2) {
            ivErrorWeight.setVisibility(View.VISIBLE);
            error = true;
        }

        // All three checks run before returning, so every failing field gets its mark at once.
        if (error) {
            tvError.setVisibility(View.VISIBLE);
            return;
        }

        int weight = Integer.parseInt(userWeight);
        int gender = Options.getInt(Options.USER_GENDER);

        Options.set(Options.USER_NAME, userName);
        Options.setInt(Options.USER_WEIGHT, weight);
        // The goal is 35 per unit of weight for gender 0 and 30 otherwise; a weight of 70 gives
        // 2450 or 2100.
        Options.setInt(Options.WATER_DAILY_GOAL, weight * (gender == 0 ? 35 : 30));

        Toast.makeText(this, R.string.profile_success, Toast.LENGTH_SHORT).show();
        start(HomeActivity.class);
    }

    private void setNormalState() {
        ivErrorName.setVisibility(View.GONE);
        ivErrorGender.setVisibility(View.GONE);
        ivErrorWeight.setVisibility(View.GONE);
        tvError.setVisibility(View.INVISIBLE);
    }
}
