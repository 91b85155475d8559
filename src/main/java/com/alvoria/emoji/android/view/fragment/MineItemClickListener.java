/*
 * Opens ImageDetailActivity for a tapped image in MineFragment's grid, passing its position and
 * the current image list.
 */
package com.alvoria.emoji.android.view.fragment;

import android.content.Intent;
import android.view.View;

import com.alvoria.emoji.android.view.activity.ImageDetailActivity;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;

import java.io.Serializable;

class MineItemClickListener implements ImageGridAdapter.OnImageClickListener{
	
	final MineFragment fragment;
	
	MineItemClickListener(MineFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onImageClick(View view, int position) {
		Intent intent = new Intent(fragment.getActivity(), ImageDetailActivity.class);
		intent.putExtra("currPos", position);
		// currentImages is read at tap time, so after a file change it is the new file's list. The
		// cast needs that list to be Serializable.
		intent.putExtra("imageModels", (Serializable) fragment.currentImages);
		fragment.startActivity(intent);
	}	
}
