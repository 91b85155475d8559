/*
 * Stores favorite and recently used image URLs in two tables of the shared database. Favorites
 * link each URL to a folder by id and name and are read back a page at a time. The latest table is
 * kept as a move-to-front list capped near 30 entries, with the newest row holding the highest
 * img_id.
 */
package com.alvoria.emoji.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.bean.ImageModel;

import java.util.ArrayList;
import java.util.List;

public class ImageDao {


    public ImageDao(Context context) {
        database = DbHelper.getInstance(context).getWritableDatabase();
    }

    private SQLiteDatabase database;


    //---------收藏
    public boolean isFavorite(String url) {
        // True when any favorite row holds this URL, in any folder.
        boolean flag = false;

        Cursor cursor = database.query(DbContract.FAVORITE_TABLE, new String[]{"*"}, "img_url = ?", new String[]{url}, null, null, null);
        while (cursor.moveToNext()) {
            flag = true;
        }
        cursor.close();
        return flag;
    }

    /**
     * Inserts without checking isFavorite, so the same URL can appear in several rows or folders.
     */
    public void addFavorite(FileModel file, String url) {
        ContentValues cv = new ContentValues();
        cv.put(DbContract.FAVORITE_FILE_ID_COLUMN, file.getFileID());
        cv.put(DbContract.FAVORITE_FILE_NAME_COLUMN, file.getFileName());
        cv.put(DbContract.FAVORITE_IMG_URL_COLUMN, url);
        //添加
        database.insert(DbContract.FAVORITE_TABLE, null, cv);
    }

    public void removeFavorite(String url) {

        // Removes every row with this URL, across all folders.
        database.delete(DbContract.FAVORITE_TABLE, DbContract.FAVORITE_IMG_URL_COLUMN + "=? ", new String[]{url});
    }

    public void removeFavoriteByFileName(String fileName) {
        database.delete(DbContract.FAVORITE_TABLE, DbContract.FAVORITE_FILE_NAME_COLUMN + "=? ", new String[]{fileName});
    }

    /**
     * Pages are 1-based with 30 rows each, newest first by img_id; e.g. curPage 3 gives start 60
     * and limit "60,30", which returns rows 61 to 90.
     */
    public List<ImageModel> getFavoritesByFile(int fileId,int curPage) {
        int limit=30;
        int start=curPage==1?0:((curPage-1)*limit);
        List<ImageModel> imgList = new ArrayList<ImageModel>();
        ImageModel imgModel;

        Cursor cursor = database.query(DbContract.FAVORITE_TABLE, new String[]{"*"}, DbContract.FAVORITE_FILE_ID_COLUMN + " = ? ", new String[]{fileId + ""}, null, null, DbContract.FAVORITE_IMG_ID_COLUMN + " desc ",start+","+limit);
        while (cursor.moveToNext()) {
            imgModel = new ImageModel();
            // The image URL is stored in the model's hash code field.
            imgModel.setHashCode(cursor.getString(cursor.getColumnIndex(DbContract.FAVORITE_IMG_URL_COLUMN)));
            imgList.add(imgModel);
        }
        cursor.close();
        return imgList;
    }


    //--------最新表情
    public List<ImageModel> getLatestImages() {
        List<ImageModel> imgList = new ArrayList<ImageModel>();
        ImageModel imgModel;

        Cursor cursor =  database.query(DbContract.LATEST_TABLE, new String[]{"*"}, null, null, null, null, DbContract.LATEST_IMG_ID_COLUMN + " desc");
        while (cursor.moveToNext()) {
            imgModel = new ImageModel();
            imgModel.setHashCode(cursor.getString(cursor.getColumnIndex(DbContract.LATEST_IMG_URL_COLUMN)));

            imgList.add(imgModel);
        }
        cursor.close();
        return imgList;
    }

    /**
     * A URL already present is deleted and re-inserted, so it moves to the top with a new, higher
     * img_id. A new URL with 30 or more rows present first drops the row with the lowest img_id,
     * which is the oldest. E.g. with 30 rows, adding a new URL deletes one and inserts one,
     * leaving 30.
     */
    public void addLatest( String urlText) {


       Cursor cursor= database.query(DbContract.LATEST_TABLE, new String[]{"*"}, DbContract.LATEST_IMG_URL_COLUMN + " = ?", new String[]{ urlText}, null, null, null);
        boolean flag=false;
        while (cursor.moveToNext()) {
            flag = true;
        }
        if(flag){
            //如果存在 则先删除
            database.delete(DbContract.LATEST_TABLE, DbContract.LATEST_IMG_URL_COLUMN + " = ?", new String[]{ urlText});
        }else{
            cursor.close();
            cursor=database.query(DbContract.LATEST_TABLE, new String[]{"count(*)"}, null, null, null, null, null);
            cursor.moveToFirst();
           int count= cursor.getInt(0);

            if(count>=30){
                //删除最后一条
                Log.e("kkkkkkkkkkk","---删除最后一 start:");
                database.execSQL("delete from "+DbContract.LATEST_TABLE+" where "+DbContract.LATEST_IMG_ID_COLUMN+" = (select min("+DbContract.LATEST_IMG_ID_COLUMN+") from "+DbContract.LATEST_TABLE+")");
            }

        }
        cursor.close();

        ContentValues cv = new ContentValues();
        cv.put(DbContract.LATEST_IMG_URL_COLUMN,  urlText);
        database.insert(DbContract.LATEST_TABLE, null, cv);
    }



    /**
     * Counts the folder table, the same query as FileDao.hasFiles.
     */
    public boolean hasFiles() {
        boolean flag = false;
        Cursor cursor = database.rawQuery("select count(*) from " + DbContract.FILE_TABLE, null);

        Log.e("cccccccccc","countcursor.getCount():"+cursor.getCount());

        if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
            flag = true;
        }
        cursor.close();
        return flag;
    }

}
