/*
 * Single shared access point to the app's Database. get returns the one Query instance,
 * openDatabase creates the Database on its first call, and the query methods pass SQL straight to
 * it, with an empty argument array when none is given. openDatabase must run before any query,
 * because db is null until then.
 */
package com.pelnoza.avocado.util;

import android.content.Context;

import java.util.ArrayList;

public class Query {

    private static volatile Query self;

    private volatile Database db;


    public static synchronized Query get() {
        if (self == null) { self = new Query(); }
        return self;
    }


    /**
     * Later calls keep the first Database and ignore their context.
     */
    public void openDatabase(Context context) {
        if (db == null) db = new Database(context);
    }


    public void execute(String sql) {
        db.execute(sql, new String[0]);
    }

    public void execute(String sql, String[] args) {
        db.execute(sql, args);
    }


    public String getRecord(String sql) {
        return db.getRecord(sql, new String[0]);
    }

    public String getRecord(String sql, String[] args) {
        return db.getRecord(sql, args);
    }


    public ArrayList<String[]> getDataset(String sql) {
        return db.getDataset(sql, new String[0]);
    }

    public ArrayList<String[]> getDataset(String sql, String[] args) {
        return db.getDataset(sql, args);
    }


    public ArrayList<String> getDataColumn(String sql) {
        return getDataColumn(sql, new String[0]);
    }

    /**
     * Keeps only column 0 of each row: rows {"3","a"} and {"1","b"} give ["3", "1"].
     * App.getRandomOrder reads its shuffled ids this way.
     */
    public ArrayList<String> getDataColumn(String sql, String[] args) {
        ArrayList<String[]> dataset = db.getDataset(sql, args);
        ArrayList<String> dataColumn = new ArrayList<>();
        for (String[] record : dataset) dataColumn.add(record[0]);
        return dataColumn;
    }

}
