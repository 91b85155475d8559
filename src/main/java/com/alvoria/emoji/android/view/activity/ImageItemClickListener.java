/*
 * Opens the detail pager for a tapped grid image, passing the tapped position and the whole loaded
 * list so the pager can start on that image.
 */
package com.alvoria.emoji.android.view.activity;

import android.content.Intent;
import android.view.View;

import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;

import java.io.Serializable;

class ImageItemClickListener implements ImageGridAdapter.OnImageClickListener
{
	final TypeDetailResponseHandler	parent;

	ImageItemClickListener(TypeDetailResponseHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public void onImageClick(View v, int position)
	{
		Intent intent = new Intent(parent.activity, ImageDetailActivity.class);
		intent.putExtra("currPos", position);
		// The cast needs the list's runtime class to be Serializable, otherwise it throws
		// ClassCastException.
		intent.putExtra("imageModels", (Serializable) parent.activity.imageModels);
		parent.activity.startActivity(intent);
	}
}
