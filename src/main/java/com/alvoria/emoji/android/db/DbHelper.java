/*
 * Opens the app's SQLite database as a process-wide singleton, creating the folder, favorite and
 * latest tables and seeding one default folder on first creation.
 */
package com.alvoria.emoji.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Cached by getInstance so that each DAO shares one helper and one database connection.
     */
    private static DbHelper instance;
    private static final String DB_NAME = "biger";
    private static final int DB_VERSION = 1;


    public DbHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    /**
     * Opens the same database file at a caller-chosen schema version; getInstance never uses this
     * constructor.
     */
    public DbHelper(final Context context,final int version) {
        super(context, DB_NAME, null, version);
    }
    /**
     * Only the first call's context is used; later calls return the cached helper and ignore their
     * argument.
     */
    public static synchronized DbHelper getInstance(final Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    /**
     * Runs only when the database file does not exist yet, so the seed insert below happens once
     * per install.
     */
    @Override
	public void onCreate(final SQLiteDatabase db) {
        //创建表
        db.execSQL("Create table IF NOT EXISTS " + DbContract.FILE_TABLE + "("
                + DbContract.FILE_ID_COLUMN + " integer primary key autoincrement,"
                + DbContract.FILE_NAME_COLUMN + " text);");

        //创建表
        db.execSQL("Create table IF NOT EXISTS " + DbContract.FAVORITE_TABLE + "("
                + DbContract.FAVORITE_IMG_ID_COLUMN + " integer primary key autoincrement,"
                + DbContract.FAVORITE_FILE_NAME_COLUMN + " text,"
                 +DbContract.FAVORITE_FILE_ID_COLUMN+ " integer,"
                + DbContract.FAVORITE_IMG_URL_COLUMN + " text);");


        //最新表情
        db.execSQL("Create table IF NOT EXISTS " + DbContract.LATEST_TABLE + "("
                + DbContract.LATEST_IMG_ID_COLUMN + " integer primary key autoincrement,"
                + DbContract.LATEST_IMG_URL_COLUMN + " text);");

        //初始化文件夹
        ContentValues cv = new ContentValues();
        // As the first row of an autoincrement table, this default folder gets file_id 1.
        cv.put(DbContract.FILE_NAME_COLUMN, "收藏夹");
        db.insert(DbContract.FILE_TABLE, null, cv);

    }

    /**
     * Raising DB_VERSION calls this empty body, so existing tables and rows are left exactly as
     * they were.
     */
    @Override
	public void onUpgrade(final SQLiteDatabase database, final int oldVersion,
			final int newVersion) {


    }


}
