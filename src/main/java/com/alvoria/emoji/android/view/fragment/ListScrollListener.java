/*
 * Pages favourites from the local store into MineFragment's list, and hides or shows the
 * fragment's menu as the list scrolls. Both happen only when a file other than the "latest" one is
 * open. When scrolling stops with the last item visible, it asks favoriteImageDao for the next
 * pageNumber and appends the result. An empty page sets hasMore, and once it is set no further
 * page is requested.
 */
package com.alvoria.emoji.android.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.ImageModel;

import java.util.List;

class ListScrollListener extends RecyclerView.OnScrollListener {
	final MineFragment fragment;

	ListScrollListener(MineFragment mineFragment) {
		super();
		fragment = mineFragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (fragment.currentFileName != null && !fragment.currentFileName.equals(fragment.getResources().getString(R.string.latest))) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				int lastPosition = layoutManager.findLastVisibleItemPosition();
				int lastIndex = layoutManager.getItemCount() - 1;
				// Only a scroll that comes to rest on the final item loads more; with 20 items,
				// lastIndex is 19 and lastPosition must equal it.
				if (lastPosition != lastIndex) {
					return;
				}
				if (fragment.hasMore) {
					return;
				}
				// pageNumber is raised before the query, so the request is for the page after the
				// ones already shown.
				fragment.pageNumber++;
				final List<ImageModel> list = fragment.favoriteImageDao.getFavoritesByFile(fragment.currentFileId, fragment.pageNumber);
				if (list.size() == 0) {
					fragment.hasMore = true;
				} else {
					fragment.currentImages.addAll(list);
					fragment.imageAdapter.setImages(fragment.currentImages);
				}
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (fragment.currentFileName != null && !fragment.currentFileName.equals(fragment.getResources().getString(R.string.latest))) {
			if (dy > 0) {//上划
				Log.e("vvvvvvvvvvv", "dy > 0:" + dy);
				// Moves of 5 pixels or less are ignored so small jitters do not toggle the menu.
				// The visibility check stops the animation from restarting on every scroll event.
				if (fragment.menuView.getVisibility() == View.VISIBLE && Math.abs(dy) > 5) {
					fragment.menuView.setVisibility(View.GONE);
					fragment.menuView.startAnimation(fragment.slideOutAnim);
				}
			} else {//下划
				Log.e("vvvvvvvvvvv", "dy <= 0:" + dy);
				if (fragment.menuView.getVisibility() == View.GONE && Math.abs(dy) > 5) {
					fragment.menuView.setVisibility(View.VISIBLE);
					fragment.menuView.startAnimation(fragment.slideInAnim);
				}
			}
		}
	}

}
