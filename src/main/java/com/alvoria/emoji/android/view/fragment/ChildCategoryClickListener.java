/*
 * Opens the detail screen for a child category tapped in the list. The category's id and name go
 * in as the "id" and "name" extras. It reaches the fragment through the handler that installed it.
 */
package com.alvoria.emoji.android.view.fragment;

import android.content.Intent;
import android.view.View;

import com.alvoria.emoji.android.bean.TypeModel;
import com.alvoria.emoji.android.view.activity.TypeDetailActivity;
import com.alvoria.emoji.android.view.adapter.TypeWithLogoAdapter;

class ChildCategoryClickListener
		implements TypeWithLogoAdapter.OnLogoTypeClickListener {
	final ChildCategoryHandler handler;

	ChildCategoryClickListener(ChildCategoryHandler categoryHandler) {
		super();
		handler = categoryHandler;
	}

	@Override
	public void onLogoTypeClick(View view, TypeModel model) {
		Intent intent = new Intent(handler.fragment.getActivity(), TypeDetailActivity.class);
		intent.putExtra("id", model.getId());
		intent.putExtra("name", model.getCategoryName());
		handler.fragment.startActivity(intent);
	}
}
