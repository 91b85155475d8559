/*
 * Handles the server reply for one parent category's children. It parses the "list" field into the
 * fragment's childTypes, then shows either the empty view or the list. The list adapter is created
 * once and reused afterwards. onFinish hides the progress bar that loadCategoryChildren showed.
 */
package com.alvoria.emoji.android.view.fragment;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.alvoria.emoji.android.loader.ExpressionLoader;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.view.adapter.TypeWithLogoAdapter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChildCategoryHandler extends JsonHttpResponseHandler {
	final TypeFragment fragment;

	ChildCategoryHandler(TypeFragment typeFragment) {
		super();
		fragment = typeFragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
	                      JSONObject jsonObject) {
		Log.e("eeeeeeeeeeee", "categoryChild onSuccess--jsonObject:" + jsonObject);
		// Null is passed where the parent handler passes the progress bar, so the bar is hidden
		// only in onFinish.
		if (AppUtil.isErrorResponse(fragment.getActivity(), jsonObject, null)) return;
		try {
			String children = jsonObject.getString("list");
			final ExpressionLoader expressionLoader = new ExpressionLoader(fragment.getActivity());
			fragment.childTypes = expressionLoader.parseTypes(children);
			if (fragment.childTypes == null || fragment.childTypes.size() == 0) {
				fragment.noDataView.setVisibility(View.VISIBLE);
			} else {
				fragment.noDataView.setVisibility(View.GONE);
				// The adapter is created and attached on the first non-empty reply only; later
				// replies hand it the new list through setTypes.
				if (fragment.childAdapter == null) {
					fragment.childAdapter = new TypeWithLogoAdapter(fragment.getActivity(), fragment.childTypes);
					fragment.childList.setAdapter(fragment.childAdapter);
				} else {
					fragment.childAdapter.setTypes(fragment.childTypes);
				}
				// A new click listener is set on every non-empty reply, each one tied to this
				// handler and its fragment.
				fragment.childAdapter.setOnLogoTypeClickListener(new ChildCategoryClickListener(this));
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
	                      String responseString,
	                      Throwable throwable) {
		Log.e("eeeeeeeeeeee", "categoryChild onFailure--throwable:" + throwable);
	}

	@Override
	public void onFinish() {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
