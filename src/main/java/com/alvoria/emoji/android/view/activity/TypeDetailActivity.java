/*
 * onCreate reads the category, sets up the grid with padding and a scroll listener, and asks for
 * the first page. The page counter and total are package-private fields, and the scroll listener
 * and the response handler each get this activity, so they share these fields with
 * loadExpressions.
 */
package com.alvoria.emoji.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.config.AppConfig;
import com.alvoria.emoji.android.http.HttpClient;
import com.alvoria.emoji.android.loader.ExpressionLoader;
import com.alvoria.emoji.android.view.adapter.ImageGridAdapter;
import com.alvoria.emoji.android.widget.PaddingItemDecoration;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * A child category's emojis, a page at a time, in a 3-column grid. Started with the extras "id"
 * and "name".
 */
public class TypeDetailActivity extends Activity
{
	int					categoryId;
	/**
	 * Pages are counted from 1; loadExpressions sends whatever value this holds.
	 */
	int					pageNumber	= 1;
	int					totalPages;
	List<ImageModel>	imageModels;
	ImageGridAdapter	adapter;
	ExpressionLoader	expressionLoader;
	View				noDataView;
	RecyclerView		recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type_detail);
		// Without an id extra, the category id sent is 0.
		categoryId = getIntent().getIntExtra("id", 0);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
		noDataView = findViewById(R.id.no_data);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.addItemDecoration(new PaddingItemDecoration(10));
		recyclerView.addOnScrollListener(new TypeDetailScrollListener(this));
		expressionLoader = new ExpressionLoader(this);
		loadExpressions();
	}

	/**
	 * Asks for page pageNumber of the category's emojis.
	 */
	void loadExpressions()
	{
		RequestParams params = new RequestParams();
		params.put("categoryId", categoryId);
		params.put("pageNumber", pageNumber);
		// Thirty items per page is a multiple of the three grid columns, so full pages fill whole
		// rows.
		params.put("pageSize", 30);
		// Each call sends one request, and the handler is given this activity.
		HttpClient.postJson(AppConfig.EXPRESSION_LIST_URL, params, new TypeDetailResponseHandler(this));
	}
}
