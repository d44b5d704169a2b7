/*
 * Creates the local SQLite schema on first open. On an upgrade it drops and recreates every table,
 * so rows stored under the old version are lost.
 */
package com.torvavio.as.wisdomnf.manager.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 建表：DBTools 读写的 Temp、LoginInfo、Dept、VideoInfo 四张表
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Must name every table onCreate creates; a table left out would survive an upgrade with its
     * old columns.
     */
    private static final String[] TABLES = {"Temp", "LoginInfo", "Dept", "VideoInfo"};

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key column is quoted as an identifier, and as primary key it allows only one row per
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS Temp (\"key\" TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS LoginInfo (accountId INTEGER, account TEXT, password TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Dept (id INTEGER, dName TEXT, orgId INTEGER, accountId INTEGER, orgAccountId INTEGER, bonusOn INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS VideoInfo (id INTEGER, accountId INTEGER)");
    }

    /** 升级时删表重建 */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
