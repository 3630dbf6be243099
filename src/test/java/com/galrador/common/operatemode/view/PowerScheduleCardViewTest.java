/*
 * Builds a PowerScheduleCardView inside a Robolectric activity. It checks that the card's first
 * child carries the generated data-binding implementation, and that the refresh view and schedule
 * bar come from that layout. It then taps two controls and checks which listener callbacks fire
 * and in what order.
 */
package com.galrador.common.operatemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.tap;

import android.app.Activity;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.R;
import com.galrador.common.databinding.CommonPowerScheduleCardViewBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class PowerScheduleCardViewTest {

    @Test
    public void cardInflatesItsLayoutThroughTheCommonMapperAndReportsTouches() {
        // setup() takes the activity through create, start and resume, so the card is attached to
        // a running activity before anything is asserted.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        PowerScheduleCardView card = new PowerScheduleCardView(host.get());
        card.setRecordBtnText("Record");
        host.get().setContentView(card);
        // Idling the main looper runs the layout and binding work posted while attaching, so the
        // child views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DataBindingUtil.getBinding(card.getChildAt(0)) instanceof CommonPowerScheduleCardViewBindingImpl);
        assertSame(card.findViewById(R.id.ivRefresh), card.getRefreshView());
        assertTrue(card.findViewById(R.id.barPowerSchedule) instanceof PowerScheduleBarView);

        List<String> clicks = new ArrayList<>();
        card.setViewClickListener(new PowerScheduleCardView.PowerScheduleCardClickListener() {
            @Override public void onRefreshClick() { clicks.add("refresh"); }
            @Override public void onElectricSettingClick() { clicks.add("setting"); }
            @Override public void onRecordClick() { clicks.add("record"); }
        });
        tap(card.getRefreshView());
        tap(card.findViewById(R.id.tvBtnRecord));
        // Only refresh and record are tapped, so the settings callback must stay silent, and the
        // list order shows that each tap reached its own callback.
        assertEquals(List.of("refresh", "record"), clicks);
        // Pause, stop and destroy follow the lifecycle order and release the host activity once
        // the checks are done.
        host.pause().stop().destroy();
    }
}
