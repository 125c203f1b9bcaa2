/*
 * Holds the fixed definitions of the three challenges and their illustrated descriptions. get
 * builds a new Challenge with its resources and a 10-day duration. getDescription builds the
 * icon-and-text entries shown by ChallengeDescriptionAdapter.
 */
package com.pelnoza.avocado.model.challenges;

import com.pelnoza.avocado.R;
import com.pelnoza.avocado.model.Entry;

import java.util.ArrayList;

/**
 * data source
 */
public class Challenges {

    /**
     * The number of challenges defined here, matching ids 1, 2 and 3 in get and getDescription.
     */
    public static final int COUNT = 3;

    /**
     * Returns a new object on every call. Its database methods work on shared rows keyed by the
     * id, so two instances with the same id act on the same progress.
     */
    public static Challenge get(int id) {
        switch (id) {
            case 2:
                return new Challenge(2)
                        .withIcon(R.drawable.ic_challenge_02)
                        .withName(R.string.challenges_name_02)
                        .withDetails(R.string.challenges_details_02)
                        .withFullName(R.string.challenges_full_name_02)
                        .withStatsString(R.string.challenges_stats_string_02)
                        .withDuration(10);
            case 3:
                return new Challenge(3)
                        .withIcon(R.drawable.ic_challenge_03)
                        .withName(R.string.challenges_name_03)
                        .withDetails(R.string.challenges_details_03)
                        .withFullName(R.string.challenges_full_name_03)
                        .withStatsString(R.string.challenges_stats_string_03)
                        .withDuration(10);
            // Any id other than 2 or 3, including 0 and negative numbers, falls through to
            // challenge 1.
            default:
                return new Challenge(1)
                        .withIcon(R.drawable.ic_challenge_01)
                        .withName(R.string.challenges_name_01)
                        .withDetails(R.string.challenges_details_01)
                        .withFullName(R.string.challenges_full_name_01)
                        .withStatsString(R.string.challenges_stats_string_01)
                        .withDuration(10);
        }
    }

    /**
     * Challenge 1 has four description entries and challenges 2 and 3 have three each. An unknown
     * id, unlike in get, returns an empty list.
     */
    public static ArrayList<Entry> getDescription(int challengeId) {
        ArrayList<Entry> description = new ArrayList<>();

        switch (challengeId) {
            case 1:
                description.add(new Entry().withIcon(R.drawable.challenge_01_01)
                        .withText(R.string.challenge_01_01));
                description.add(new Entry().withIcon(R.drawable.challenge_01_02)
                        .withText(R.string.challenge_01_02));
                description.add(new Entry().withIcon(R.drawable.challenge_01_03)
                        .withText(R.string.challenge_01_03));
                description.add(new Entry().withIcon(R.drawable.challenge_01_04)
                        .withText(R.string.challenge_01_04));
                break;
            case 2:
                description.add(new Entry().withIcon(R.drawable.challenge_02_01)
                        .withText(R.string.challenge_02_01));
                description.add(new Entry().withIcon(R.drawable.challenge_02_02)
                        .withText(R.string.challenge_02_02));
                description.add(new Entry().withIcon(R.drawable.challenge_02_03)
                        .withText(R.string.challenge_02_03));
                break;
            case 3:
                description.add(new Entry().withIcon(R.drawable.challenge_03_01)
                        .withText(R.string.challenge_03_01));
                description.add(new Entry().withIcon(R.drawable.challenge_03_02)
                        .withText(R.string.challenge_03_02));
                description.add(new Entry().withIcon(R.drawable.challenge_03_03)
                        .withText(R.string.challenge_03_03));
                break;
        }

        return description;
    }
}
