/*
 * Wraps one SQLite table of (type, content, time) rows behind a single process-wide helper,
 * created lazily on the application context. insert deletes any row with the same type and keyword
 * and then adds a fresh one, inside one transaction. A keyword therefore appears at most once per
 * type, and its time is reset to the moment of the latest search.
 */
package com.lanlalor.xiubo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.hn.library.App;

/**
 * Keeps the search history per search page (type) in a local database; a keyword searched again
 * moves to the newest place instead of being stored twice.
 */
public class HnSearchHistoryHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "search_history";
    private static final String COL_TYPE = "type";
    private static final String COL_CONTENT = "content";
    /**
     * Milliseconds from System.currentTimeMillis at insert time, the value that marks which entry
     * is newest.
     */
    private static final String COL_TIME = "time";

    private static HnSearchHistoryHelper sInstance;

    private HnSearchHistoryHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized so two threads calling this for the first time cannot build two helpers on the
     * same database file. The application context is used so the helper does not keep an activity
     * alive.
     */
    public static synchronized HnSearchHistoryHelper getInstance() {
        if (sInstance == null) {
            sInstance = new HnSearchHistoryHelper(App.getApplication());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_TYPE + " INTEGER NOT NULL, " + COL_CONTENT + " TEXT NOT NULL, " + COL_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so every stored history entry
        // is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 保存一条搜索记录
     *
     * @param type    搜索页
     * @param content 关键字
     */
    public synchronized void insert(int type, String content) {
        // Null or empty keywords are ignored, and no row or transaction is created.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Example: inserting (1, "cat") when (1, "cat") exists removes the old row and adds
            // one with the current time; a "cat" row under type 2 is left alone. If an exception
            // is thrown before setTransactionSuccessful, endTransaction rolls back the delete too.
            db.delete(TABLE, COL_TYPE + " = ? AND " + COL_CONTENT + " = ?",
                    new String[]{String.valueOf(type), content});
            ContentValues values = new ContentValues();
            values.put(COL_TYPE, type);
            values.put(COL_CONTENT, content);
            values.put(COL_TIME, System.currentTimeMillis());
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
