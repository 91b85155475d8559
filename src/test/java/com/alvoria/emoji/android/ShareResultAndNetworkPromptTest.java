/*
 * Runs under Robolectric against the real application. WXEntryActivity is built with an errCode
 * extra to check what a WeChat result writes to preferences, and Myservice is started while
 * connect fakes network changes to check when the mobile-data prompt appears. connect sets the
 * shadow connectivity state, broadcasts the change and idles the main looper, so the service's
 * response, including any dialog, is visible when connect returns.
 */
package com.alvoria.emoji.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.alvoria.emoji.android.service.Myservice;
import com.alvoria.emoji.android.util.PrefsUtil;
import com.alvoria.emoji.android.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ShareResultAndNetworkPromptTest {
    final Application app = RuntimeEnvironment.getApplication();

    private WXEntryActivity wechatResult(int errCode) {
        Intent intent = new Intent(app, WXEntryActivity.class).putExtra("errCode", errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    /** mobile null: the device has no mobile radio. */
    private void connect(boolean wifi, Boolean mobile) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile == null ? null : network(ConnectivityManager.TYPE_MOBILE, mobile));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the broadcast receiver and any posted dialog work before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo network(int type, boolean connected) {
        // A connected or disconnected NetworkInfo of the given type, marked as available.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void aWechatOkAfterAMomentsShareCountsAndSetsShareCirWhileCancelAndDenialChangeNothing() {
        // share_type marks the share as a Moments share; only an OK result should count it.
        PrefsUtil.put(app, "share_type", "wx_cir");
        for (int failed : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            assertTrue(wechatResult(failed).isFinishing());
        }
        // Cancel and denial both finish the activity yet leave the count at 0 and share_cir false.
        assertEquals(0, PrefsUtil.get(app, "share_conut", 0));
        assertEquals(false, PrefsUtil.get(app, "share_cir", false));

        assertTrue(wechatResult(BaseResp.ErrCode.ERR_OK).isFinishing());
        // One OK result adds 1 to share_conut and sets share_cir, with share_type set to wx_cir.
        assertEquals(1, PrefsUtil.get(app, "share_conut", 0));
        assertEquals(true, PrefsUtil.get(app, "share_cir", false));
    }

    @Test
    public void theWeiboActivityFinishesOnItsResponse() {
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).create().get().isFinishing());
    }

    @Test
    public void onlyMobileDataShowsThePromptUntilTheServiceStops() {
        // The service is created and started before connect is called, so it is running when the
        // broadcast is sent.
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class).create().startCommand(0, 1);
        connect(false, true);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Wi-Fi off with mobile on shows the prompt with its text and its confirm label.
        assertEquals("当前正在使用移动网络，浏览表情会消耗流量", ((TextView) prompt.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals("我知道了", ((TextView) prompt.findViewById(R.id.dialog_sure)).getText().toString());
        // Confirm and cancel each dismiss the prompt, and a second mobile-only change shows a new
        // one.
        prompt.findViewById(R.id.dialog_sure).performClick();
        assertFalse(prompt.isShowing());
        connect(false, true);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.findViewById(R.id.dialog_cancle).performClick();
        assertFalse(prompt.isShowing());

        // reset clears the latest dialog, so any new dialog shown below would be caught.
        ShadowAlertDialog.reset();
        connect(true, true);
        connect(false, false);
        connect(false, null);
        // Wi-Fi with mobile, no network at all, and no mobile radio each show no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        service.destroy();
        // After destroy, a mobile-only change shows nothing.
        connect(false, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
