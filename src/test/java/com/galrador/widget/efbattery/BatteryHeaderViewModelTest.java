/*
 * Inflates the battery header layout from its generated binding and drives BatteryHeaderViewModel
 * with one BatteryBean changed between two rounds. The first round is fast charging with a visible
 * header at -5, against a low threshold of 0 and a high of 45. It expects the fast charging label,
 * the charge icon, the battery view and the temperature badge, with the value printed before the
 * unit string and coloured as low. The second round is a normal charge with the header hidden. It
 * expects the state text and badge invisible and the charge icon gone.
 */
package com.galrador.widget.efbattery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.efbattery.R;
import com.galrador.efbattery.databinding.MobleEnergyHeadLayoutBinding;
import com.galrador.widget.efbattery.viewmodel.BatteryHeaderViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Battery widgets: the battery header shows the charge state and the temperature badge in its warning style. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class BatteryHeaderViewModelTest {

    @Test
    public void headerShowsChargingAndALowTemperatureBadge() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = host.get();
        // Inflated without a parent; visibility, text and colour are readable without attaching
        // the views.
        MobleEnergyHeadLayoutBinding header = MobleEnergyHeadLayoutBinding.inflate(activity.getLayoutInflater());
        BatteryHeaderViewModel model = new BatteryHeaderViewModel();
        BatteryBean bean = new BatteryBean();
        bean.setChargeType(BatteryChargeType.FASTCHARGING);
        bean.setHeaderVisible(true);
        // -5 lies below the low threshold of 0, which is what selects the low text colour; it is
        // expected printed as -5, with no decimals.
        bean.setHeaderValue(-5f);
        bean.setLowThreshold(0f);
        bean.setHighThreshold(45f);

        // Each round calls both updates, charge state first and then the header, on the same
        // binding.
        model.updateChargeState(header, bean);
        model.updateHeader(activity, header, bean);

        assertEquals(activity.getString(R.string.battery_state_fast_charging), header.tvState.getText().toString());
        assertEquals(View.VISIBLE, header.ivCharge.getVisibility());
        assertEquals(View.VISIBLE, header.lvBattery.getVisibility());
        assertEquals(View.VISIBLE, header.tvTemp.getVisibility());
        assertEquals("-5" + activity.getString(R.string.unit_cel), header.tvTemp.getText().toString());
        assertEquals(activity.getColor(R.color.battery_header_low_text), header.tvTemp.getCurrentTextColor());

        // Reusing the bean means only the charge type and header flag differ from the first round;
        // the value and thresholds stay the same.
        bean.setChargeType(BatteryChargeType.NORMAL);
        bean.setHeaderVisible(false);
        model.updateChargeState(header, bean);
        model.updateHeader(activity, header, bean);
        assertEquals(View.INVISIBLE, header.tvState.getVisibility());
        assertEquals(View.GONE, header.ivCharge.getVisibility());
        assertEquals(View.INVISIBLE, header.tvTemp.getVisibility());
        host.pause().stop().destroy();
    }
}
