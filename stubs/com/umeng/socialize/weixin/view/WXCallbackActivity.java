// Stand-in for the Umeng share SDK's WeChat callback activity, which can't be had here. WeChat
// starts it with a share result: it builds a BaseResp from the start intent's "errCode" extra and
// hands it to onResp.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public abstract class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseResp resp = new BaseResp();
        resp.errCode = getIntent().getIntExtra("errCode", BaseResp.ErrCode.ERR_OK);
        onResp(resp);
    }

    public abstract void onResp(BaseResp baseResp);
}
