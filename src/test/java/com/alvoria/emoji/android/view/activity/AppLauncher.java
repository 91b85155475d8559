/*
 * Drives the real launch path under Robolectric and saves what the user would see. launch() runs
 * the welcome screen's delay on the main looper, follows the intent it starts, and waits until
 * MainActivity's latest grid has items. The other tests reuse it too. start() then waits for
 * Fresco to cache every visible image, prints the visible texts and the item count, and writes a
 * PNG of the window.
 */
package com.alvoria.emoji.android.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.TestUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the app's host: WelcomeActivity, its delay, then the MainActivity
 * it starts, showing the first page of latest emojis. start.sh runs it against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    /**
     * Package-private and static so other tests in this package, such as StartTest, can reach the
     * same launched MainActivity.
     */
    static MainActivity launch() throws Exception {
        TestUtil.resetDatabase();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advancing the looper clock by exactly DELAY_MILLIS fires the welcome screen's delayed
        // start, which is why the next intent is available below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.DELAY_MILLIS));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertTrue(welcome.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Without this the window stays GONE and Fresco would never request the images the later
        // checks wait for.
        TestUtil.makeWindowVisible(main);
        RecyclerView grid = main.findViewById(R.id.recyclerView_new);
        // The wait has to cover an adapter being set and at least one row laid out, because the
        // grid only fills once the first page arrives from the server.
        assertTrue(TestUtil.idleMainUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0, 15000));
        return main;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.recyclerView_new);
        // wait until Fresco has fetched and decoded every image on screen
        assertTrue(TestUtil.idleMainUntil(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Each cell's image view carries its URL as a String tag, which is the key
                // Fresco's memory cache is checked with.
                Object url = grid.getChildAt(i).findViewById(R.id.image).getTag();
                if (!Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse((String) url))) return false;
            }
            return true;
        }, 20000));
        View decor = main.getWindow().getDecorView();
        System.out.println("MainActivity on screen:");
        printTexts(decor);
        System.out.println("latest emojis in the grid: " + grid.getAdapter().getItemCount());

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The first draw catches the images mid-fade, so the looper runs for a second and the
        // window is drawn again over the same bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Fresco fades the images in
        decor.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under the working directory the tests run in.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, prints each non-empty TextView, and skips any subtree that
     * is not shown.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
