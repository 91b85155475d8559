/*
 * Exercises ImageDetailActivity with an intent carrying three images whose hash codes are their
 * server URLs. Depending on the test, that means swiping pages, the guide, close and back buttons,
 * and the favourite button's dialogs. Share counting and the prompt that gates further shares live
 * in PrefsUtil under the keys "share_conut", "share_type" and "share_cir". The database is reset
 * before each test, so favourites and latest start empty.
 */
package com.alvoria.emoji.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.TestUtil;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.config.AppConfig;
import com.alvoria.emoji.android.db.FileDao;
import com.alvoria.emoji.android.util.PrefsUtil;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    private static String url(int id) {
        return AppConfig.SERVER + "/images/emoji/" + id + ".png";
    }

    /**
     * currPos selects the page shown first, and it has to be 0, 1 or 2 for these three images.
     */
    private static ImageDetailActivity open(int currPos) {
        ArrayList<ImageModel> images = new ArrayList<>();
        for (int id = 0; id < 3; id++) {
            images.add(new ImageModel());
            images.get(id).setHashCode(url(id));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("currPos", currPos).putExtra("imageModels", images);
        return Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aSwipeShowsTheNextPagesStatePostsTheShareCountAndTheButtonsWork() throws Exception {
        ImageDetailActivity detail = open(0);
        // Collecting url(1) before the swipe is what should make the favourite button show as
        // selected once page 1 comes up.
        detail.imageDao.addFavorite(new FileDao(detail).getFiles().get(0), url(1));
        assertEquals(url(0), detail.imageHashCode);
        assertFalse(detail.favButton.isSelected());

        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Five drags of -50 px move the pager leftwards by 250 px in total, which is enough to
        // settle on the next page.
        pager.beginFakeDrag();
        for (int i = 0; i < 5; i++) pager.fakeDragBy(-50);
        pager.endFakeDrag();
        assertTrue(TestUtil.idleMainUntil(() -> detail.currentPosition == 1, 5000));
        assertEquals(url(1), detail.imageHashCode);
        assertTrue(detail.favButton.isSelected());
        // Page 1 is the first page the swipe shows, so the count stands at 1.
        assertEquals(1, detail.shareCount);
        // The activity logs the server's reply under this tag, and the check waits for a reply
        // reporting code 0 and shareCount 1.
        assertTrue(TestUtil.idleMainUntil(() -> ShadowLog.getLogsForTag("eeeeeeeeeeee").stream()
                .anyMatch(log -> log.msg.endsWith("{\"code\":0,\"shareCount\":1}")), 10000));

        detail.findViewById(R.id.btn_guide).performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_close).performClick();
        assertTrue(detail.isFinishing());
        // A second activity, opened on the last page, is used to check the back button separately
        // from close.
        ImageDetailActivity other = open(2);
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void theFavouriteButtonSharesCollectsIntoAFolderAndUncollects() {
        ImageDetailActivity detail = open(0);
        // With the image not collected, a tap opens a list dialog, and its first item shares while
        // its second collects.
        detail.favButton.performClick();
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享", list.getItems()[0]);
        assertEquals("收藏夹", list.getItems()[1]);
        list.clickOnItem(0);
        // Sharing puts the image at the front of latest but does not collect it.
        assertEquals(url(0), detail.imageDao.getLatestImages().get(0).getHashCode());
        assertFalse(detail.favButton.isSelected());

        detail.favButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(detail.favButton.isSelected());
        assertTrue(detail.imageDao.isFavorite(url(0)));
        // Both dialog choices count as shares, which brings "share_conut" to 2.
        assertEquals(2, PrefsUtil.get(detail, "share_conut", 0));

        // On a collected image a tap uncollects it at once, with no dialog, and the share count
        // stays unchanged.
        detail.favButton.performClick();
        assertFalse(detail.favButton.isSelected());
        assertFalse(detail.imageDao.isFavorite(url(0)));
        assertEquals(2, PrefsUtil.get(detail, "share_conut", 0));
    }

    @Test
    public void theEighthShareAsksForAMomentsShareUnlessOneWasMade() {
        ImageDetailActivity detail = open(1);
        // With "share_conut" preset to 8 and no moments share recorded, the tap shows the prompt
        // dialog instead of the list.
        PrefsUtil.put(detail, "share_conut", 8);
        detail.favButton.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到微信朋友圈后才能继续分享表情", ((TextView) prompt.findViewById(R.id.dialog_text)).getText().toString());
        prompt.findViewById(R.id.dialog_sure).performClick();
        assertFalse(prompt.isShowing());
        // Confirming the prompt records "wx_cir" as the share type, raises the count to 9 and adds
        // the image to latest.
        assertEquals("wx_cir", PrefsUtil.get(detail, "share_type", "other"));
        assertEquals(9, PrefsUtil.get(detail, "share_conut", 0));
        assertEquals(url(1), detail.imageDao.getLatestImages().get(0).getHashCode());

        PrefsUtil.put(detail, "share_conut", 8);
        // Once "share_cir" is true, the same count of 8 no longer blocks sharing, and the ordinary
        // list dialog comes back.
        PrefsUtil.put(detail, "share_cir", true);
        detail.favButton.performClick();
        assertEquals("分享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
    }
}
