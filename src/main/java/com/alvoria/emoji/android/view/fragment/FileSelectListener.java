/*
 * Handles a tap on a file row in MineFragment. It marks the row selected, resets the paging state,
 * loads that file's images (or the latest ones) and shows the matching menu buttons. The shared
 * fields it writes on the fragment are read later by the rename, delete and image click listeners.
 */
package com.alvoria.emoji.android.view.fragment;

import android.util.Log;
import android.view.View;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.view.adapter.FileListAdapter;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;

class FileSelectListener implements FileListAdapter.OnFileClickListener{
	
	final MineFragment fragment;
	
	FileSelectListener(MineFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onFileClick(View view, FileModel data) {
		// The tapped view's adapter position becomes the highlighted row, and
		// notifyDataSetChanged() redraws every row so the old highlight clears.
		fragment.fileAdapter.selectedPosition = fragment.favRecycler.getChildAdapterPosition(view);
		fragment.fileAdapter.notifyDataSetChanged();
		fragment.currentFileName = data.getFileName();
		fragment.currentFileId = data.getFileID();
		// Each new selection starts again at page 1 with hasMore false.
		fragment.pageNumber = 1;
		fragment.hasMore = false;
		fragment.currentImages.clear();
		
		if(data.getFileName().equals(fragment.getResources().getString(R.string.latest))){
			fragment.menuView.setVisibility(View.GONE);
			
			fragment.currentImages = fragment.favoriteImageDao.getLatestImages();
		}else{
			fragment.menuView.setVisibility(View.VISIBLE);
			fragment.deleteButton.setVisibility(View.VISIBLE);
			fragment.renameButton.setVisibility(View.VISIBLE);
			
			Log.e("bbbbbbbbbbbbb", "data.getFileName():"+data.getFileName());
			// A file with exactly this fixed name keeps the menu but loses the delete and rename
			// buttons.
			if(data.getFileName().equals("收藏夹")){
				fragment.deleteButton.setVisibility(View.GONE);
				fragment.renameButton.setVisibility(View.GONE);
				
				Log.e("bbbbbbbbbbbbb", "setEnabled");
			}
			
			fragment.currentImages = fragment.favoriteImageDao.getFavoritesByFile(data.getFileID(), fragment.pageNumber);
		}						
		
		if(fragment.imageAdapter == null){
			fragment.imageAdapter = new ImageGridAdapter(fragment.getActivity(), fragment.currentImages);
			fragment.imageRecycler.setAdapter(fragment.imageAdapter);
		}else{
			fragment.imageAdapter.setImages(fragment.currentImages);
		}						
	}
}
