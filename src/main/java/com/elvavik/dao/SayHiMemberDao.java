/*
 * Records which members were greeted and answers, for the current day, who was greeted and whether
 * one member was. Each method gets a database handle from SqliteUtils, runs one insert or one
 * query, and closes the handle in finally. Writes are serialized on the class lock; reads are not.
 */
package com.elvavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvavik.model.Member;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.SqliteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The members greeted today, kept in the table "sayHiMember"; a greeting counts for its day only.
 */
public class SayHiMemberDao {

    private Context context;
    private static SayHiMemberDao dao;

    /**
     * Keeps the application context so the DAO never holds an activity.
     */
    public SayHiMemberDao(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the shared instance on the first call; later calls return it and ignore their
     * context.
     */
    public static SayHiMemberDao getDao(Context context) {
        if (dao == null) {
            dao = new SayHiMemberDao(context.getApplicationContext());
        }
        return dao;
    }

    /**
     * Stores only member_id, so the day filter in the reads depends on created_at being filled
     * when the row is inserted.
     */
    public void addSayHiMember(String memberId) {
        synchronized (SayHiMemberDao.class) {
            SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
            try {
                ContentValues cv = new ContentValues();
                cv.put("member_id", memberId);
                db.insert("sayHiMember", null, cv);
            } finally {
                db.close();
            }
        }
    }

    /**
     * The members greeted today; only their ids are set.
     */
    public List<Member> getSayHiMenberList() {
        List<Member> list = new ArrayList<Member>();
        SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
        // distinct keeps one row per member, so greeting the same member twice today still yields
        // one Member. A row matches only when DateUtils.today() has the same text form as SQLite's
        // DATE().
        Cursor c = db.rawQuery("select distinct member_id from sayHiMember where DATE(created_at) = ?;",
                new String[]{DateUtils.today()});
        try {
            while (c.moveToNext()) {
                Member member = new Member();
                member.setId(c.getString(0));
                list.add(member);
            }
        } finally {
            c.close();
            db.close();
        }
        return list;
    }

    public boolean saidHi(String memberId) {
        SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
        // A null id is sent as the text "null".
        Cursor c = db.rawQuery("select member_id from sayHiMember where DATE(created_at) = ? and member_id = ?;",
                new String[]{DateUtils.today(), String.valueOf(memberId)});
        try {
            // True when today has at least one greeting row for this id; duplicate rows make no
            // difference.
            return c.getCount() > 0;
        } finally {
            c.close();
            db.close();
        }
    }
}
