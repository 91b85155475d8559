package com.alvoria.emoji.android.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvoria.emoji.android.TestUtil;
import com.alvoria.emoji.android.bean.FileModel;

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
        assertTrue(dao.getFavoritesByFile(folders.get(0).getFileID(), 1).isEmpty());
        assertTrue(dao.getFavoritesByFile(folders.get(1).getFileID(), 1).isEmpty());
    }
}
