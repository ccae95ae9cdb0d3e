/*
 * Stores key names in a local SQLite table named keys and checks whether a key was recorded on the
 * current day. getDao hands out one shared instance built on the application context. deleteData
 * and addKey hold the class lock, open a writable database, and close it in finally. keyExists
 * opens a readable database and matches rows by key name and by the calendar date of created_at.
 */
package com.elvavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.SqliteUtils;
import com.elvavik.utils.Logger;

import java.util.Calendar;

public class KeysDao {
    private static final String TAG = KeysDao.class.getSimpleName();
    private Context context;
    private static KeysDao self;

    public KeysDao(Context context) {
        // Keeping the application context means the DAO never holds an activity alive, even when a
        // caller passes one.
        this.context = context.getApplicationContext();

    }

    public static KeysDao getDao(Context context) {
        if (self == null) {
            self = new KeysDao(context.getApplicationContext());
        }
        return self;
    }

    public boolean deleteData() {
        // The lock is on the class rather than the instance, so deletes and inserts are serialized
        // across every KeysDao object, not only the shared one.
        synchronized (KeysDao.class) {
            SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
            try {
                Logger.i(TAG, "deleteData");
                // A null where clause with null arguments removes every row in keys.
                db.delete("keys", null, null);
                // true only means no exception was thrown; the affected row count is not
                // consulted.
                return true;
            } catch (Exception e) {
                Logger.e(TAG, "" + e.getMessage());
                e.printStackTrace();
                return false;
            } finally {
                if (db != null) {
                    // The database opened above is closed before returning, so callers never
                    // receive an open handle.
                    db.close();
                }
            }
        }
    }

    public boolean addKey(String key_name) {
        synchronized (KeysDao.class) {
            Logger.i(TAG, "addAdKey");
            SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
            try {
                ContentValues cv = new ContentValues();
                cv.put("key_name", key_name);
                // Only key_name is written; keyExists filters on created_at, which this insert
                // does not set itself.
                db.insert("keys", null, cv);
                return true;
            } catch (Exception e) {
                Logger.e(TAG, "" + e.getMessage());
                e.printStackTrace();
                return false;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    public boolean keyExists(String keyName) {
        SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
        String sql = "select * from keys where DATE(created_at) = ? and key_name = ?;";
        // Today's date is formatted as yyyy-MM-dd to match what SQLite DATE() yields, so a key
        // added on an earlier day does not count. String.valueOf turns a null keyName into the
        // text "null".
        String[] args = new String[]{DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd"), String.valueOf(keyName)};

        // The query runs outside the class lock.
        Cursor c = db.rawQuery(sql, args);
        try {
            Logger.i(TAG, "keyExists :: sql = " + sql + ", count = " + c.getCount() + ", getColumnCount = " + c.getColumnCount());
            // Any number of matching rows gives true, including duplicates left by repeated addKey
            // calls.
            return c.getCount() > 0;
        } finally {
            c.close();
            db.close();
        }
    }
}
