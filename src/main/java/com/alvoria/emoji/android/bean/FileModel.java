package com.alvoria.emoji.android.bean;

/**
 * A favorite folder: its row id and name in the folder table.
 */
public class FileModel {

    private int fileID;
    private String fileName;

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
