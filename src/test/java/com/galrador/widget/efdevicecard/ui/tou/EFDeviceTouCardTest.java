/*
 * Covers two time-of-use screens, each hosted by a plain Activity. For the saving card, the card
 * is first given an electric plan, which shows the knowledge text; its action then starts the
 * saving explanation screen, and that screen's back button finishes it. The same card is then
 * switched to no plan, which hides the knowledge text and makes the action run the Kotlin
 * callback. For the schedule explanation, the launch helper gets a currency, two energy values and
 * a savings string, and the started screen shows them formatted. Robolectric records started
 * intents instead of launching them, so each target screen is built by hand from the recorded
 * intent.
 */
package com.galrador.widget.efdevicecard.ui.tou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.efdevicecard.R;
import com.galrador.widget.efdevicecard.ui.tou.activity.EFDeviceTouSavingDescActivity;
import com.galrador.widget.efdevicecard.ui.tou.activity.EFDeviceTouScheduleDescActivity;
import com.galrador.widget.efdevicecard.ui.tou.view.EFDeviceCardSavingDesc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Time-of-use card: the saving card leads to its explanation or to the plan setting; the schedule explanation shows the strategy's energies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EFDeviceTouCardTest {

    @Test
    public void savingCardOpensItsExplanationWithAPlanAndThePlanSettingWithout() {
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostScreen.get();
        EFDeviceCardSavingDesc card = new EFDeviceCardSavingDesc(host);
        // A one-element array lets the lambda record that it ran, since captured locals must be
        // effectively final.
        boolean[] toPlan = new boolean[1];
        card.setGoElectricPlanCallback(() -> {
            toPlan[0] = true;
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        card.setHasElectricPlan(true);
        card.setTouTotal(12.5);
        TextView knowledge = card.findViewById(R.id.tvKnowledgeDesc);
        assertEquals(host.getString(R.string.cbb_dashboard_mode_save_about_des), knowledge.getText().toString());
        card.findViewById(R.id.tvSavingAction).performClick();
        // This reads the intent the action click recorded on the host, and its component names the
        // explanation screen's class.
        Intent explanation = shadowOf(host).getNextStartedActivity();
        assertEquals(EFDeviceTouSavingDescActivity.class.getName(), explanation.getComponent().getClassName());
        ActivityController<EFDeviceTouSavingDescActivity> screen = Robolectric.buildActivity(EFDeviceTouSavingDescActivity.class, explanation).setup();
        screen.get().findViewById(R.id.ivBack).performClick();
        assertTrue(screen.get().isFinishing());
        // The explanation screen is taken through its full lifecycle before the card's state
        // changes.
        screen.pause().stop().destroy();

        // The same card instance is reused. Flipping the flag must change both the knowledge
        // text's visibility and the action's behaviour without rebuilding the card.
        card.setHasElectricPlan(false);
        assertEquals(View.GONE, knowledge.getVisibility());
        card.findViewById(R.id.tvSavingAction).performClick();
        // Without a plan, only the callback flag is checked and no started intent is read.
        assertTrue(toPlan[0]);
        hostScreen.pause().stop().destroy();
    }

    @Test
    public void scheduleExplanationShowsTheStrategysEnergiesAndSavings() {
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        Activity host = hostScreen.get();
        // Worked example: 1500 is shown as "1.5" followed by the kWh unit string, while 800 is
        // shown unchanged with the Wh unit. The savings string "3.2" appears right after "€".
        EFDeviceTouScheduleDescActivity.launch(host, "€", 1500, 800, "3.2");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<EFDeviceTouScheduleDescActivity> screen = Robolectric.buildActivity(EFDeviceTouScheduleDescActivity.class, intent).setup();
        assertEquals("1.5" + host.getString(R.string.unit_kwh_2), text(screen.get(), R.id.tvTouCapability));
        assertEquals("800" + host.getString(R.string.unit_wh), text(screen.get(), R.id.tvReservationForSolar));
        assertEquals("€3.2", text(screen.get(), R.id.tvEstimatedSavings));
        screen.pause().stop().destroy();
        hostScreen.pause().stop().destroy();
    }

    /**
     * Casts the found view to TextView, so an id that names another view type throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
