/*
 * Receives the Weibo share callback through the Umeng base activity, logs each lifecycle step, and
 * closes itself as soon as any response arrives.
 */
package com.alvoria.emoji.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("uuuuuuuu","weibo onCreate");
    }
    @Override
    public void onResponse(BaseResponse baseResp) {
        Log.e("uuuuuuuu","weibo share succ");
        // Every response reaches finish(), whatever its result, so the activity never stays open
        // after the callback.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        Log.e("uuuuuuuu","weibo share onNewIntent");
    }


}
