/*
 * Shows the flag and phone code of the user's country from GeoFinder and Countries, builds the
 * number from digit and backspace taps, and on verification stores the number and the shown code
 * in Options, where PhoneSubscription reads them back. For a country that Countries does not
 * serve, the code text is empty.
 */
package com.pelnoza.avocado.util.verification.phone;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.GeoFinder;
import com.pelnoza.avocado.util.Options;
import com.pelnoza.avocado.util.verification.VerifierActivity;
import com.pelnoza.avocado.util.verification.countries.Countries;

/**
 * The user types the phone number on the keypad, after the flag and phone code of the country.
 */
public class PhoneVerifierActivity extends VerifierActivity {

    private static final int[] DIGITS = {
            R.id.tvDigit0, R.id.tvDigit1, R.id.tvDigit2, R.id.tvDigit3, R.id.tvDigit4,
            R.id.tvDigit5, R.id.tvDigit6, R.id.tvDigit7, R.id.tvDigit8, R.id.tvDigit9};

    private TextView tvPhone;
    private TextView tvCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verification_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's no-argument onCreate runs before any view is looked up.
        onCreate();

        tvPhone = get(R.id.tvPhone);
        tvCode = get(R.id.tvCode);
        ImageView ivFlag = get(R.id.ivFlag);

        String userGeo = GeoFinder.getUserGeo();
        ivFlag.setImageResource(Countries.getFlag(userGeo));
        tvCode.setText(Countries.getPhoneCode(userGeo));

        // The keypad's index is its digit.
        for (int i = 0; i < DIGITS.length; i++) {
            // Each pass makes its own string for the lambda, so tapping key i appends the digit i.
            String digit = String.valueOf(i);
            get(DIGITS[i]).setOnClickListener(v -> tvPhone.append(digit));
        }
        get(R.id.ivBackspace).setOnClickListener(v -> {
            CharSequence phone = tvPhone.getText();
            // The length check keeps a backspace on an empty number from calling subSequence(0,
            // -1).
            if (phone.length() > 0) tvPhone.setText(phone.subSequence(0, phone.length() - 1));
        });

        initStates(get(R.id.cvPhoneNumber), tvPhone, R.string.verification_phone_todo,
                R.string.verification_phone_verifying, R.string.verification_phone_fail);
        // stateNormal is set only after initStates has been given the views and texts.
        stateNormal.set();
    }

    @Override
    protected void prepareVerificationData() {
        Options.set(Options.PHONE, tvPhone.getText().toString());
        Options.set(Options.PHONE_CODE, tvCode.getText().toString());
    }

    @Override
    protected void updateSubscriptionState() {
        // Writes the stored number back through Options.update, the call that Host also uses for a
        // confirmed subscription.
        Options.update(Options.PHONE, Options.get(Options.PHONE));
    }
}
