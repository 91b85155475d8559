/*
 * Drives HomeFragment inside a freshly set-up MainActivity against the stub server. The latest
 * grid pages in 30 at a time as it is scrolled to the end, up to totalPage. The hot grid loads
 * batches and the change button swaps them. Taps open ImageDetailActivity with the tapped position
 * and the grid's list. Some tests call the response handlers directly to cover empty replies and
 * the no-network case.
 */
package com.alvoria.emoji.android.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.TestUtil;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.util.AppUtil;
import com.alvoria.emoji.android.view.activity.ImageDetailActivity;
import com.alvoria.emoji.android.view.activity.MainActivity;
import com.alvoria.emoji.android.view.activity.MyApplication;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    MainActivity main;

    /**
     * The HomeFragment is taken as the first fragment of MainActivity's fragment manager.
     */
    private HomeFragment startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static String url(List<ImageModel> images, int index) {
        return images.get(index).getHashCode();
    }

    @Test
    public void latestPagesAreAppendedOnScrollingToTheEndUntilTheLastPage() throws Exception {
        HomeFragment home = startHome();
        assertTrue(TestUtil.idleMainUntil(() -> home.newAdapter != null, 10000));
        assertEquals(30, home.newAdapter.getItemCount());
        // The server reports three pages, and the first holds ids 75 down to 46, newest first.
        assertEquals(3, home.totalPage);
        assertTrue(url(home.newImages, 0).endsWith("/images/emoji/75.png"));

        TestUtil.scrollToEnd(home.newRecycler);
        assertTrue(TestUtil.idleMainUntil(() -> home.newImages.size() == 60, 10000));
        // The second page continues the order, so index 30 is id 45, thirty below 75.
        assertTrue(url(home.newImages, 30).endsWith("/images/emoji/45.png"));
        TestUtil.withServerDown(() -> {
            TestUtil.scrollToEnd(home.newRecycler);
            // While the server is down the request for the third page fails, and the test waits
            // for pageNumber to be 2 again before the server comes back.
            assertTrue(TestUtil.idleMainUntil(() -> home.pageNumber == 2, 20000));
            return null;
        });
        // The list is already at its end, so it is moved up one screen before scrolling to the end
        // again, which requests the third page again.
        home.newRecycler.scrollBy(0, -home.newRecycler.getHeight());
        TestUtil.scrollToEnd(home.newRecycler);
        // 30 + 30 + 15 makes the 75 items of all three pages.
        assertTrue(TestUtil.idleMainUntil(() -> home.newAdapter.getItemCount() == 75, 10000));
        TestUtil.scrollToEnd(home.newRecycler);
        // Scrolling past the last page leaves pageNumber at 4, one beyond totalPage, and the item
        // count does not grow.
        assertEquals(4, home.pageNumber);
    }

    @Test
    public void hotLoadsABatchChangeLoadsAnotherAndLatestKeepsItsPages() throws Exception {
        HomeFragment home = startHome();
        assertTrue(TestUtil.idleMainUntil(() -> home.newAdapter != null, 10000));
        // Switching to hot shows the change button and hides the latest grid.
        main.findViewById(R.id.btn_hots).performClick();
        assertTrue(TestUtil.idleMainUntil(() -> home.hotAdapter != null, 10000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_change).getVisibility());
        assertEquals(View.GONE, home.newRecycler.getVisibility());
        List<ImageModel> first = home.hotImages;
        assertEquals(30, first.size());

        main.findViewById(R.id.btn_change).performClick();
        assertTrue(TestUtil.idleMainUntil(() -> home.hotImages != first, 10000));
        assertEquals(30, home.hotAdapter.getItemCount());
        // Joining the first two URLs of each batch is a cheap way to check that the change button
        // brought a different batch.
        assertNotEquals(url(first, 0) + url(first, 1), url(home.hotImages, 0) + url(home.hotImages, 1));

        main.findViewById(R.id.btn_news).performClick();
        assertEquals(View.VISIBLE, home.newRecycler.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_change).getVisibility());
        // Going back to latest keeps the 30 items already loaded instead of reloading them.
        assertEquals(30, home.newAdapter.getItemCount());
    }

    @Test
    public void tappingAnEmojiInEitherGridOpensItsDetail() throws Exception {
        HomeFragment home = startHome();
        assertTrue(TestUtil.idleMainUntil(() -> home.newRecycler.getChildCount() > 4, 10000));
        home.newRecycler.getChildAt(4).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("currPos", -1));
        assertEquals(url(home.newImages, 4), url((List<ImageModel>) intent.getSerializableExtra("imageModels"), 4));
        // Cells are a third of the screen width less 60 dp. For instance, a 1080 px screen with 60
        // dp as 180 px gives 300 px cells.
        assertEquals((MyApplication.screenWidth - AppUtil.dip2px(main, 60f)) / 3, home.newRecycler.getChildAt(4).getWidth());

        main.findViewById(R.id.btn_hots).performClick();
        assertTrue(TestUtil.idleMainUntil(() -> home.hotRecycler.getChildCount() > 2, 10000));
        home.hotRecycler.getChildAt(2).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("currPos", -1));
        assertEquals(url(home.hotImages, 2), url((List<ImageModel>) intent.getSerializableExtra("imageModels"), 2));
        // An empty hot reply leaves the current 30 hot images in place, as the next tap still
        // passes all 30.
        new HotExpressionHandler(home).onSuccess(200, null, new JSONObject("{\"code\":0,\"list\":[]}"));
        home.hotRecycler.getChildAt(2).performClick();
        assertEquals(30, ((List<?>) shadowOf(main).getNextStartedActivity().getSerializableExtra("imageModels")).size());
    }

    @Test
    public void noNetworkOnlyToastsAndAnEmptyFirstPageShowsNoData() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fragment shows a toast and does not load, so the adapter
        // stays null and the progress bar is hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeFragment home = startHome();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(TestUtil.idleMainUntil(() -> home.newAdapter != null, 500));
        assertEquals(View.GONE, home.progressBar.getVisibility());

        // A first page with totalPage 0 and an empty list shows the no-data view and creates no
        // adapter.
        new NewExpressionHandler(home).onSuccess(200, null, new JSONObject("{\"code\":0,\"data\":{\"totalPage\":0,\"list\":[]}}"));
        assertEquals(View.VISIBLE, home.noDataView.getVisibility());
        assertNull(home.newAdapter);
    }
}
