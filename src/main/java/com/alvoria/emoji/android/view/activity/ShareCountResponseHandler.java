package com.alvoria.emoji.android.view.activity;

import android.util.Log;

import com.b.a.a.y;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Reports the outcome of the share-count upload to the log only. No state in the activity changes.
 */
class ShareCountResponseHandler extends y
{
	final ImageDetailActivity	activity;

	ShareCountResponseHandler(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, Header[] headers, JSONObject response)
	{
		Log.e("eeeeeeeeeeee", "updateShareCount onSuccess--jsonObject:" + response);
	}

	@Override
	public void a()
	{
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseBody, Throwable error)
	{
		Log.e("eeeeeeeeeeee", "updateShareCount onFailure--throwable:" + error);
	}
}
