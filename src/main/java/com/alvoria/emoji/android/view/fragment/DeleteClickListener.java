/*
 * Confirms deletion of the selected file. It removes the file's row and its favorites by name,
 * hides the file menu, and rebuilds the row of files with the "latest" entry first.
 */
package com.alvoria.emoji.android.view.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.FileModel;

import java.util.List;

class DeleteClickListener implements View.OnClickListener{
	
	final AlertDialog dialog;
	final MineFragment fragment;
	
	DeleteClickListener(MineFragment fragment,AlertDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Both removals use currentFileName, so they must run before it is overwritten further
		// down.
		fragment.fileDao.removeFile(fragment.currentFileName);
		fragment.favoriteImageDao.removeFavoriteByFileName(fragment.currentFileName);
		// The menu belongs to a stored file, and the "latest" entry that gets shown next has none.
		fragment.menuView.setVisibility(View.GONE);
		List<FileModel> dataList = fragment.fileDao.getFiles();
		
		FileModel data = new FileModel();
		data.setFileID(-1);
		data.setFileName(fragment.getResources().getString(R.string.latest));
		dataList.add(0, data);
		
		// The deleted file was the selected one, so the "latest" entry and its images take its place.
		fragment.fileAdapter.selectedPosition = 0;
		fragment.currentFileName = data.getFileName();
		fragment.currentImages = fragment.favoriteImageDao.getLatestImages();
		fragment.imageAdapter.setImages(fragment.currentImages);
		fragment.fileAdapter.setFiles(dataList);
	}
}
