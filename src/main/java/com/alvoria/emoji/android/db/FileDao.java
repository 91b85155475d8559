/*
 * Reads and edits folder rows in the folder table through the shared writable database. getFiles
 * returns the folders and also caches their names, which getFileNames hands back afterwards.
 * addFile and renameFile first check hasFile and return false when the target name already exists,
 * so names stay unique as long as only these methods write.
 */
package com.alvoria.emoji.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvoria.emoji.android.bean.FileModel;

import java.util.ArrayList;
import java.util.List;

public class FileDao {


    public FileDao(Context context) {
        database = DbHelper.getInstance(context).getWritableDatabase();
    }

    private SQLiteDatabase database;
    /**
     * Null until getFiles runs; afterwards it is a snapshot that goes stale when folders are
     * added, renamed or removed.
     */
    String[] fileNames;

    public List<FileModel> getFiles() {
        List<FileModel> fileList = new ArrayList<FileModel>();
        FileModel fileModel;
        // No ORDER BY is given, so rows come back in SQLite's scan order, and fileNames[i] matches
        // fileList.get(i).
        Cursor cursor = database.query(DbContract.FILE_TABLE, new String[]{"*"}, null, null, null, null, null);
        fileNames = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            fileModel = new FileModel();
            int fileID = cursor.getInt(cursor.getColumnIndex(DbContract.FILE_ID_COLUMN));
            String fileName = cursor.getString(cursor.getColumnIndex(DbContract.FILE_NAME_COLUMN));
            fileModel.setFileID(fileID);
            fileModel.setFileName(fileName);
            fileList.add(fileModel);

            fileNames[i] = fileName;
            i++;
        }
        cursor.close();
        return fileList;
    }

    public String[] getFileNames() {
        return fileNames;
    }

    public boolean addFile(String fileName) {
        boolean flag = false;
        if (!hasFile(fileName)) {
            ContentValues cv = new ContentValues();
            cv.put(DbContract.FILE_NAME_COLUMN, fileName);
            database.insert(DbContract.FILE_TABLE, null, cv);
            flag = true;
        }
        return flag;
    }

    /**
     * Updates every row named oldName and returns true even when none matched; returns false when
     * name already exists, including when name equals oldName.
     */
    public boolean renameFile(String oldName, String name) {
        boolean flag = false;
        if (!hasFile(name)) {
            ContentValues cv = new ContentValues();
            cv.put(DbContract.FILE_NAME_COLUMN, name);
            database.update(DbContract.FILE_TABLE, cv,
                    DbContract.FILE_NAME_COLUMN + " = ? ", new String[]{oldName});
            flag = true;
        }
        return flag;
    }

    public boolean hasFile(String fileName) {
        boolean flag = false;

        Cursor cursor = database.query(DbContract.FILE_TABLE, new String[]{"*"}, DbContract.FILE_NAME_COLUMN + " = ?", new String[]{fileName}, null, null, null);
        // Any matching row sets the flag; zero rows leave it false.
        while (cursor.moveToNext()) {
            flag = true;
        }
        cursor.close();
        return flag;
    }

    /**
     * Deletes only the folder row; its favorites are removed separately by
     * ImageDao.removeFavoriteByFileName.
     */
    public void removeFile(String fileName) {
        database.delete(DbContract.FILE_TABLE, DbContract.FILE_NAME_COLUMN + "=? ", new String[]{fileName});
    }

    public boolean hasFiles() {
        boolean flag = false;
        Cursor cursor = database.rawQuery("select count(*) from " + DbContract.FILE_TABLE, null);

        // count(*) always yields exactly one row, so getCount() logs 1; the actual count is read
        // from column 0 below.
        Log.e("cccccccccc","countcursor.getCount():"+cursor.getCount());

        if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
            flag = true;
        }
        cursor.close();
        return flag;
    }

}
