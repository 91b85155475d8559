/*
 * Shows one image from a URL in a Fresco drawee view. The URL travels in the arguments Bundle
 * built by newInstance(...). onCreate(...) reads it, onCreateView(...) finds the view and
 * onActivityCreated(...) loads the image, an order the fragment lifecycle keeps.
 */
package com.alvoria.emoji.android.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvoria.emoji.android.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageDetailFragment extends BaseFragment{

	private String imageUrl;
	
	private View rootView;
	private SimpleDraweeView imageView;
	
	/**
	 * Stores url in a Bundle under the key "url". onCreate(...) reads the same key and yields null when
	 * getArguments() returns null.
	 */
	public static ImageDetailFragment newInstance(String url){
		ImageDetailFragment fragment = new ImageDetailFragment();
		Bundle data = new Bundle();
		data.putString("url", url);
		fragment.setArguments(data);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_image, null);
		initView();
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initListeners();
		showImage();
	}
	
	private void initView(){
		imageView = (SimpleDraweeView) rootView.findViewById(R.id.image);		
	}
	
	private void initListeners(){
	}
	
	private void showImage(){
		Log.e("nnnnnnnnn", "---imageUrl:"+imageUrl);
		Uri uri = Uri.parse(imageUrl);
		// The controller fetches the URI, and with auto-play on, an animated image starts playing
		// as soon as it has loaded.
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
		          .setUri(uri)
		          .setAutoPlayAnimations(true)
		          .build();
		// The view is sized to a width-to-height ratio of 1.33.
		imageView.setAspectRatio(1.33f);
		// Setting the controller starts the load into this view.
		imageView.setController(controller);
		
		
	}

}
