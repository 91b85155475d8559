/*
 * Home screen with two image grids behind tab buttons: a paged grid of new images and a hot grid
 * that is replaced by each random batch. loadNewImages() and loadHotImages() post requests whose
 * handlers write the results back into this fragment's package-private fields. HomeScrollListener
 * raises pageNumber to ask for further new pages. Views are found in onCreateView(...), but
 * listeners and the first load wait for onActivityCreated(...), after networkChecker exists.
 */
package com.alvoria.emoji.android.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.config.AppConfig;
import com.alvoria.emoji.android.http.HttpClient;
import com.alvoria.emoji.android.util.ToastUtil;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;
import com.alvoria.emoji.android.widget.PaddingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页的Fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	private TextView btnHots;
	private TextView btnNews;
	private TextView btnChange;
	
	TextView noDataView;
	
	/**
	 * Built during field initialisation with this fragment, so the listener reads and writes
	 * pageNumber and totalPage directly.
	 */
	RecyclerView.OnScrollListener scrollListener = new HomeScrollListener(this);
	
	RecyclerView newRecycler;
	ImageGridAdapter newAdapter;
	List<ImageModel> newImages;
	
	ImageGridAdapter hotAdapter;
	List<ImageModel> hotImages;
	RecyclerView hotRecycler;
	
	/** 当前页码*/
	int pageNumber = 1;
	/** 总页数*/
	int totalPage;
	
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home, null);
		initViews();		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindListeners();
		loadData();
	}
	
	private void initViews(){
		noDataView = (TextView) rootView.findViewById(R.id.no_data);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		
		btnNews = (TextView) rootView.findViewById(R.id.btn_news);
		btnHots = (TextView) rootView.findViewById(R.id.btn_hots);
		btnChange = (TextView) rootView.findViewById(R.id.btn_change);
		
		newRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_new);
		
		hotRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_hot);
		// Both grids show three columns. GridLayoutManager is a LinearLayoutManager, which the
		// cast in HomeScrollListener relies on.
		newRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		newRecycler.addItemDecoration(new PaddingItemDecoration(10));
		
		hotRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		hotRecycler.addItemDecoration(new PaddingItemDecoration(10));
				
		// The new tab starts selected, matching the first load in loadData(). btnChange appears
		// only on the hot tab.
		btnNews.setSelected(true);
		
		btnChange.setVisibility(View.GONE);		
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners(){
		btnNews.setOnClickListener(this);
		btnHots.setOnClickListener(this);
		btnChange.setOnClickListener(this);
		
		// Only the new grid is paged, so only it gets the scroll listener.
		newRecycler.addOnScrollListener(scrollListener);
	}
	
	/**
	 * 显示首页数据
	 */
	private void loadData(){
		loadNewImages();
		
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_news:
			btnChange.setVisibility(View.GONE);
			btnHots.setSelected(false);
			btnNews.setSelected(true);
			
			hotRecycler.setVisibility(View.GONE);
			newRecycler.setVisibility(View.VISIBLE);
			// Data already loaded is kept when switching back; only a missing or empty list
			// triggers a fresh page 1 request.
			if(newImages == null || newImages.size() == 0){
				pageNumber = 1;
				loadNewImages();
				
				return;
			}				
			
			break;
		case R.id.btn_hots:
			btnChange.setVisibility(View.VISIBLE);
			btnNews.setSelected(false);
			btnHots.setSelected(true);
			
			hotRecycler.setVisibility(View.VISIBLE);
			newRecycler.setVisibility(View.GONE);
			// Hot images load only when the tab is first shown or every batch so far was empty.
			// btn_change always requests a new random batch.
			if(hotImages == null || hotImages.size() == 0){
				loadHotImages();
				return;
			}
			break;
		// This case leaves the tab buttons' selection alone, because btnChange is visible only
		// while the hot tab is selected.
		case R.id.btn_change:
			hotRecycler.setVisibility(View.VISIBLE);
			newRecycler.setVisibility(View.GONE);
			loadHotImages();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 加载最新表情
	 * 最新表情按page加载
	 */
	final void loadNewImages(){
		// With no network only a toast is shown. progressBar stays hidden and pageNumber steps
		// back from the page the scroll listener asked for, so that it is asked for again.
		if(!networkChecker.isNetworkAvailable()){
			ToastUtil.show(R.string.no_network, Toast.LENGTH_SHORT);
			if(pageNumber > 1){
				pageNumber--;
			}
		}else{
			// Shown here and hidden in NewExpressionHandler.onFinish() once the request ends,
			// whether it succeeded or failed.
			progressBar.setVisibility(View.VISIBLE);
			RequestParams params = new RequestParams();
			// pageNumber is 1-based and each page asks for 30 items. The handler appends any page
			// above 1 to newImages.
			params.put("pageNumber", pageNumber);
			params.put("pageSize", 30);
			HttpClient.postJson(AppConfig.EXPRESSION_LIST_URL, params, new NewExpressionHandler(this));
		}
	}
	
	/**
	 * 随机加载热门表情
	 * 每次请求获取30条热门表情
	 */
	private void loadHotImages(){
		if(!networkChecker.isNetworkAvailable()){
			ToastUtil.show(R.string.no_network, Toast.LENGTH_SHORT);
		}else{
			RequestParams params = new RequestParams();
			// The random endpoint gets no parameters and no progress bar is shown.
			// HotExpressionHandler replaces the whole hot list with each batch.
			HttpClient.postJson(AppConfig.RANDOM_PAGE_URL, params, new HotExpressionHandler(this));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The same page name string is passed here and in onPause(), so the two calls must stay paired.
		MobclickAgent.onPageStart("HomeFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeFragment");
	}
}
