/*
 * Does the same WeChat Moments share as the activity-held variant, but reaches the activity, the
 * DAO and shareListener through the ShareClickListener that created it for its confirm dialog. The
 * dialog closes first, share_type is set to "wx_cir" before sharing, and the image is added to the
 * latest list once share() returns, whatever the outcome.
 */
package com.alvoria.emoji.android.view.activity;

import android.app.AlertDialog;
import android.view.View;

import com.alvoria.emoji.android.util.PrefsUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WeixinCircleShareListener implements View.OnClickListener
{
	final ShareClickListener	parent;
	final AlertDialog			dialog;
	final String				title;
	final UMImage			media;

	WeixinCircleShareListener(ShareClickListener parent, AlertDialog dialog, String title, UMImage media)
	{
		this.parent = parent;
		this.dialog = dialog;
		this.title = title;
		this.media = media;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		PrefsUtil.put(parent.activity, "share_type", "wx_cir");
		new ShareAction(parent.activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(parent.activity.shareListener)
				.withTitle(title).withText(title).withTargetUrl("http://www.sharepage.example/website/expression/html/promotion.html")
				.withMedia(media).share();
		parent.activity.imageDao.addLatest(parent.activity.imageHashCode);
	}
}
