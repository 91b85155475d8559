/*
 * Handles a tap on a parent category. It marks the tapped adapter position as selected, redraws
 * the strip, empties the current children list and asks the fragment to load the tapped category's
 * children.
 */
package com.alvoria.emoji.android.view.fragment;

import android.view.View;

import com.alvoria.emoji.android.bean.TypeModel;
import com.alvoria.emoji.android.view.adapter.TypeListAdapter;

class ParentCategoryClickListener
		implements TypeListAdapter.OnTypeClickListener {
	final ParentCategoryHandler handler;

	ParentCategoryClickListener(ParentCategoryHandler categoryHandler) {
		super();
		handler = categoryHandler;
	}

	@Override
	public void onTypeClick(View view, TypeModel model) {
		handler.fragment.parentAdapter.selectedPosition = handler.fragment.parentGrid.getChildAdapterPosition(view);
		handler.fragment.parentAdapter.notifyDataSetChanged();
		if (handler.fragment.childTypes != null) {
			handler.fragment.childTypes.clear();
		}
		handler.fragment.loadCategoryChildren(model.getId());
	}
}
