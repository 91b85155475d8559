// Stand-in for the Umeng share SDK's Weibo callback activity, which can't be had here. Weibo
// starts it with a share response: it builds a BaseResponse from the start intent's "errCode"
// extra and hands it to onResponse.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;

public abstract class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseResponse response = new BaseResponse();
        response.errCode = getIntent().getIntExtra("errCode", 0);
        onResponse(response);
    }

    public abstract void onResponse(BaseResponse baseResp);
}
