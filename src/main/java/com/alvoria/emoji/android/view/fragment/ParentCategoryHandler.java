/*
 * Handles the server reply that lists parent categories. It parses the "list" field into the
 * fragment's parentTypes and builds a new strip adapter with the first entry selected. It then
 * requests that first parent's children at once, and ChildCategoryHandler shows them. A reply with
 * no categories only shows the empty view, and a JSON parse failure is dropped silently.
 */
package com.alvoria.emoji.android.view.fragment;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.TypeModel;
import com.alvoria.emoji.android.loader.ExpressionLoader;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.view.adapter.TypeListAdapter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ParentCategoryHandler extends JsonHttpResponseHandler {
	final TypeFragment fragment;

	ParentCategoryHandler(TypeFragment typeFragment) {
		super();
		fragment = typeFragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
	                      JSONObject jsonObject) {
		Log.e("eeeeeeeeeeee", "categoryParent onSuccess--jsonObject:" + jsonObject);
		// When isErrorResponse returns true, nothing else happens for this response.
		if (AppUtil.isErrorResponse(fragment.getActivity(), jsonObject, fragment.progressBar)) return;
		try {
			String parents = jsonObject.getString("list");
			Log.e("eeeeeeeeeeee", "categoryParent list:" + parents);
			final ExpressionLoader expressionLoader = new ExpressionLoader(fragment.getActivity());
			fragment.parentTypes = expressionLoader.parseTypes(parents);
			if (fragment.parentTypes.size() == 0) {
				fragment.noDataView.setVisibility(View.VISIBLE);
			} else {
				fragment.noDataView.setVisibility(View.GONE);
				// A fresh adapter is built on each successful reply, so any earlier selection is
				// replaced, not kept.
				fragment.parentAdapter = new TypeListAdapter(fragment.getActivity(), fragment.parentTypes);
				fragment.parentGrid.setAdapter(fragment.parentAdapter);
				fragment.parentGrid.setBackgroundColor(fragment.getResources().getColor(R.color.black));
				// Index 0 is marked selected to match the category whose children are requested
				// below.
				fragment.parentAdapter.selectedPosition = 0;
				fragment.parentAdapter.setOnTypeClickListener(new ParentCategoryClickListener(this));
				TypeModel parentCategory = fragment.parentTypes.get(0);
				fragment.loadCategoryChildren(parentCategory.getId());
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
	                      String responseString,
	                      Throwable throwable) {
		Log.e("eeeeeeeeeeee", "categoryParent onFailure--throwable:" + throwable);
	}

	/**
	 * Left empty because loadCategoryParents never shows the progress bar, so there is nothing to
	 * hide here.
	 */
	@Override
	public void onFinish() {
	}
}
