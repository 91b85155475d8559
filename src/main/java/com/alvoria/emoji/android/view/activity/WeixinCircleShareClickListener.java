/*
 * Shares the current image to WeChat Moments from a confirm dialog. It dismisses the dialog,
 * stores share_type "wx_cir", starts the Umeng share with the given title as both title and text,
 * then records the image in the latest list. The share result goes to the activity's
 * shareListener.
 */
package com.alvoria.emoji.android.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.alvoria.emoji.android.util.PrefsUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WeixinCircleShareClickListener implements View.OnClickListener
{
	final ImageDetailActivity	activity;
	final AlertDialog			dialog;
	final String				title;
	final UMImage			media;

	WeixinCircleShareClickListener(ImageDetailActivity activity, AlertDialog dialog, String title, UMImage media)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.title = title;
		this.media = media;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		PrefsUtil.put(activity, "share_type", "wx_cir");
		new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(activity.shareListener).withTitle(title)
				.withText(title).withTargetUrl("http://www.sharepage.example/website/expression/html/promotion.html").withMedia(media)
				.share();
		// Runs right after share() returns rather than from the callback, so it does not depend on
		// the share succeeding.
		activity.imageDao.addLatest(activity.imageHashCode);
	}
}
