/*
 * Keeps a static table from a geo code to its list of info articles. init builds it once for three
 * codes, each list pairing the about, terms and support captions with HTML file names that carry
 * that code. get looks up the user's geo and falls back to the English list; called before init,
 * it returns null because the map is still empty.
 */
package com.pelnoza.avocado.util.info;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.util.GeoFinder;

import java.util.ArrayList;
import java.util.HashMap;

public class Info {

    private static final HashMap<String, ArrayList<InfoArticle>> info = new HashMap<>();

    public static void init() {
        info.put("en", getList("en"));
        info.put("kw", getList("kw"));
        info.put("fr", getList("fr"));
    }

    private static ArrayList<InfoArticle> getList(String prefix) {
        int[] defaultNames = {
                R.string.info_about,
                R.string.info_terms,
                R.string.info_support};

        return getList(prefix, defaultNames);
    }

    private static ArrayList<InfoArticle> getList(String prefix, int[] names) {
        ArrayList<InfoArticle> items = new ArrayList<>();

        for (int i = 0; i < names.length; i++) {
            // File numbers start at 1, so for prefix fr the second article uses the file
            // fr_info_2.
            String fileName = prefix + "_info_" + (i + 1);
            items.add(new InfoArticle(names[i], fileName));
        }

        return items;
    }

    public static ArrayList<InfoArticle> get() {
        String userGeo = GeoFinder.getUserGeo();
        if (info.containsKey(userGeo)) {
            return info.get(userGeo);
        }

        return info.get("en");
    }

}
