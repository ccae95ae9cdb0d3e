/*
 * One SQLiteOpenHelper per process. getInstance creates it lazily with the application context.
 * onCreate builds the three tables only when the database file is first made, and getWDb or getRDb
 * hand out handles that each carry one extra reference.
 */
package com.elvavik.notification.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own small database (tables keys, followMember, sayHiMember). Callers close each
 * handle after use: every handle handed out holds its own reference, so closing it never closes
 * the database under another caller.
 */
public class SqliteUtils extends SQLiteOpenHelper {

    private static SqliteUtils instance;

    private SqliteUtils(Context context) {
        super(context, "mi_local.db", null, 1);
    }

    public static synchronized SqliteUtils getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the process-wide helper from holding a short-lived
            // Activity.
            instance = new SqliteUtils(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // created_at defaults to local time at insert, so rows need only key_name; stored times
        // are local, not UTC.
        db.execSQL("CREATE TABLE keys (key_name TEXT, created_at TIMESTAMP DEFAULT (datetime('now','localtime')))");
        db.execSQL("CREATE TABLE followMember (member_id TEXT, avatar_url TEXT, content TEXT)");
        db.execSQL("CREATE TABLE sayHiMember (member_id TEXT, created_at TIMESTAMP DEFAULT (datetime('now','localtime')))");
    }

    /**
     * Empty at version 1. If the version in the constructor is raised without code here, existing
     * tables stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized SQLiteDatabase getWDb() {
        SQLiteDatabase db = getWritableDatabase();
        // One reference per handle, matching the caller's close, so the helper's own reference
        // survives it.
        db.acquireReference();
        return db;
    }

    public synchronized SQLiteDatabase getRDb() {
        SQLiteDatabase db = getReadableDatabase();
        db.acquireReference();
        return db;
    }
}
