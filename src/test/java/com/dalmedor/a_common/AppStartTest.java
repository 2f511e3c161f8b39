/*
 * Looks up the launcher activity through the package manager instead of naming it, so the cast to
 * DictionaryActivityPagerAAAB fails if the launcher points at another screen, and checks that a
 * config, engine buttons and a visible search field are in place. The decor view is then measured
 * and laid out at exactly 1080 by 1920, drawn into an ARGB bitmap under native graphics and
 * written as a PNG. describe walks the same view tree depth first and prints each visible text.
 */
package com.dalmedor.a_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import core.AppHelper;

/**
 * Starts the app from its launcher intent, as a person would, saves a picture of the first screen to
 * target/screen.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTheDictionaryScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        DictionaryActivityPagerAAAB activity =
                (DictionaryActivityPagerAAAB) Robolectric.buildActivity(screen, launch).setup().get();

        assertTrue(AppHelper.instance.config != null);
        assertTrue(activity.engineButtonContainer.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.searchInput.getVisibility());

        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand at a fixed size, so the picture has the same dimensions
        // whatever display the test runs with.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // mkdirs returns false when the folder already exists, and that result isn't needed.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder shown = new StringBuilder();
        describe(root, shown);
        System.out.println("First screen (target/screen.png) shows:" + shown);
    }

    private static void describe(View view, StringBuilder shown) {
        // A view that isn't visible cuts off its whole subtree, so only what is drawn gets listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an empty search field is still listed, by its
            // hint.
            String label = text.getText().length() > 0 ? text.getText().toString() : "hint: " + text.getHint();
            shown.append("\n  ").append(view.getClass().getSimpleName()).append(" \"").append(label.trim()).append('"');
        }
        // Checked apart from TextView, because a view may be a group, a text or neither; children
        // are visited in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
