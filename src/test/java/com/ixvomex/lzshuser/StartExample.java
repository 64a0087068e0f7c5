/*
 * Starts the stub API server, publishes its base URL as a system property, then walks the app from
 * its launcher activity for at most three screens. One intent variable carries the walk: each
 * screen is built from it, and it is then replaced by whatever that screen starts, either on its
 * own while the looper idles or after its first plain button is tapped. Each visited screen has
 * its visible texts printed and a PNG written, and the server stops at the end.
 */
package com.ixvomex.lzshuser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

/**
 * The README's start, not a test: runs the API server replacement (port lzshuser.port, default 8089) and the
 * manifest's launcher activity under Robolectric, follows each screen the app opens (tapping a screen's button when
 * it waits for one), prints what each shows and writes target/start/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // The port comes from the lzshuser.port system property and defaults to 8089.
        ApiServer server = ApiServer.start(Integer.getInteger("lzshuser.port", 8089));
        // Set before any activity is built, so the app sees the stub's URL from its first screen
        // on.
        System.setProperty("lzshuser.baseUrl", server.baseUrl());
        System.out.println("API server on " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION); // the user allows location
        // A package with no launcher activity gives null here, and the loop below then never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after three screens or as soon as a screen starts nothing.
        for (int screen = 0; intent != null && screen < 3; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Polls up to 40 times. Each round advances looper time by 100 ms and sleeps 50 ms of
            // real time so background network threads can answer, which is at most 4 s of looper
            // time and about 2 s of wall time. The assignment inside the condition leaves intent
            // as the started activity or null.
            for (int i = 0; i < 40 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(root);
            // Named by screen index and activity, for example target/start/0-SplashAct.png.
            File png = new File("target/start/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            // createBitmap rejects a zero width or height, so the decor view must already be laid
            // out, which setup() under the configured 360x640dp screen provides.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png);
            // Taps a button only when the screen did not move on by itself.
            Button button = intent == null ? firstButton(root) : null;
            if (button != null) {
                System.out.println("   (taps " + button.getText() + ")");
                button.performClick();
                // The activity started by the tap becomes the next screen; null ends the walk.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        server.stop();
    }

    /**
     * Searches depth-first in child order and returns the first Button. Check boxes, radio buttons
     * and switches are excluded because they are Button subclasses through CompoundButton.
     */
    private static Button firstButton(View view) {
        if (view instanceof Button && !(view instanceof CompoundButton)) return (Button) view;
        // The instanceof test in the loop condition makes a leaf view end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = firstButton(((ViewGroup) view).getChildAt(i));
            if (button != null) return button;
        }
        return null;
    }

    /**
     * Skips invisible and gone subtrees entirely. Any TextView with text is printed, including
     * buttons and edit fields, because they are TextViews too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
