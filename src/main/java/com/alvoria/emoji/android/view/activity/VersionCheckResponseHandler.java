/*
 * Reads the version check reply for the main screen and, when an update is offered, shows a tip
 * dialog whose tagged view opens the update url. Status 1 ends quietly, 0 shows the dialog with
 * the reply's description, and any other value does nothing. Failures are only logged.
 */
package com.alvoria.emoji.android.view.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckResponseHandler extends JsonHttpResponseHandler
{
	final MainActivity	activity;


	VersionCheckResponseHandler(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		Log.e("eeeeeeeeeeee", "getDetail onSuccess--jsonObject:" + response);
		
		
		if (AppUtil.isErrorResponse(activity, response, null))
		{
			return;
		}

		try
		{
			// The key is read as spelled; a missing or non-integer value throws JSONException,
			// which is caught below, so no dialog shows.
			int stauts = response.getInt("stauts");
			if (stauts == 1)
			{
				return;
			}
			else if (stauts == 0)
			{
				String description = response.getString("description");
				String url = response.getString("url");

				View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_alertdialog_tip, null);
				AlertDialog dialog = DialogUtil.showTipDialog(activity, dialogView, description, R.string.next_time, R.string.update);
				// findViewWithTag(1) boxes 1 to Integer and matches a view whose tag equals it;
				// with no such view in the layout this call throws NullPointerException.
				dialogView.findViewWithTag(1).setOnClickListener(new UpdateClickListener(this, dialog, url));
			}
		}
		catch (JSONException e)
		{
		}
	}

	@Override
	public void onFinish()
	{
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error)
	{
		Log.e("eeeeeeeeeeee", "getDetail onFailure--throwable:" + error);
	}
}
