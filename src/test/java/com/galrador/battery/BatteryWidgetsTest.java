/*
 * Renders the two battery widgets in a bare Robolectric host activity and checks their pixels and
 * window position. The first test lays an ExtraBatteryView out by hand, draws it into bitmaps at
 * three levels and samples fixed points for the fill colour. The second inflates the energy header
 * and lets the main looper lay it out. It then has the header view model place a bubble for the
 * value 50 and reads the popup window's coordinates.
 */
package com.galrador.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.efbattery.databinding.MobleEnergyHeadLayoutBinding;
import com.galrador.widget.efbattery.popwindow.BatteryPopWindow;
import com.galrador.widget.efbattery.viewmodel.BatteryHeaderViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Battery widgets: the external battery fills to its level in the level's colour; the dial's bubble sits on the arc point of the value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class BatteryWidgetsTest {

    /**
     * Native graphics mode makes Canvas drawing produce real pixels, without which getPixel would
     * not reflect what the view drew.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void externalBatteryFillsToItsLevelInTheLevelsColour() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            ExtraBatteryView battery = new ExtraBatteryView(host.get());
            float dp = host.get().getResources().getDisplayMetrics().density;
            // The view is never attached to a window, so layout is called directly; the bitmap
            // height comes from the view's own batteryHeight so its whole body is drawn.
            int w = (int) (100 * dp), h = battery.batteryHeight;
            battery.layout(0, 0, w, h);
            int cx = w / 2;
            // The test expects this point, 8dp above the bottom edge, to be filled at every level
            // used here, including 8.
            int nearBottom = h - (int) (8 * dp);
            // At density 2 this is 28 + 76 = 104 pixels from the top.
            int aboveHalf = (int) (14 * dp + 95 * dp * 0.4f);  // inside the fill at 70%, above it at 50%

            battery.setLevel(70);
            Bitmap full = draw(battery, w, h);
            assertEquals(Color.parseColor("#00D15C"), full.getPixel(cx, nearBottom));
            assertEquals(Color.parseColor("#00D15C"), full.getPixel(cx, aboveHalf));

            battery.setLevel(50);
            // Only inequality is checked at 50%, so the test does not depend on the colour of the
            // unfilled part.
            assertTrue(draw(battery, w, h).getPixel(cx, aboveHalf) != Color.parseColor("#00D15C"));

            battery.setLevel(8);  // at or under the low level of 10: red
            assertEquals(Color.parseColor("#FF3D00"), draw(battery, w, h).getPixel(cx, nearBottom));
        } finally {
            // The finally block tears the activity down even when an assertion fails.
            host.pause().stop().destroy();
        }
    }

    /**
     * Each call draws into a fresh ARGB_8888 bitmap, so pixels from an earlier level cannot show
     * through.
     */
    private static Bitmap draw(View view, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void dialBubbleSitsOnTheArcPointOfTheValue() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = host.get();
            MobleEnergyHeadLayoutBinding header = MobleEnergyHeadLayoutBinding.inflate(activity.getLayoutInflater());
            activity.setContentView(header.getRoot());
            // Running the main looper lets the header go through layout, so getX and
            // getLocationOnScreen return real positions.
            ShadowLooper.idleMainLooper();
            BatteryPopWindow bubble = new BatteryPopWindow(header.getRoot(), new TextView(activity));
            float dp = activity.getResources().getDisplayMetrics().density;
            int[] loc = new int[2];
            header.getRoot().getLocationOnScreen(loc);

            // The call is expected both to position the bubble and to show it, as the isShowing
            // check confirms.
            new BatteryHeaderViewModel().updatePopWindowPosition(header, 50f, bubble);
            assertTrue(bubble.isShowing());
            // The window coordinates the popup was shown at are read from the LayoutParams of its
            // content's root view.
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getContentView().getRootView().getLayoutParams();
            // 50% is the top of the dial: no sideways offset, one radius (95dp) below the 36dp top
            assertEquals((int) (loc[0] + header.ivTempLowL.getX()), at.x);
            // A tolerance of one pixel absorbs rounding; at density 2 the expected y is loc[1] +
            // 72 + 190.
            assertEquals(loc[1] + Math.round(36 * dp) + Math.round(95 * dp), at.y, 1);
            bubble.dismiss();
        } finally {
            host.pause().stop().destroy();
        }
    }
}
