/*
 * onCreate reads the image list and start index from the intent, wires the buttons and the pager,
 * and then fires the page listener once by hand. The fields are package-private and each listener
 * is given this activity, so state such as the current image and the share count lives here and
 * those listeners read and change it. uploadShareCount posts a count to the server with a handler
 * that also gets this activity.
 */
package com.alvoria.emoji.android.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.config.AppConfig;
import com.alvoria.emoji.android.db.ImageDao;
import com.alvoria.emoji.android.http.HttpClient;
import com.alvoria.emoji.android.view.adapter.ImagePagerAdapter;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Pages through the emojis of the grid it was opened from ("imageModels"), starting at
 * "currPos"; the emoji on screen can be shared or collected.
 */
public class ImageDetailActivity extends FragmentActivity
{
	boolean				isDragging;
	int					lastOffsetPixels;
	boolean				isFavorite;
	boolean				isSharing;
	int					currentPosition;
	String				imageHashCode;
	List<ImageModel>	imageModels;
	ImageDao			imageDao;
	View				favButton;
	int					shareCount;
	ShareResultListener	shareListener	= new ShareResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);
		// The list must have been put as a Serializable extra; if the extra is missing, this is
		// null.
		imageModels = (List<ImageModel>) getIntent().getSerializableExtra("imageModels");
		int currPos = getIntent().getIntExtra("currPos", 0);
		imageDao = new ImageDao(this);

		favButton = findViewById(R.id.btn_fav);
		favButton.setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.btn_close).setOnClickListener(new ImageDetailCloseListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new ImageDetailFinishListener(this));
		findViewById(R.id.btn_guide).setOnClickListener(new GuideClickListener(this));

		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageModels));
		// This is set before the page listener is added, so moving to currPos fires no callback;
		// the direct call below makes up for that.
		viewPager.setCurrentItem(currPos);
		ImagePageChangeListener pageChangeListener = new ImagePageChangeListener(this);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// the first page is selected without a swipe
		pageChangeListener.onPageSelected(currPos);
	}

	/**
	 * Sends the share count to the server.
	 */
	void uploadShareCount(int count)
	{
		RequestParams params = new RequestParams();
		params.put("shareCount", count);
		HttpClient.postJson(AppConfig.UPDATE_SHARE_COUNT_URL, params, new ShareCountResponseHandler(this));
	}
}
