/*
 * Runs the app's launch path under Robolectric with native graphics: the splash activity finishes
 * and starts the document viewer, which is then built from that same intent. It checks the
 * viewer's action-button listener, the menu titles and that the preview holds the lease title,
 * then prints what the screen shows and saves a PNG of the window.
 */
package com.drarerio.rentalagreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import app.docs.view.ActionClickListener;
import core.AppGlobals;

/**
 * The start, as the launcher runs it: SplashActivity opens the lease preview. Prints what the
 * screen shows and writes target/start-screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    @Test
    public void splashOpensThePreviewOfTheLease() throws IOException {
        // Both globals are cleared so the splash starts with no context or form left over from
        // other tests.
        AppGlobals.appContext = null;
        AppGlobals.form = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DocViewActivity.class.getName(), next.getComponent().getClassName());

        // Passing the splash's own intent gives the viewer whatever extras the splash put on it.
        DocViewActivity viewer = Robolectric.buildActivity(DocViewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String html = MainScreenTest.preview(viewer);
        // (?s) lets the dot cross newlines and .*? stops at the first closing tag, so each
        // multi-line style block is cut out before the HTML is turned into plain text.
        String text = Html.fromHtml(html.replaceAll("(?s)<style.*?</style>", ""), Html.FROM_HTML_MODE_LEGACY).toString();
        View action = viewer.getActionBar().getCustomView().findViewById(R.id.action_button);
        assertTrue(shadowOf(action).getOnClickListener() instanceof ActionClickListener);

        Menu menu = new RoboMenu(viewer);
        // Only onPrepareOptionsMenu is called, on an empty RoboMenu, so the expected titles are
        // the items that method itself adds.
        viewer.onPrepareOptionsMenu(menu);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            items.append(i == 0 ? "" : " | ").append(menu.getItem(i).getTitle());
        }
        assertEquals("Help | Help | Settings | Print | Share | Privacy policy | Change document", items.toString());

        System.out.println("Title: " + viewer.getTitle() + "\nMenu: " + items + "\nPreview:\n" + text.trim());
        assertTrue(html.contains("Residential Lease Agreement"));

        View decor = viewer.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
