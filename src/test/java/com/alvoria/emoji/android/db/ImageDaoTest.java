/*
 * Checks the favourites and latest tables through ImageDao, with FileDao supplying folders. setUp
 * clears the DbHelper singleton, then adds one folder, so each test starts from a fresh database
 * holding at least two folders. The tests cover three things: favourites across folders, whether
 * any folder remains, and the paging and capping of the two image lists.
 */
package com.alvoria.emoji.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvoria.emoji.android.TestUtil;
import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.bean.ImageModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDaoTest {
    ImageDao dao;
    FileDao fileDao;
    List<FileModel> folders;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
        fileDao = new FileDao(RuntimeEnvironment.getApplication());
        // This second folder is what makes folders.get(1) valid in the first test.
        fileDao.addFile("表情包");
        folders = fileDao.getFiles();
        dao = new ImageDao(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFavouriteInAnyFolderCountsAndRemovingTakesItFromAll() {
        dao.addFavorite(folders.get(1), "u");
        assertTrue(dao.isFavorite("u"));
        assertFalse(dao.isFavorite("v"));
        dao.addFavorite(folders.get(0), "u");
        dao.removeFavorite("u");
        assertFalse(dao.isFavorite("u"));
        // removeFavorite is keyed only on the hash code, so the copies in both folders are gone.
        assertTrue(dao.getFavoritesByFile(folders.get(0).getFileID(), 1).isEmpty());
        assertTrue(dao.getFavoritesByFile(folders.get(1).getFileID(), 1).isEmpty());
    }

    @Test
    public void hasFilesTellsWhetherAnyFolderIsLeft() {
        assertTrue(fileDao.hasFiles());
        assertTrue(dao.hasFiles());
        // Every folder is removed, including the one the database starts with, so ImageDao's
        // hasFiles sees the same empty folder table.
        for (FileModel folder : folders) fileDao.removeFile(folder.getFileName());
        assertFalse(fileDao.hasFiles());
        assertFalse(dao.hasFiles());
    }

    @Test
    public void latestKeepsTheThirtyNewestAndMovesARepeatToTheFront() {
        // With 32 adds and a cap of 30, u0 and u1 drop out, leaving u31 down to u2 newest first.
        for (int i = 0; i < 32; i++) dao.addLatest("u" + i);
        List<ImageModel> latest = dao.getLatestImages();
        assertEquals(30, latest.size());
        assertEquals("u31", latest.get(0).getHashCode());
        assertEquals("u2", latest.get(29).getHashCode());
        // Re-adding u10 moves it to the front rather than duplicating it: u10, then u31..u11 (21
        // items at 1..21), then u9 at index 22, and still 30 in all.
        dao.addLatest("u10");
        latest = dao.getLatestImages();
        assertEquals(30, latest.size());
        assertEquals("u10", latest.get(0).getHashCode());
        assertEquals("u9", latest.get(22).getHashCode());
    }

    @Test
    public void favouritesComeThirtyAPageNewestFirst() {
        // Page 1 holds u34 down to u5 (30 items), page 2 holds u4 down to u0 (5 items), and page 3
        // is empty.
        for (int i = 0; i < 35; i++) dao.addFavorite(folders.get(0), "u" + i);
        int folder = folders.get(0).getFileID();
        assertEquals("u34", dao.getFavoritesByFile(folder, 1).get(0).getHashCode());
        assertEquals(30, dao.getFavoritesByFile(folder, 1).size());
        assertEquals("u4", dao.getFavoritesByFile(folder, 2).get(0).getHashCode());
        assertEquals(5, dao.getFavoritesByFile(folder, 2).size());
        assertTrue(dao.getFavoritesByFile(folder, 3).isEmpty());
    }
}
