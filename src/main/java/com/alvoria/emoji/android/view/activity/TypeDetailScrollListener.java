/*
 * Drives paging of the category grid: when scrolling comes to rest with the last item showing, it
 * advances pageNumber and asks the activity to load that page. onScrolled only logs the sign of
 * the vertical scroll.
 */
package com.alvoria.emoji.android.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class TypeDetailScrollListener extends RecyclerView.OnScrollListener
{
	final TypeDetailActivity	activity;

	TypeDetailScrollListener(TypeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
	{
		super.onScrollStateChanged(recyclerView, newState);

		// Assumes a LinearLayoutManager or a subclass; any other layout manager makes this cast
		// throw.
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

		int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
		// getItemCount is the adapter's total item count, not the visible count, so the check
		// means the final item is on screen.
		int visibleItemCount = layoutManager.getItemCount();
		// load the next page once scrolling stops at the last item
		if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == visibleItemCount - 1)
		{
			activity.pageNumber++;
			// Example: with totalPages 3 and pageNumber 3, the counter becomes 4 and nothing
			// loads; each further stop at the end raises it again without a request.
			if (activity.pageNumber > activity.totalPages)
			{
				return;
			}
			activity.loadExpressions();
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);

		if (dy > 0)
		{
			Log.e("vvvvvvvvvvv", "dy > 0:" + dy);
		}
		else
		{
			Log.e("vvvvvvvvvvv", "dy <= 0:" + dy);
		}
	}
}
