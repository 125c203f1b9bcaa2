/*
 * Builds, from fixed resource ids, the data behind the relaxation screens: get returns the topic
 * entries with icon, name, details, background and text colour, and getTips returns the tip cards
 * of one topic. The order in get mirrors the cases in getTips: position 0 is the relax topic and
 * case 0 its ten tips, position 1 the sleep topic and case 1 its eight tips. Each call builds new
 * lists and new Entry objects, so a caller that changes a returned list does not affect later
 * calls.
 */
package com.pelnoza.avocado.model.relaxations;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.Entry;

import java.util.ArrayList;

public class Relaxations {
    /**
     * Adding a topic here also needs a matching case in getTips, which has only cases 0 and 1 and
     * returns an empty list for any other index.
     */
    public static ArrayList<Entry> get() {
        ArrayList<Entry> relaxations = new ArrayList<>();

        // Entries are built with chained with- calls; topic entries set text and text colour,
        // which the tip entries below leave unset.
        relaxations.add(new Entry()
                .withIcon(R.drawable.ic_relaxation_relax)
                .withText(R.string.relaxations_name_01)
                .withDetails(R.string.relaxations_details_01)
                .withBackground(R.drawable.bg_entry_pink)
                .withTextColor(R.color.text_pink));

        relaxations.add(new Entry()
                .withIcon(R.drawable.ic_relaxation_sleep)
                .withText(R.string.relaxations_name_02)
                .withDetails(R.string.relaxations_details_02)
                .withBackground(R.drawable.bg_entry_violet)
                .withTextColor(R.color.text_violet));

        return relaxations;
    }

    /**
     * Returns a new list of the tip cards for one topic index; each card sets only icon, details
     * and background.
     */
    public static ArrayList<Entry> getTips(int index) {
        ArrayList<Entry> tips = new ArrayList<>();
        // There is no default branch, so an index other than 0 or 1, such as -1 or 2, skips both
        // cases and returns an empty list instead of failing.
        switch (index) {
            case 0:
                // Ten relax cards in order 01 to 10; each card's drawable, string and background
                // ids share its number, so a new card needs all three resources.
                tips.add(new Entry()
                        .withIcon(R.drawable.relax_01)
                        .withDetails(R.string.relax_01)
                        .withBackground(R.drawable.bg_relax_01));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_02)
                        .withDetails(R.string.relax_02)
                        .withBackground(R.drawable.bg_relax_02));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_03)
                        .withDetails(R.string.relax_03)
                        .withBackground(R.drawable.bg_relax_03));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_04)
                        .withDetails(R.string.relax_04)
                        .withBackground(R.drawable.bg_relax_04));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_05)
                        .withDetails(R.string.relax_05)
                        .withBackground(R.drawable.bg_relax_05));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_06)
                        .withDetails(R.string.relax_06)
                        .withBackground(R.drawable.bg_relax_06));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_07)
                        .withDetails(R.string.relax_07)
                        .withBackground(R.drawable.bg_relax_07));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_08)
                        .withDetails(R.string.relax_08)
                        .withBackground(R.drawable.bg_relax_08));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_09)
                        .withDetails(R.string.relax_09)
                        .withBackground(R.drawable.bg_relax_09));

                tips.add(new Entry()
                        .withIcon(R.drawable.relax_10)
                        .withDetails(R.string.relax_10)
                        .withBackground(R.drawable.bg_relax_10));
                // Without this break, case 0 would fall through and also append the eight sleep
                // cards.
                break;
            case 1:
                // Eight sleep cards, numbered 01 to 08 in the same way.
                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_01)
                        .withDetails(R.string.sleep_01)
                        .withBackground(R.drawable.bg_sleep_01));

                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_02)
                        .withDetails(R.string.sleep_02)
                        .withBackground(R.drawable.bg_sleep_02));

                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_03)
                        .withDetails(R.string.sleep_03)
                        .withBackground(R.drawable.bg_sleep_03));

                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_04)
                        .withDetails(R.string.sleep_04)
                        .withBackground(R.drawable.bg_sleep_04));

                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_05)
                        .withDetails(R.string.sleep_05)
                        .withBackground(R.drawable.bg_sleep_05));

                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_06)
                        .withDetails(R.string.sleep_06)
                        .withBackground(R.drawable.bg_sleep_06));

                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_07)
                        .withDetails(R.string.sleep_07)
                        .withBackground(R.drawable.bg_sleep_07));

                tips.add(new Entry()
                        .withIcon(R.drawable.sleep_08)
                        .withDetails(R.string.sleep_08)
                        .withBackground(R.drawable.bg_sleep_08));
                break;
        }
        return tips;
    }
}
