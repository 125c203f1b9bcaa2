/*
 * Provides the app's SQLite database. On first use it copies data.db from the assets into the
 * app's databases folder, then opens it for writing through SQLiteOpenHelper. The constructor
 * opens the database at once and keeps it in db, which execute, getRecord and getDataset use. If
 * the file can't be prepared, db stays null, and those methods then do nothing or return empty
 * results instead of failing.
 */
package com.pelnoza.avocado.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

    private static final String DB_NAME = "data.db";
    private static final int DB_VERSION = 1;

    private final Context context;
    private final File file;
    private final SQLiteDatabase db;


    /**
     * context and file must be assigned before getDatabase runs, because createDatabaseFile and
     * copyDatabaseFile read both of them.
     */
    Database(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        file = context.getDatabasePath(DB_NAME);
        db = getDatabase();
    }


    private SQLiteDatabase getDatabase() {
        if (createDatabaseFile()) {
            return this.getWritableDatabase();
        }
        return null;
    }


    /**
     * Returns true at once when the file exists, without copying, so a changed asset never
     * replaces an existing database file. Otherwise it creates the databases folder (a single
     * level under dataDir), creates an empty file and fills it from the asset. It returns false
     * when the folder can't be made or when createNewFile finds the file already there, and db is
     * then null.
     */
    private boolean createDatabaseFile() {

        if (file.exists()) return true;

        String path = context.getApplicationInfo().dataDir + "/databases";
        File dir = new File(path);

        if (dir.exists() == false) {
            if (dir.mkdir() == false) return false;
        }

        try {
            if (file.createNewFile()) {
                copyDatabaseFile();
                return true;
            }
        } catch (IOException e) {
            // A partial copy is removed, so that the next start copies the asset again.
            file.delete();
            return false;
        }
        return false;
    }


    /**
     * Copies in 1024-byte chunks until read returns -1 at the end of the stream.
     * Try-with-resources closes both streams even when a read or write throws, and the IOException
     * then reaches createDatabaseFile.
     */
    private void copyDatabaseFile() throws IOException {

        try (InputStream iStream = context.getAssets().open(DB_NAME);
             OutputStream oStream = new FileOutputStream(file)) {

            byte[] buffer = new byte[1024];
            int length;

            while ((length = iStream.read(buffer)) > 0) {
                oStream.write(buffer, 0, length);
            }

            oStream.flush();
        }
    }


    /**
     * Closes the database opened in the constructor before the helper's own close.
     */
    @Override
    public synchronized void close() {
        if (db != null) db.close();
        super.close();
    }

    /**
     * Empty because the tables come ready in the copied asset. onUpgrade is empty too, so raising
     * DB_VERSION changes no schema or data in an existing file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) { }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }


    // interface methods

    void execute(String sql, String[] args) {
        if (db == null) return;
        db.execSQL(sql, args);
    }

    /**
     * Returns column 0 of the first row. A missing database and a query with no rows both give "",
     * so callers can't tell these two cases apart.
     */
    String getRecord(String sql, String[] args) {
        if (db == null) return "";
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToFirst() == false) { cursor.close(); return ""; }
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * Reads every row, in cursor order, into an array of its column values as strings. When
     * moveToFirst is false there are no rows, and an empty list is returned.
     */
    ArrayList<String[]> getDataset(String sql, String[] args) {
        if (db == null) return new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        if (cursor.moveToFirst() == false) { cursor.close(); return new ArrayList<>(); }
        ArrayList<String[]> dataSet = new ArrayList<>();
        int columnsCount = cursor.getColumnCount();
        while (cursor.isAfterLast() == false) {
            String[] record = new String[columnsCount];
            for (int i = 0; i < columnsCount; i++) {
                record[i] = cursor.getString(i);
            }
            dataSet.add(record);
            cursor.moveToNext();
        }
        cursor.close();
        return dataSet;
    }

}
