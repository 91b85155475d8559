/*
 * Receives the WeChat share result and logs it. On success it raises the stored "share_conut"
 * counter by one, and sets "share_cir" when the stored "share_type" value reads "wx_cir". It
 * finishes itself in every case.
 */
package com.alvoria.emoji.android.wxapi;

import android.util.Log;

import com.alvoria.emoji.android.util.PrefsUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
	public void onResp(BaseResp baseResp) {
		switch (baseResp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.e("uuuuuuuu", "share ERR_AUTH_DENIED");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.e("uuuuuuuu", "share cancle");
				break;
			case BaseResp.ErrCode.ERR_OK:
				int count = (int) PrefsUtil.get(this, "share_conut", 0);
				PrefsUtil.put(this, "share_conut", count + 1);
				Log.e("uuuuuuuu", "share succ");
				if (("" + PrefsUtil.get(this, "share_type", "other")).equals("wx_cir")) {
					PrefsUtil.put(this, "share_cir", true);
				}
				break;
			default:
				Log.e("uuuuuuuu", "share fail");
				break;
		}
		finish();
	}
}
