/*
 * Launches the app through AppLauncher and checks two things: the first page of latest emojis has
 * 30 items, and the local database exists with its default folder.
 */
package com.alvoria.emoji.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.TestUtil;
import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.db.FileDao;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheFirstPageAndOpensTheDatabase() throws Exception {
        MainActivity main = AppLauncher.launch();
        RecyclerView grid = main.findViewById(R.id.recyclerView_new);
        assertEquals(30, grid.getAdapter().getItemCount());

        // The database file "biger" may appear only after the launch returns, so the check polls
        // for it for up to 5 s before reading folders.
        File database = main.getDatabasePath("biger");
        assertTrue(TestUtil.idleMainUntil(database::exists, 5000));
        FileModel folder = new FileDao(main).getFiles().get(0);
        // Only the default folder exists, so it is the first one FileDao returns.
        assertEquals("收藏夹", folder.getFileName());
    }
}
