/*
 * Opens ImageDetailActivity for a tapped hot image, passing its position and the whole hot list.
 */
package com.alvoria.emoji.android.view.fragment;

import android.content.Intent;
import android.view.View;

import com.alvoria.emoji.android.view.activity.ImageDetailActivity;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;

import java.io.Serializable;

class HotItemClickListener implements ImageGridAdapter.OnImageClickListener{
	
	final HotExpressionHandler handler;
	
	HotItemClickListener(HotExpressionHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onImageClick(View view, int position) {
		Intent intent = new Intent(handler.fragment.getActivity(), ImageDetailActivity.class);
		intent.putExtra("currPos", position);
		// hotImages is read at tap time, so a newer batch that replaced it is what gets sent. The
		// cast needs the parsed list to be Serializable.
		intent.putExtra("imageModels", (Serializable)handler.fragment.hotImages);
		handler.fragment.startActivity(intent);
	}	
}
