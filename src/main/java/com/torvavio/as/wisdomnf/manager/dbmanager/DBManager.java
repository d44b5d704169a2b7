/*
 * Shares one SQLiteDatabase from a DBHelper by counting references. initializeInstance must run
 * before getInstance, and callers pair each open call with a close call. The first open fetches
 * the writable database, and the close that brings the count back to zero closes it. insert,
 * query, update, delete and execSQL pass straight through to that shared handle, and every public
 * method is synchronized.
 */
package com.torvavio.as.wisdomnf.manager.dbmanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class DBManager {

    /**
     * Counts opens not yet closed; the handle is fetched on the move from 0 to 1 and closed on the
     * move back to 0.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    private static DBManager instance;
    private static DBHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    /**
     * Only the first call stores the helper; later calls keep the first one, even if they pass a
     * different helper.
     */
    public synchronized static void initializeInstance(DBHelper helper) {
        if (instance == null) {
            instance = new DBManager();
            mDatabaseHelper = helper;
        }
    }

    public synchronized static DBManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DBManager.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }


    /**
     * Only the open that raises the count to 1 calls getWritableDatabase; later opens reuse the
     * same mDatabase.
     */
    synchronized public void openDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            }
        }
        Log.d("DBManager", "打开事务操作");
    }

    synchronized public void openDatabaseWithoutTransaction() {
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            }
        }
    }

    /**
     * Each close must match exactly one earlier open, because the handle is closed only when the
     * count drops to exactly zero.
     */
    synchronized public void closeDatabaseWithoutTransaction() {
        if(mOpenCounter.decrementAndGet()==0){
            // Closing database
            mDatabase.close();
        }
    }

    /**
     * Decrements like closeDatabaseWithoutTransaction; the mDatabase null check guards only the
     * log line.
     */
    synchronized public void closeDatabase() {
        if(mDatabase!=null){

            Log.d("DBManager", "提交并关闭事务操作");
        }
        if(mOpenCounter.decrementAndGet()==0){
            // Closing database
            mDatabase.close();
        }

    }

    /**
     * Call only between an open and its matching close. SQLiteDatabase.insert returns the new row
     * id, or -1 when the insert fails.
     */
    public synchronized long insert(String tableName, ContentValues values){
        long result =  mDatabase.insert(tableName, null, values);

        return result;
    }

    /**
     * The returned Cursor is the caller's to close, and it must be read before the last close
     * shuts the database.
     */
    public synchronized Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit){
        Cursor result =  mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

        return result;
    }

    /**
     * Returns the number of rows the update changed, so 0 means nothing matched whereClause.
     */
    public synchronized int update(String table, ContentValues values,String whereClause, String[] whereArgs){
        int result =  mDatabase.update(table, values, whereClause, whereArgs);

        return result;
    }

    public synchronized int delete(String table, String whereClause, String[] whereArgs){
        int result =  mDatabase.delete(table, whereClause, whereArgs);

        return result;
    }

    /**
     * A null or empty args array goes to the one-argument execSQL, because the two-argument form
     * rejects null bind arguments.
     */
    public synchronized void execSQL(String sql, Object[] args){
        if(args!=null&&args.length>0){
            mDatabase.execSQL(sql,args);
        }else{
            mDatabase.execSQL(sql);
        }
    }

}
