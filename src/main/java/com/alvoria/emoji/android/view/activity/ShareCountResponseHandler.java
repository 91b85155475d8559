/*
 * Receives the reply to the share count upload and only logs it: success logs the JSON body,
 * failure logs the error, and neither path changes activity state or retries.
 */
package com.alvoria.emoji.android.view.activity;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareCountResponseHandler extends JsonHttpResponseHandler
{
	final ImageDetailActivity	activity;

	ShareCountResponseHandler(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		Log.e("eeeeeeeeeeee", "updateShareCount onSuccess--jsonObject:" + response);
	}

	@Override
	public void onFinish()
	{
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error)
	{
		Log.e("eeeeeeeeeeee", "updateShareCount onFailure--throwable:" + error);
	}
}
