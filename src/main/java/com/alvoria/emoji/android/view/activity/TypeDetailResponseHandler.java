/*
 * Handles the JSON reply for one page of a category's images and feeds it into the activity's list
 * and grid. It records totalPage, then appends the parsed images when pageNumber is above 1, or
 * replaces the list for the first page. The first page also switches between the grid and the
 * empty view, creates the adapter on first use and attaches the tap listener that opens the detail
 * pager. Failures step pageNumber back so the scroll listener can ask for the page again.
 */
package com.alvoria.emoji.android.view.activity;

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

class TypeDetailResponseHandler extends JsonHttpResponseHandler
{
	final TypeDetailActivity	activity;

	TypeDetailResponseHandler(TypeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		Log.e("eeeeeeeeeeee", "getDetail onSuccess--jsonObject:" + response);

		// An error reply, as judged by AppUtil, ends handling here and leaves the list, the views
		// and pageNumber untouched.
		if (AppUtil.isErrorResponse(activity, response, null))
		{
			return;
		}

		// A missing key or wrong type throws JSONException, which is caught with no action, so a
		// field set before the throw keeps its new value, for example totalPages updated while the
		// list is not.
		try
		{
			JSONObject data = response.getJSONObject("data");
			activity.totalPages = data.getInt("totalPage");
			String list = data.getString("list");
			Log.e("eeeeeeeeeeee", "getDetail onSuccess--list:" + list);

			// Later pages reuse the activity's expressionLoader and append to the existing list,
			// so the adapter must already exist from a first-page reply.
			if (activity.pageNumber > 1)
			{
				List<ImageModel> imageModels_current = activity.expressionLoader.parseImages(list);
				activity.imageModels.addAll(imageModels_current);
				activity.adapter.setImages(activity.imageModels);
			}
			else
			{
				activity.imageModels = new ExpressionLoader(activity).parseImages(list);

				// A null or empty first page hides the grid and returns before any adapter or
				// click listener is set up.
				if (activity.imageModels == null || activity.imageModels.size() == 0)
				{
					activity.noDataView.setVisibility(View.VISIBLE);
					activity.recyclerView.setVisibility(View.GONE);
					return;
				}
				activity.recyclerView.setVisibility(View.VISIBLE);
				activity.noDataView.setVisibility(View.GONE);

				if (activity.adapter == null)
				{
					activity.adapter = new ImageGridAdapter(activity, activity.imageModels);
					activity.recyclerView.setAdapter(activity.adapter);
				}
				else
				{
					activity.adapter.setImages(activity.imageModels);
				}

				// Runs on every non-empty first-page reply, binding the tap listener to this
				// handler's activity.
				activity.adapter.setOnImageClickListener(new ImageItemClickListener(this));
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
		// The scroll listener advanced pageNumber for this request: step back so that the next
		// scroll asks for the same page again.
		if (activity.pageNumber > 1)
		{
			activity.pageNumber--;
		}
	}

	/**
	 * A network error or a JSON error body arrives here rather than in the String overload.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse)
	{
		// The cast selects the String-body overload, so both failure paths share the same page
		// rollback.
		onFailure(statusCode, headers, (String) null, error);
	}
}
