/*
 * Receives a random batch of hot images for HomeFragment, parses the "list" field at the top level
 * of the response and swaps it into the hot grid. The adapter and its click listener are created
 * on the first non-empty batch; later batches only replace the images.
 */
package com.alvoria.emoji.android.view.fragment;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.loader.ExpressionLoader;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HotExpressionHandler extends JsonHttpResponseHandler{

	final HomeFragment fragment;
	
	HotExpressionHandler(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {

    	Log.e("eeeeeeeeeeee", "expressionHot onSuccess--jsonObject:"+jsonObject);
        //判断数据是否正确返回，并处理异常
        if(!AppUtil.isErrorResponse(fragment.getActivity(), jsonObject, fragment.progressBar)){
            try {
            	// Reached only when AppUtil.isErrorResponse(...) returns false, with the
            	// fragment's progressBar handed to that check.
            	String imgList = jsonObject.getString("list");
            	List<ImageModel> images = new ExpressionLoader(fragment.getActivity()).parseImages(imgList);
            	// An empty batch changes nothing: the previous images stay on screen and hotImages
            	// keeps its old list.
            	if(images.size() != 0){
            		fragment.hotImages = images;
            		if(fragment.hotAdapter == null){
            			fragment.hotAdapter = new ImageGridAdapter(fragment.getActivity(), fragment.hotImages);
                		fragment.hotRecycler.setAdapter(fragment.hotAdapter);
                		// The listener reaches hotImages through this handler at tap time, so it
                		// opens the current batch.
                		fragment.hotAdapter.setOnImageClickListener(new HotItemClickListener(this));
            		}
            		
            		else{
            			fragment.hotAdapter.setImages(fragment.hotImages);
            			
            		}
            	}
            } catch (JSONException e) {            	
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
    	Log.e("eeeeeeeeeeee", "expressionHot onFailure--throwable:"+throwable);
    }

    @Override
    public void onFinish() {
    }
	
}
