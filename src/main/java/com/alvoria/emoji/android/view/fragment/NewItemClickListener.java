/*
 * Opens ImageDetailActivity for a tapped new image, passing its position and the whole list of new
 * images.
 */
package com.alvoria.emoji.android.view.fragment;

import android.content.Intent;
import android.view.View;

import com.alvoria.emoji.android.view.activity.ImageDetailActivity;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;

import java.io.Serializable;

class NewItemClickListener implements ImageGridAdapter.OnImageClickListener{
	
	final NewExpressionHandler handler;
	
	NewItemClickListener(NewExpressionHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onImageClick(View view, int position) {
		Intent intent = new Intent(handler.fragment.getActivity(), ImageDetailActivity.class);
		intent.putExtra("currPos", position);
		// newImages is read at tap time, so it holds every page appended since the adapter was
		// made. The cast needs that list to be Serializable.
		intent.putExtra("imageModels", (Serializable)handler.fragment.newImages);
		handler.fragment.startActivity(intent);
	}	
}
