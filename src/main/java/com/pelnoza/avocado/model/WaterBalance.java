/*
 * Tracks the water volume for the current calendar day in the water table. The constructor finds
 * or creates that day's row and loads its volume. increaseVolume and decreaseVolume move it by one
 * glass of 200, clamped to 0..10000, and each change is written back to the database at once.
 */
package com.pelnoza.avocado.model;

import com.pelnoza.avocado.model.calendar.AvocadoCalendar;
import com.pelnoza.avocado.util.Query;

public class WaterBalance {
    private static final int GLASS_VOLUME = 200;
    private static final int MAX_VOLUME = 10_000;
    /**
     * Cached copy of the row's volume, kept equal to the database by setVolume.
     */
    private int volume;
    private String id;

    public WaterBalance() {
        String calendarId = new AvocadoCalendar().getCurrentId();
        init(calendarId);
    }

    private void init(String calendarId) {
        String selectQuery = " select pk from water where calendar_id = ?";
        String[] params = new String[]{calendarId};
        id = Query.get().getRecord(selectQuery, params);

        // An empty result means the day has no row yet. One is inserted with volume 0, then
        // selected again to get its new pk.
        if (id.isEmpty()) {
            String insertQuery = " insert into water(calendar_id, volume) values(?, 0)";
            Query.get().execute(insertQuery, params);

            id = Query.get().getRecord(selectQuery, params);
        }

        selectQuery = "select volume from water where pk = " + id;
        volume = Integer.parseInt(Query.get().getRecord(selectQuery));
    }

    public int getVolume() {
        return volume;
    }

    public void increaseVolume() {
        // Clamps at the top: 9900 is above 9800, so it becomes 10000 rather than 10100, while 9800
        // steps normally to 10000.
        if (volume > MAX_VOLUME - GLASS_VOLUME) {
            setVolume(MAX_VOLUME);
        } else {
            int fluid = volume + GLASS_VOLUME;
            setVolume(fluid);
        }
    }

    public void decreaseVolume() {
        // Clamps at zero: 150 becomes 0 rather than -50.
        if (volume < GLASS_VOLUME) {
            setVolume(0);
        } else {
            int fluid = volume - GLASS_VOLUME;
            setVolume(fluid);
        }
    }

    /**
     * Updates the field first and then the row, so getVolume reflects the change even before the
     * update runs.
     */
    private void setVolume(int value) {
        volume = value;

        String query = "update water set volume = ? where pk = ?";
        String[] params = new String[]{String.valueOf(value), id};

        Query.get().execute(query, params);
    }
}
