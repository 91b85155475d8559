/*
 * Pages the new-images grid of HomeFragment. When scrolling stops with the last item visible, it
 * asks for the next page while pages remain.
 */
package com.alvoria.emoji.android.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class HomeScrollListener extends RecyclerView.OnScrollListener{
	
	final HomeFragment fragment;
	
	HomeScrollListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		
		LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
		if(newState == RecyclerView.SCROLL_STATE_IDLE){
			if(manager.findLastVisibleItemPosition() == manager.getItemCount() - 1){
				// pageNumber rises before the check. With totalPage 3 and page 3 shown, it becomes
				// 4 and no request goes out. Before any response totalPage is 0, so nothing is
				// sent.
				fragment.pageNumber ++;
				if(fragment.pageNumber <= fragment.totalPage){
					fragment.loadNewImages();
				}
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if(dy > 0){
			//  向下滚动
			Log.e("vvvvvvvvvvv", "dy > 0:"+dy);
		}else{
			// 向上滚动
			Log.e("vvvvvvvvvvv", "dy <= 0:"+dy);
		}
	}
}
