/*
 * Handles the detail screen's button whose selected state shows whether the current image is a
 * favorite. When it is selected, a click removes the favorite; otherwise the click shares the
 * current image, unless the stored share count calls for the WeChat Moments dialog first.
 */
package com.alvoria.emoji.android.view.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.util.DialogUtil;
import com.alvoria.emoji.android.util.PrefsUtil;
import com.umeng.socialize.media.UMImage;

class ShareClickListener implements View.OnClickListener
{
	final ImageDetailActivity	activity;

	ShareClickListener(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.favButton.isSelected())
		{
			activity.imageDao.removeFavorite(activity.imageHashCode);
			activity.favButton.setSelected(false);
		}
		else
		{
			// Both preference reads cast the stored Object, so a value saved under these keys with
			// another type throws ClassCastException.
			int shareCount = (int) PrefsUtil.get(activity, "share_conut", 0);
			boolean isShareCircle = (boolean) PrefsUtil.get(activity, "share_cir", false);
			Log.e("vvvvvvvvvvvvv", "share nowCount:" + shareCount);
			// at this count a share to WeChat Moments is asked for first
			if (!isShareCircle && shareCount == 8)
			{
				UMImage media = new UMImage(activity, activity.imageHashCode);
				String title = activity.getResources().getString(R.string.share_title);
				View dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_alertdialog, null);
				AlertDialog dialog = DialogUtil.showConfirmDialog(activity, dialogView, R.string.must_share_content, R.string.cancle, R.string.share);
				dialogView.findViewWithTag(1).setOnClickListener(new WeixinCircleShareListener(this, dialog, title, media));
			}
			else
			{
				DialogUtil.shareImage(activity, activity.imageModels.get(activity.currentPosition), activity.favButton);
				// The pre-increment stores one more than the value read.
				PrefsUtil.put(activity, "share_conut", ++shareCount);
			}
		}
	}
}
