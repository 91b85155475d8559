/*
 * Names the three SQLite tables and their columns, shared by the helper that creates them and the
 * DAOs that query them.
 */
package com.alvoria.emoji.android.db;

public class DbContract {


    //--------文件夹表
    public static final String FILE_TABLE = "table_file";
    public static final String FILE_ID_COLUMN = "file_id";
    public static final String FILE_NAME_COLUMN = "file_name";


    //--------收藏表
    public static final String FAVORITE_TABLE = "table_favorite";
    /**
     * The favorite and latest tables both use img_id as an autoincrement key, so a larger id means
     * a more recently inserted row.
     */
    public static final String FAVORITE_IMG_ID_COLUMN = "img_id";
    /**
     * Holds the folder's name copied into each favorite row, which lets favorites be deleted by
     * folder name.
     */
    public static final String FAVORITE_FILE_NAME_COLUMN = "file_name";
    public static final String FAVORITE_FILE_ID_COLUMN = "file_id";
    public static final String FAVORITE_IMG_URL_COLUMN = "img_url";



    //--------最新表情
    public static final String LATEST_TABLE = "table_latest";
    public static final String LATEST_IMG_ID_COLUMN = "img_id";
    public static final String LATEST_IMG_URL_COLUMN = "img_url";





}
