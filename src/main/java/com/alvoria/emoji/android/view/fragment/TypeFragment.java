/*
 * Fetches category data in two stages. loadCategoryParents posts to the parent URL, and
 * ParentCategoryHandler fills the horizontal strip. Then loadCategoryChildren posts with a parent
 * id, and ChildCategoryHandler fills the vertical list. The handlers and click listeners in this
 * package read and write the package-private view, adapter and list fields directly, so those
 * fields are shared state. Views must be bound in onCreateView before onActivityCreated sends the
 * first request.
 */
package com.alvoria.emoji.android.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.TypeModel;
import com.alvoria.emoji.android.config.AppConfig;
import com.alvoria.emoji.android.http.HttpClient;
import com.alvoria.emoji.android.util.ToastUtil;
import com.alvoria.emoji.android.view.adapter.TypeListAdapter;
import com.alvoria.emoji.android.view.adapter.TypeWithLogoAdapter;
import com.alvoria.emoji.android.widget.RightOffsetItemDecoration;
import com.alvoria.emoji.android.widget.WrapContentLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Shows parent categories in a horizontal strip and the selected parent's children in a vertical
 * list. Both are loaded from the server, starting from onActivityCreated().
 */
public class TypeFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	TextView noDataView;

	RecyclerView parentGrid;
	TypeListAdapter parentAdapter;
	/**
	 * Replaced by each parent reply; ParentCategoryClickListener reads parentAdapter and
	 * parentGrid to mark the tapped entry as selected.
	 */
	List<TypeModel> parentTypes;
	RecyclerView childList;
	TypeWithLogoAdapter childAdapter;
	/**
	 * Cleared on each parent tap and reassigned by each child reply, which may leave it null or
	 * empty.
	 */
	List<TypeModel> childTypes;

	private RelativeLayout typeContainer;

	@Override
	public View onCreateView(LayoutInflater inflater,
	              ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the container does not supply layout parameters for the root
		// view.
		rootView = inflater.inflate(R.layout.fragment_type, null);
		initViews();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setUpListeners();
		loadData();
	}


	private void initViews() {
		noDataView = (TextView) rootView.findViewById(R.id.no_data);
		// progressBar is inherited, not declared in this class, and the child handler hides it
		// when a request ends.
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		typeContainer = (RelativeLayout) rootView.findViewById(R.id.view_type);

		childList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		parentGrid = (RecyclerView) rootView.findViewById(R.id.type_grid);
		WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		parentGrid.addItemDecoration(new RightOffsetItemDecoration(10));
		parentGrid.setLayoutManager(layoutManager);
		childList.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	private void setUpListeners() {
	}


	private void loadData() {
		loadCategoryParents();
	}

	@Override
	public void onClick(View v) {
	}

	private void loadCategoryParents() {
		// Without a network it shows a toast and sends nothing, so no handler runs and the strip
		// stays empty.
		if (!networkChecker.isNetworkAvailable()) {
			ToastUtil.show(R.string.no_network, Toast.LENGTH_SHORT);
			return;
		}
		RequestParams params = new RequestParams();
		HttpClient.postJson(AppConfig.CATEGORY_PARENT_URL, params, new ParentCategoryHandler(this));
	}

	void loadCategoryChildren(int parentCategoryId) {
		if (!networkChecker.isNetworkAvailable()) {
			ToastUtil.show(R.string.no_network, Toast.LENGTH_SHORT);
			return;
		}
		// The progress bar is shown only once a request is really sent. ChildCategoryHandler.onFinish()
		// hides it again.
		progressBar.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// The parent id is appended directly to the child URL; id 7 gives CATEGORY_CHILD_URL
		// followed by "7", and the request params stay empty.
		String url = AppConfig.CATEGORY_CHILD_URL + parentCategoryId;
		HttpClient.postJson(url, params, new ChildCategoryHandler(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// This uses the same name string as onPause(), so both calls refer to the same page.
		MobclickAgent.onPageStart("TypeFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TypeFragment");
	}

}
