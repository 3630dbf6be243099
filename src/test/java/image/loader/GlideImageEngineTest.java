/*
 * Writes a 40 x 30 PNG to a temp file and asks GlideImageEngine to load it into a new ImageView.
 * It then polls the main looper until the view holds a bitmap 200 pixels wide, and checks both
 * sides are 200.
 */
package image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Image/loader: the picture picker's engine loads a local picture into a grid cell, cropped to its fixed 200 x 200. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class GlideImageEngineTest {

    @Test
    public void gridImageIsLoadedAt200Square() throws Exception {
        // The source is smaller than the target and not square, so a 200 x 200 result shows the
        // engine sizes to a fixed square rather than keeping the file's own size.
        File picture = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Glide.tearDown(); // Glide is process-wide: built for this test's app, not an earlier one's
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            ImageView cell = new ImageView(controller.get());
            GlideImageEngine.getDefaultInstance().loadGridImage(controller.get(), picture.getPath(), cell);
            // the placeholder shows first; the picture replaces it once decoded
            for (int i = 0; i < 800 && width(cell) != 200; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The wait above gives up after 800 passes of 25 ms (20 s). On timeout the view may
            // still hold the placeholder, and this check fails.
            assertTrue(cell.getDrawable() instanceof BitmapDrawable);
            assertEquals(200, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
            assertEquals(200, ((BitmapDrawable) cell.getDrawable()).getBitmap().getHeight());
        } finally {
            // Runs pending main-thread work before the activity is paused, stopped and destroyed.
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
    }

    /**
     * Gives -1 while the view holds no drawable or anything other than a BitmapDrawable, such as
     * the placeholder, so the wait keeps going.
     */
    private static int width(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }
}
