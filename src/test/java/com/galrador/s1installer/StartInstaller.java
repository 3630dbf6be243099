/*
 * Boots the installer under Robolectric with native graphics, opens its splash screen and records
 * what that screen shows. The test walks every window that the shadow window manager holds. For
 * each window it prints the visible texts through a recursive walk of its views, and it draws the
 * window onto one shared bitmap at the window's screen offset. The bitmap is then written out as a
 * PNG file. Nothing is asserted: the printed texts and the picture are the output.
 */
package com.galrador.s1installer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The installer program's start: boots S1InstallApplication, opens its first screen
 * (SplashActivity), prints the texts of every window it shows (the screen and its popups) and
 * saves a picture of them to target/installer-start.png. Run with
 * mvn -B -o test -Dtest=StartInstaller -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartInstaller {

    @Test
    public void start() throws Exception {
        // The screen class is looked up by name at run time, so the cast to an Activity class
        // cannot be checked and is suppressed.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splash = (Class<? extends Activity>)
                Class.forName("com.galrador.s1installer.activity.SplashActivity");
        // setup() takes the activity through create, start and resume and makes its window
        // visible, so the decor view has a size by the time it is measured below.
        Activity activity = Robolectric.buildActivity(splash).setup().get();
        // Idling the main looper runs the work the screen posted while starting, such as popups,
        // before the windows are read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, clamped to at least 1 pixel each way because
        // createBitmap rejects a zero width or height; any part of a popup outside the decor's
        // bounds is cropped.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindows = Shadow.extract(windowManager);
        List<View> windows = shadowWindows.getViews();
        for (View window : windows) {
            System.out.println("window: " + window.getClass().getName());
            printTexts(window);
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            // Saving and restoring around the translate keeps one window's offset from shifting
            // the next window drawn.
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/installer-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk: visibility is checked only on the TextView itself, so a visible TextView
     * inside a hidden parent is still printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
