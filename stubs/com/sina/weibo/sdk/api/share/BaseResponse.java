// Stand-in for the Weibo SDK, which can't be had here: a share response.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
