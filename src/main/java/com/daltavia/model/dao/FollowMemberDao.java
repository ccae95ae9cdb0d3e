/*
 * Reads and writes the local SQLite table followMember, whose rows keep a member_id, avatar_url
 * and content. getDao hands out one lazily created static instance bound to the application
 * context. clear and insert open the writable database inside a lock on the class and close it in
 * finally. The two list queries also close it and rebuild Member objects from those three columns.
 */
package com.daltavia.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elvavik.notification.utils.SqliteUtils;
import com.daltavia.model.Member;

import java.util.ArrayList;
import java.util.List;

public class FollowMemberDao {

    private Context context;
    private static FollowMemberDao dao;

    public FollowMemberDao(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance; later calls return that instance whatever
     * context is passed.
     */
    public static FollowMemberDao getDao(Context context) {
        if (dao == null) {
            dao = new FollowMemberDao(context.getApplicationContext());
        }
        return dao;
    }

    // 清除所有记录
    public boolean clear() {
        // Returns true once the delete runs without throwing and false after a logged exception;
        // finally closes the database on both paths.
        synchronized (FollowMemberDao.class) {
            SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
            try {
                db.delete("followMember", null, null);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return false;
        }
    }

    /**
     * db.insert reports failure by returning -1 rather than throwing, and that value is dropped
     * here, so true means only that no exception escaped.
     */
    public boolean insert(ContentValues v) {
        synchronized (FollowMemberDao.class) {
            SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
            try {
                db.insert("followMember", null, v);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return false;

        }
    }

    // 查询所有
    public List<Member> selectAll() {
        // Returns an empty list for an empty table and null if the query or a column lookup
        // throws, so callers must handle both.
        SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
        try {
            List<Member> memberList = new ArrayList<Member>();
            String sql = "select * from followMember;";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                Member m = new Member();
                m.member_id = (cursor.getString(cursor.getColumnIndex("member_id")));
                m.avatar_url = (cursor.getString(cursor.getColumnIndex("avatar_url")));
                m.content = (cursor.getString(cursor.getColumnIndex("content")));
                memberList.add(m);
            }
            cursor.close();
            return memberList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    /**
     * Same as selectAll but capped by LIMIT. For example, number 5 returns at most five rows, in
     * no set order. SQLite treats a negative limit as no cap.
     */
    public List<Member> selectSome(int number) {
        SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
        try {
            List<Member> memberList = new ArrayList<Member>();
            String sql = "select * from followMember limit "+ number +";";
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                Member m = new Member();
                m.member_id = (cursor.getString(cursor.getColumnIndex("member_id")));
                m.avatar_url = (cursor.getString(cursor.getColumnIndex("avatar_url")));
                m.content = (cursor.getString(cursor.getColumnIndex("content")));
                memberList.add(m);
            }
            cursor.close();
            return memberList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    /**
     * True when at least one row has this member_id. The id is bound as a parameter, and
     * String.valueOf turns a null id into the text "null".
     */
    public boolean select(String member) {
        boolean is_exist = false;
        SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
        String sql = "select * from followMember where member_id = ?;";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(member) });
        if (cursor.getCount() > 0) {
            is_exist = true;
            cursor.close();
        } else {
            cursor.close();
        }
        return is_exist;
    }

    // 更新某个成员的记录
    public int update(String whereCasue, ContentValues v) {
        // Sets the given columns on rows whose member_id equals whereCasue and returns how many
        // rows changed, 0 when none match.
        SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
        return db.update("followMember", v, "member_id=?", new String[] { whereCasue });
    }
}
