/*
 * Drives the mine tab of MainActivity against a database reset before each test and pre-filled
 * through FileDao and ImageDao. The tab's entry list starts with latest, followed by each folder,
 * the default folder first. Selecting an entry fills the image grid, and the slide-in menu offers
 * add, rename and delete. The tests cover folder creation, renaming, deletion with its favourites,
 * paging of a folder's favourites and the limits on names and folder count.
 */
package com.alvoria.emoji.android.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.TestUtil;
import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.config.AppConfig;
import com.alvoria.emoji.android.db.FileDao;
import com.alvoria.emoji.android.db.ImageDao;
import com.alvoria.emoji.android.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    MainActivity main;
    FileDao fileDao;
    ImageDao imageDao;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
        fileDao = new FileDao(RuntimeEnvironment.getApplication());
        imageDao = new ImageDao(RuntimeEnvironment.getApplication());
    }

    /**
     * The mine fragment is the second fragment once its tab is clicked. Returning only after every
     * entry has a view lets tests click entries by index.
     */
    private MineFragment startMineTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(TestUtil.idleMainUntil(() -> mine.favRecycler.getChildCount() == mine.fileAdapter.getItemCount(), 5000));
        return mine;
    }

    private static String url(int id) {
        return AppConfig.SERVER + "/images/emoji/" + id + ".png";
    }

    /** Clicks the dialog's confirm button with name in its EditText. */
    private static AlertDialog confirmName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(name);
        dialog.findViewById(R.id.dialog_sure).performClick();
        return dialog;
    }

    @Test
    public void latestShowsTheSharedEmojisNewestFirst() throws Exception {
        imageDao.addLatest(url(1));
        imageDao.addLatest(url(2));
        MineFragment mine = startMineTab();
        // The entry list holds latest and the default folder.
        assertEquals(2, mine.fileAdapter.getItemCount());
        assertEquals(url(2), mine.currentImages.get(0).getHashCode());
        assertEquals(url(1), mine.currentImages.get(1).getHashCode());
        // The menu stays hidden while latest is selected.
        assertEquals(View.GONE, mine.menuView.getVisibility());
        assertTrue(TestUtil.idleMainUntil(() -> mine.imageRecycler.getChildCount() == 2, 5000));
        mine.imageRecycler.getChildAt(1).performClick();
        // A tap opens the detail at the tapped position within the latest list.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("currPos", -1));
    }

    @Test
    public void aFolderIsAddedRenamedAndDeletedWithItsFavourites() throws Exception {
        MineFragment mine = startMineTab();
        main.findViewById(R.id.btn_fav_add).performClick();
        assertFalse(confirmName("动物").isShowing());
        // The new folder is the third entry, after latest and the default folder.
        assertTrue(TestUtil.idleMainUntil(() -> mine.favRecycler.getChildCount() == 3, 5000));
        mine.favRecycler.getChildAt(2).performClick();
        assertEquals("动物", mine.currentFileName);
        // User folders offer delete, which the default folder does not.
        assertEquals(View.VISIBLE, mine.deleteButton.getVisibility());
        // FileDao lists the default folder first, so the new folder is at index 1.
        FileModel folder = fileDao.getFiles().get(1);
        imageDao.addFavorite(folder, url(1));

        main.findViewById(R.id.btn_fav_rename).performClick();
        // The rename dialog opens with the current name filled in.
        assertEquals("动物", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_edit)).getText().toString());
        assertFalse(confirmName("萌宠").isShowing());
        assertEquals("萌宠", mine.currentFileName);
        assertFalse(fileDao.hasFile("动物"));

        main.findViewById(R.id.btn_fav_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_sure).performClick();
        assertFalse(fileDao.hasFile("萌宠"));
        // the favourites followed the rename, so deleting by the new name takes them
        assertFalse(imageDao.isFavorite(url(1)));
        // Deleting the selected folder leaves latest and the default folder, and hides the menu.
        assertEquals(2, mine.fileAdapter.getItemCount());
        assertEquals(View.GONE, mine.menuView.getVisibility());
    }

    @Test
    public void aFolderShowsThirtyAndTheNextPageOnScrollingAndTheMenuSlides() throws Exception {
        // All 35 favourites go into the default folder, which is entry 1 in the tab.
        for (int id = 1; id <= 35; id++) imageDao.addFavorite(fileDao.getFiles().get(0), url(id));
        MineFragment mine = startMineTab();
        mine.favRecycler.getChildAt(1).performClick();
        // The first page holds 30, newest first, so ids 35 down to 6.
        assertEquals(30, mine.imageAdapter.getItemCount());
        assertEquals(url(35), mine.currentImages.get(0).getHashCode());
        assertEquals(View.VISIBLE, mine.menuView.getVisibility());
        // The default folder offers neither rename nor delete.
        assertEquals(View.GONE, mine.renameButton.getVisibility());
        assertEquals(View.GONE, mine.deleteButton.getVisibility());

        TestUtil.scrollToEnd(mine.imageRecycler);
        // Reaching the end loads the remaining 5, and scrolling down hides the menu.
        assertEquals(35, mine.imageAdapter.getItemCount());
        assertEquals(View.GONE, mine.menuView.getVisibility());
        mine.imageRecycler.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling back up slides the menu in again, after a short animation, hence the wait.
        assertTrue(TestUtil.idleMainUntil(() -> mine.menuView.getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void emptyOrTakenNamesAreRefusedAndFiveEntriesAreTheMost() throws Exception {
        // With the default folder and these two there are three folders, so one more may be added
        // before the limit.
        fileDao.addFile("猫");
        fileDao.addFile("狗");
        MineFragment mine = startMineTab();
        main.findViewById(R.id.btn_fav_add).performClick();
        // A refused name keeps the dialog open and only shows a toast.
        assertTrue(confirmName("").isShowing());
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(confirmName("猫").isShowing());
        assertEquals("该名称已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(confirmName("鸟").isShowing());

        ShadowAlertDialog.reset();
        main.findViewById(R.id.btn_fav_add).performClick();
        // At four folders the add button shows a toast and opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("最多只能创建4个收藏夹", ShadowToast.getTextOfLatestToast());

        // Five entries are latest plus the four folders, and entry 4 is the newly added folder.
        assertTrue(TestUtil.idleMainUntil(() -> mine.favRecycler.getChildCount() == 5, 5000));
        mine.favRecycler.getChildAt(4).performClick();
        main.findViewById(R.id.btn_fav_rename).performClick();
        // Renaming to another folder's name is refused the same way adding is, and the folder
        // keeps its old name.
        assertTrue(confirmName("狗").isShowing());
        assertEquals("该名称已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(fileDao.hasFile("鸟"));
    }
}
