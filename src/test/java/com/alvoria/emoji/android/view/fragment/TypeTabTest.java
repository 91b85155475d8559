package com.alvoria.emoji.android.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.TestUtil;
import com.alvoria.emoji.android.bean.TypeModel;
import com.alvoria.emoji.android.view.activity.ImageDetailActivity;
import com.alvoria.emoji.android.view.activity.MainActivity;
import com.alvoria.emoji.android.view.activity.TypeDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TypeTabTest {
    MainActivity main;

    private TypeFragment startTypeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_type).performClick();
        TypeFragment type = (TypeFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(TestUtil.idleMainUntil(() -> type.childList.getChildCount() == 2 && type.parentGrid.getChildCount() == 3, 10000));
        return type;
    }

    private static List<String> names(List<TypeModel> types) {
        List<String> names = new ArrayList<>();
        for (TypeModel type : types) names.add(type.getCategoryName());
        return names;
    }

    private static TypeDetailActivity openDetail(Intent intent) throws Exception {
        TypeDetailActivity detail = Robolectric.buildActivity(TypeDetailActivity.class, intent).setup().get();
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        TestUtil.idleMainUntil(() -> grid.getChildCount() > 0 || detail.findViewById(R.id.no_data).isShown(), 10000);
        return detail;
    }

    @Test
    public void theStripSelectsTheFirstParentAndATapShowsAnothersChildren() throws Exception {
        TypeFragment type = startTypeTab();
        assertEquals(0, type.parentAdapter.selectedPosition);
        assertEquals(Arrays.asList("热门", "动物", "空分类"), names(type.parentTypes));
        assertEquals(Arrays.asList("搞笑", "可爱"), names(type.childTypes));

        type.parentGrid.getChildAt(1).performClick();
        assertEquals(1, type.parentAdapter.selectedPosition);
        assertTrue(TestUtil.idleMainUntil(() -> type.childAdapter.getItemCount() == 3, 10000));
        assertEquals(Arrays.asList("猫咪", "狗狗", "空"), names(type.childTypes));
    }

    @Test
    public void aChildOpensItsOwnEmojisPageByPage() throws Exception {
        TypeFragment type = startTypeTab();
        type.childList.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(11, intent.getIntExtra("id", 0));

        TypeDetailActivity detail = openDetail(intent);
        assertEquals("搞笑", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        assertEquals(30, grid.getAdapter().getItemCount());
        assertTrue(((String) grid.getChildAt(0).findViewById(R.id.image).getTag()).endsWith("/images/emoji/35.png"));
        TestUtil.scrollToEnd(grid);
        assertTrue(TestUtil.idleMainUntil(() -> grid.getAdapter().getItemCount() == 35, 10000));

        grid.getChildAt(0).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(35, ((List<?>) image.getSerializableExtra("imageModels")).size());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForOnTheNextScroll() throws Exception {
        TypeDetailActivity detail = openDetail(new Intent(RuntimeEnvironment.getApplication(), TypeDetailActivity.class).putExtra("id", 11));
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        TestUtil.withServerDown(() -> {
            TestUtil.scrollToEnd(grid);
            assertTrue(TestUtil.idleMainUntil(() -> ShadowLog.getLogsForTag("eeeeeeeeeeee").stream()
                    .anyMatch(log -> log.msg.startsWith("getDetail onFailure")), 20000));
            return null;
        });
        grid.scrollBy(0, -grid.getHeight());
        TestUtil.scrollToEnd(grid);
        assertTrue(TestUtil.idleMainUntil(() -> grid.getAdapter().getItemCount() == 35, 10000));
    }

    @Test
    public void emptyCategoriesShowNoDataAndErrorsToast() throws Exception {
        TypeFragment type = startTypeTab();
        type.parentGrid.getChildAt(2).performClick();
        assertTrue(TestUtil.idleMainUntil(() -> type.noDataView.getVisibility() == View.VISIBLE, 10000));

        type.loadCategoryChildren(99);
        assertTrue(TestUtil.idleMainUntil(() -> "unknown parent category: 99".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, type.progressBar.getVisibility());

        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type.loadCategoryChildren(1);
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, type.progressBar.getVisibility());

        TypeDetailActivity empty = openDetail(new Intent(main, TypeDetailActivity.class).putExtra("id", 23).putExtra("name", "空"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }
}
