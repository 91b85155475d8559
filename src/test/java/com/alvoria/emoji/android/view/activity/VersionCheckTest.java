/*
 * Covers the version check that MainActivity runs. The first test goes through a real request to
 * the stub server and the dialog it produces. The second feeds VersionCheckResponseHandler
 * hand-made JSON replies, to show what the cancel button does and which replies produce no dialog.
 */
package com.alvoria.emoji.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.TestUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void anOlderAppIsOfferedTheServersNewVersion() throws Exception {
        // Full setup() lets MainActivity send the version request, and the reply arrives on the
        // main looper, hence the wait for a dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestUtil.idleMainUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本：更多表情，修复问题", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals("下次再说", ((TextView) dialog.findViewById(R.id.dialog_cancle)).getText().toString());

        dialog.findViewById(R.id.dialog_sure).performClick();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Confirming hands the reply's download URL to a VIEW intent rather than downloading in
        // the app.
        assertEquals("http://127.0.0.1:8081/download/emoji.apk", view.getDataString());
    }

    @Test
    public void nextTimeOnlyDismissesAndUpToDateOrErrorShowsNoDialog() throws Exception {
        // create() alone is enough, because every reply here is passed to the handler directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        VersionCheckResponseHandler handler = new VersionCheckResponseHandler(main);

        // A "stauts" of 0 with code 0 is the case that shows the update dialog, using the
        // description and url fields.
        handler.onSuccess(200, null, new JSONObject("{\"code\":0,\"stauts\":0,\"description\":\"d\",\"url\":\"http://u\"}"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.dialog_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Resetting clears the dialog from the first reply, so the null check below covers only
        // the next two replies.
        ShadowAlertDialog.reset();
        handler.onSuccess(200, null, new JSONObject("{\"code\":0,\"stauts\":1}"));
        // A non-zero code shows its msg as a toast and shows no dialog.
        handler.onSuccess(200, null, new JSONObject("{\"code\":1,\"msg\":\"版本服务出错\"}"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("版本服务出错", ShadowToast.getTextOfLatestToast());
    }
}
