/*
 * Receives the outcome of a social share and counts successes. Only a successful result raises the
 * share_conut preference by one; errors and cancels just log and leave the count unchanged.
 */
package com.alvoria.emoji.android.view.activity;

import android.util.Log;

import com.alvoria.emoji.android.util.PrefsUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener
{
	final ImageDetailActivity	activity;

	ShareResultListener(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform)
	{
		Log.e("vvvvvvvvvvvvv", "share succ");
		// The read defaults to 0, so the first success stores 1.
		int shareCount = (int) PrefsUtil.get(activity, "share_conut", 0);
		PrefsUtil.put(activity, "share_conut", shareCount + 1);
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t)
	{
		Log.e("vvvvvvvvvvvvv", "share fail");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform)
	{
		Log.e("vvvvvvvvvvvvv", "share cancle");
	}
}
