/*
 * Handles the paged response for HomeFragment's new-images grid. Page 1 replaces newImages and
 * builds the adapter with its click listener; later pages are appended to the same list. A failed
 * request steps pageNumber back so that page can be asked for again. onFinish() hides the progress
 * bar that loadNewImages() showed, after success or failure.
 */
package com.alvoria.emoji.android.view.fragment;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.loader.ExpressionLoader;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NewExpressionHandler extends JsonHttpResponseHandler{

	final HomeFragment fragment;    
    
    NewExpressionHandler(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {

    	Log.e("eeeeeeeeeeee", "expressionNew onSuccess--jsonObject:"+jsonObject);
        //判断数据是否正确返回，并处理异常
        if(!AppUtil.isErrorResponse(fragment.getActivity(), jsonObject, fragment.progressBar)){
            try {
            	// Reached only when AppUtil.isErrorResponse(...) returns false. Here the page
            	// count and list sit under a "data" object, unlike the hot response. totalPage is
            	// stored first, so HomeScrollListener sees the server's current count.
            	JSONObject data = jsonObject.getJSONObject("data");
            	fragment.totalPage = data.getInt("totalPage");            	
            	String imgList = data.getString("list");
            	// Pages above 1 rely on the newImages list and newAdapter created by the page 1
            	// response.
            	if(fragment.pageNumber > 1){
            		List<ImageModel> newData = new ExpressionLoader(fragment.getActivity()).parseImages(imgList);
            		fragment.newImages.addAll(newData);
            		fragment.newAdapter.setImages(fragment.newImages);
            	}else{
            		fragment.newImages = new ExpressionLoader(fragment.getActivity()).parseImages(imgList);
            		
            		// An empty first page shows noDataView and creates no adapter.
            		if(fragment.newImages.size() == 0){
            			fragment.noDataView.setVisibility(View.VISIBLE);
            		}else{
            			fragment.noDataView.setVisibility(View.GONE);
            			// A fresh adapter is made each time page 1 loads, for example when
            			// btn_news finds the list empty.
            			fragment.newAdapter = new ImageGridAdapter(fragment.getActivity(), fragment.newImages);
                		fragment.newRecycler.setAdapter(fragment.newAdapter);
                		
                		fragment.newAdapter.setOnImageClickListener(new NewItemClickListener(this));
            		}
            		
            	}
            	
            	
            } catch (JSONException e) {            	
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
    	Log.e("eeeeeeeeeeee", "expressionNew onFailure--throwable:"+throwable);
    	// The scroll listener advanced pageNumber for this request: step back so that the next
    	// scroll asks for the same page again.
    	if(fragment.pageNumber > 1){
    		fragment.pageNumber--;
    	}
    }

    /**
     * A network error or a JSON error body arrives here rather than in the String overload.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    	// Passing null as the String body routes both kinds of failure through the same page
    	// step-back.
    	onFailure(statusCode, headers, (String) null, throwable);
    }

    @Override
    public void onFinish() {
    	fragment.progressBar.setVisibility(View.GONE);
    }
	
}
