/*
 * Checks that each custom tariff editor saves what is typed into it. pickEditSave opens
 * EleSelectCustomRuleActivity for serial SN2, clicks the row for one of the three kinds and builds
 * the ElectricSettingActivity that the click starts. It then waits for the fragment's view model
 * to load the setting from the EleCloudStandIn, runs the test's edit, taps save, waits for the
 * editor to finish and returns the first date range of the recorded POST body. The three tests
 * differ only in the row, the expected editor tag and the edit.
 */
package com.galrador.electric.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galrador.electric.EleCloudStandIn.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.Utils;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.electric.EleCloudStandIn;
import com.galrador.electric.R;
import com.galrador.electric.activity.EleBaseActivity;
import com.galrador.electric.activity.EleSelectCustomRuleActivity;
import com.galrador.electric.activity.ElectricSettingActivity;
import com.galrador.electric.bean.EleDataBean;
import com.galrador.toolbar.EcoToolbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Electricity price, custom tariffs: a kind picked on the custom rule list opens its editor (fixed: one
 * price; time of use: seasons, week rules, slot prices; tiered: consumption stages); what is typed there is saved
 * to the cloud stand-in as the device's new permanent range, and the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class EleCustomRuleSaveTest {

    private static final String SETTING = "/iot-service/electricity/component/setting";
    // Static, but replaced before every test and stopped after it.
    private static EleCloudStandIn cloud;

    @Before
    public void cloud() throws Exception {
        // The blankj utilcode helpers need the application passed to Utils.init before the screens
        // use them.
        Utils.init(RuntimeEnvironment.getApplication());
        // The loaded setting has no date ranges, so the range the editor saves is the only one, at
        // index 0.
        cloud = new EleCloudStandIn().answer(SETTING, "{\"sn\":\"SN2\",\"type\":1,\"symbol\":\"€\",\"dateRangeList\":[]}");
    }

    @After
    public void stop() {
        cloud.stop();
    }

    /** Picks the kind in [row] on the custom rule list, opens its editor, lets [edit] fill it, saves; the saved range. */
    private static JsonObject pickEditSave(int row, String tag, java.util.function.Consumer<BaseSettingFragment<?, ?>> edit)
            throws Exception {
        EleDataBean bean = new EleDataBean();
        bean.setSn("SN2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleSelectCustomRuleActivity.class)
                .putExtra(EleBaseActivity.KEY_ARGUMENT_BEAN, bean);
        ActivityController<EleSelectCustomRuleActivity> list = Robolectric.buildActivity(EleSelectCustomRuleActivity.class, intent).setup();
        ActivityController<ElectricSettingActivity> editor = null;
        try {
            RecyclerView rows = list.get().findViewById(R.id.recyclerView);
            layout(rows);
            // Exactly three kinds: row 0 is time of use, row 1 fixed and row 2 tiered, as the
            // tests pair rows with tags.
            assertEquals(3, rows.getAdapter().getItemCount());
            rows.getChildAt(row).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ElectricSettingActivity.class.getName(), next.getComponent().getClassName());
            // The click's intent names the editor kind in the editTag extra; each test passes the
            // value it expects.
            assertEquals(tag, next.getStringExtra("editTag"));

            editor = Robolectric.buildActivity(ElectricSettingActivity.class, next).setup();
            BaseSettingFragment<?, ?> fragment = (BaseSettingFragment<?, ?>) editor.get().getSupportFragmentManager()
                    .findFragmentById(R.id.flContainer);
            assertNotNull(fragment);
            // The editor is ready once electricBill holds the setting loaded from the cloud, after
            // up to 2000 rounds. One more idle then lets posted view updates land before editing.
            for (int i = 0; i < 2000 && fragment.mViewModel.getElectricBill().getValue() == null; i++) idle();
            idle();
            edit.accept(fragment);
            // Lets anything the edit posted to the main looper run before the toolbar's save icon
            // is tapped.
            idle();
            ((EcoToolbar) fragment.getToolbar()).findViewById(R.id.ivRight).performClick();
            // Saving posts to the cloud and then finishes the editor; this loop waits for that
            // finish.
            for (int i = 0; i < 2000 && !editor.get().isFinishing(); i++) idle();

            assertTrue(editor.get().isFinishing());
            JsonObject body = JsonParser.parseString(cloud.requests.get("POST " + SETTING)).getAsJsonObject();
            assertEquals("SN2", body.get("sn").getAsString());
            // The saved request carries operationType 1 alongside the serial.
            assertEquals(1, body.get("operationType").getAsInt());
            return body.getAsJsonArray("dateRangeList").get(0).getAsJsonObject();
        } finally {
            if (editor != null) editor.pause().stop().destroy();
            list.pause().stop().destroy();
        }
    }

    @Test
    public void fixedPriceTypedInTheEditorIsSavedToTheCloud() throws Exception {
        JsonObject range = pickEditSave(1, "EleFixedSettingFragment",
                f -> ((EleFixedSettingFragment) f).mViewDataBinding.edPrice.setText("0,25"));
        assertEquals("0.25", range.get("price").getAsString());
    }

    @Test
    public void timeOfUseSlotPriceTypedInTheEditorIsSavedToTheCloud() throws Exception {
        JsonObject range = pickEditSave(0, "EleTimeOfUseSettingFragment", f -> {
            RecyclerView seasons = ((EleTimeOfUseSettingFragment) f).mViewDataBinding.recyclerView;
            layout(seasons);
            seasons.getChildAt(0).findViewById(R.id.tvControl).performClick(); // open the season's week rules
            layout(seasons);
            // The slot rows appear only after the season is expanded and laid out again; in the
            // first slot row, child 1 is the price field.
            ViewGroup slots = seasons.getChildAt(0).findViewById(R.id.timeRangeView);
            ((EditText) ((ViewGroup) slots.getChildAt(0)).getChildAt(1)).setText("0.2");
        });
        // Charge type 2 is time of use. The default season spans months 1 to 12, and its first
        // slot starts at 00:00.
        assertEquals(2, range.get("electricityChargeType").getAsInt());
        JsonObject season = range.getAsJsonArray("monthTimeRanges").get(0).getAsJsonObject();
        assertEquals(1, season.get("startMonth").getAsInt());
        assertEquals(12, season.get("endMonth").getAsInt());
        JsonObject slot = season.getAsJsonArray("timeRange").get(0).getAsJsonObject().getAsJsonArray("timeList").get(0).getAsJsonObject();
        assertEquals("00:00", slot.get("startTime").getAsString());
        assertEquals("0.2", slot.get("price").getAsString());
    }

    @Test
    public void tieredStagePriceTypedInTheEditorIsSavedToTheCloud() throws Exception {
        JsonObject range = pickEditSave(2, "EleTieredSettingFragment", f -> {
            RecyclerView stages = ((EleTieredSettingFragment) f).mViewDataBinding.recyclerView;
            layout(stages);
            ((EditText) stages.getChildAt(1).findViewById(R.id.etPrice)).setText("0,15"); // row 0 is the header
        });
        // Charge type 3 is tiered. The first stage starts at consumption 0, and the typed "0,15"
        // is saved as "0.15".
        assertEquals(3, range.get("electricityChargeType").getAsInt());
        JsonObject stage = range.getAsJsonArray("consumptionRangeList").get(0).getAsJsonObject();
        assertEquals("0", stage.get("startElectricityConsumption").getAsString());
        assertEquals("0.15", stage.get("price").getAsString());
    }

    // Measures unconstrained and lays out at 1080 by 1920, so a list creates its row views before
    // getChildAt is used.
    private static void layout(android.view.View view) {
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
    }
}
