/*
 * Keeps two static maps keyed by country, one to the phone code and one to the flag drawable,
 * filled by init from a string array whose item i pairs with FLAGS[i]. init must run before the
 * getters, which otherwise see empty maps and answer "" and 0.
 */
package com.pelnoza.avocado.util.verification.countries;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.App;

import java.util.HashMap;
import java.util.Set;

/**
 * The countries the app serves. Each item of R.array.phoneCodes is "country:phone code", in the
 * order of FLAGS.
 */
public class Countries {

    private static final int[] FLAGS = {
            R.drawable.flag_ba, R.drawable.flag_be, R.drawable.flag_bg, R.drawable.flag_ch,
            R.drawable.flag_cy, R.drawable.flag_cz, R.drawable.flag_ee, R.drawable.flag_fi,
            R.drawable.flag_fr, R.drawable.flag_gr, R.drawable.flag_hr, R.drawable.flag_iq,
            R.drawable.flag_lt, R.drawable.flag_lu, R.drawable.flag_lv, R.drawable.flag_mk,
            R.drawable.flag_pl, R.drawable.flag_qa, R.drawable.flag_ro, R.drawable.flag_rs,
            R.drawable.flag_sa, R.drawable.flag_ua};

    private static final HashMap<String, String> phoneCodes = new HashMap<>();
    private static final HashMap<String, Integer> flags = new HashMap<>();

    public static void init() {
        String[] items = App.getResources().getStringArray(R.array.phoneCodes);

        for (int i = 0; i < items.length; i++) {
            // Only the first two parts are used, so an item without a colon throws on item[1].
            String[] item = items[i].split(":");
            phoneCodes.put(item[0], item[1]);
            flags.put(item[0], FLAGS[i]);
        }
    }

    /**
     * The key set is a live view of phoneCodes, not a copy.
     */
    public static Set<String> getCodes() {
        return phoneCodes.keySet();
    }

    /**
     * A country the app does not serve has no phone code ("") and no flag (0).
     */
    public static String getPhoneCode(String country) {
        return phoneCodes.getOrDefault(country, "");
    }

    public static int getFlag(String country) {
        return flags.getOrDefault(country, 0);
    }
}
