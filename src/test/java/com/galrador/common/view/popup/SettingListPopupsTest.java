/*
 * Opens two list popups with the same three choices on one activity and taps rows through
 * ScreenTouch, so real layout and touch dispatch decide which row is hit. The first popup reports
 * through a two-argument listener. The second popup's list is checked only after its confirm
 * button has been tapped. Both listeners append to one shared list, so the last check sees the
 * picks of both popups in order.
 */
package com.galrador.common.view.popup;

import com.galrador.ScreenTouch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.ListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The setting-list popups lay out one row per choice, and a touch on a row picks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class SettingListPopupsTest {

    /**
     * Labels and values differ, so a check on a value proves which row was hit. Each call builds a
     * fresh ArrayList, which gives each popup its own mutable list.
     */
    private static List<ListItemBean> choices() {
        return new ArrayList<>(Arrays.asList(new ListItemBean("1 min", "60"), new ListItemBean("5 min", "300"),
                new ListItemBean("10 min", "600")));
    }

    /** Each choice is a row laid out on screen with its word; returns the row that reads {@code text}. */
    private static View row(RecyclerView list, String text) {
        View found = null;
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row must have a real height but stay under a quarter of the root view's height,
            // so a collapsed row or a full-screen row fails here.
            assertTrue(row.getHeight() > 0 && row.getHeight() < list.getRootView().getHeight() / 4);
            // If no row reads the text, null is returned and the tap that follows fails.
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_display_time)).getText())) found = row;
        }
        return found;
    }

    @Test
    public void settingListsLayOutTheirRowsAndATouchPicksOne() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            List<String> picked = new ArrayList<>();
            CommonSettingListPopup list = new CommonSettingListPopup(controller.get());
            // The index argument is ignored; only the value of the picked item is recorded.
            list.setOnItemSelectListener((item, index) -> picked.add(item.getItemValue()));
            list.setItems(choices());
            list.showPopupWindow();
            shadowOf(Looper.getMainLooper()).idle();
            ScreenTouch.tap(row(list.listView, "5 min"));
            // A single entry shows that the tap picked exactly one row and that it was the "5 min"
            // row.
            assertEquals(Arrays.asList("300"), picked);
            list.dismiss();

            DisplayTimeSettingPopup times = new DisplayTimeSettingPopup(controller.get());
            times.setOnItemSelectListener(item -> picked.add(item.getItemValue()));
            times.setItems(choices());
            times.showPopupWindow();
            shadowOf(Looper.getMainLooper()).idle();
            ScreenTouch.tap(row(times.listView, "10 min"));
            // The confirm button must carry the shared confirm string before it is tapped.
            assertEquals(controller.get().getString(R.string.button_confirm), times.confirmButton.getText().toString());
            ScreenTouch.tap(times.confirmButton);
            // "300" still comes first, so the second popup adds its "600" after the first popup's
            // pick.
            assertEquals(Arrays.asList("300", "600"), picked);
        } finally {
            // Pausing, stopping and destroying the activity in finally tears it down even when an
            // assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
