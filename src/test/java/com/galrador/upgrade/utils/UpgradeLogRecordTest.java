/*
 * Checks the upgrade log that ApUpgradeVieModel keeps in MmkvStore under UpgradeLogRecord's
 * firmware key, with no active network so that entries stay in the store. The view model is given
 * a serial, a product type and an UpgradeBean before saveUpgradeState opens an entry.
 * recordOtaStatus then adds steps, and saveUpgradeLog or clearUpgradeLog ends the run. The first
 * test reads back one entry with its ids, versions, result and four steps. The second runs two
 * firmware ids in turn and checks the entries that remain once the second run's log is cleared.
 */
package com.galrador.upgrade.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import app.util.MmkvStore;
import com.blankj.utilcode.util.Utils;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.core.upgrade.UpgradeBean;
import com.galrador.upgrade.activity.ApUpgradeVieModel;
import com.galrador.upgrade.bean.OtaStatusInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The IoT + AP module upgrade keeps its log (start, device steps, result) per account in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class UpgradeLogRecordTest {

    @Test
    public void startStepAndFailureAreStoredAsOneEntry() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Offline: the log stays in the store and no upload is tried.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        UpgradeBean bean = new UpgradeBean();
        UpgradeBean.LatestPackList latest = new UpgradeBean.LatestPackList();
        latest.setId(5);
        latest.setVersion("2.0.0");
        bean.setLatestPackInfo(latest);
        // The current pack supplies the version stored as oldVersion, and only that field is set.
        bean.setCPackInfo(new UpgradeBean.CPackInfo());
        bean.getCPackInfo().setVersion("1.0.0");

        ApUpgradeVieModel vm = new ApUpgradeVieModel(RuntimeEnvironment.getApplication());
        vm.setSn("SN5");
        vm.setProductType(13);
        vm.getUpgradeBean().setValue(bean);
        // This opens the entry, whose first step is the fixed start text.
        vm.saveUpgradeState();
        // The step's log joins the status code and message as "2 [writing]", and the third
        // argument is stored apart as step "3".
        vm.recordOtaStatus(new OtaStatusInfo(2, "writing", 3, null));
        // The failure's log has no space before the bracket, "4[crc error]", and the fixed failure
        // text is added after it as the fourth step.
        vm.saveUpgradeLog(false, false, new OtaStatusInfo(4, "crc error", 5, null));
        // This runs work the view model posted to the main looper before the store is read.
        shadowOf(Looper.getMainLooper()).idle();

        JsonArray logs = JsonParser.parseString(MmkvStore.getInstance().getString(UpgradeLogRecord.Companion.getFirmwareKey())).getAsJsonArray();
        assertEquals(1, logs.size());
        JsonObject entry = logs.get(0).getAsJsonObject();
        assertEquals("SN5", entry.get("sn").getAsString());
        assertEquals(5, entry.get("firmwareId").getAsLong());
        assertEquals("1.0.0", entry.get("oldVersion").getAsString());
        assertEquals("2.0.0", entry.get("latestVersion").getAsString());
        // A failed run is stored with result 1.
        assertEquals(1, entry.get("result").getAsInt());
        JsonArray steps = entry.getAsJsonArray("logs");
        assertEquals(4, steps.size());
        assertEquals("开始升级", steps.get(0).getAsJsonObject().get("log").getAsString());
        assertEquals("2 [writing]", steps.get(1).getAsJsonObject().get("log").getAsString());
        assertEquals("3", steps.get(1).getAsJsonObject().get("step").getAsString());
        assertEquals("4[crc error]", steps.get(2).getAsJsonObject().get("log").getAsString());
        assertEquals("升级失败", steps.get(3).getAsJsonObject().get("log").getAsString());
    }

    @Test
    public void clearingTheLogOfANewFirmwareKeepsTheEarlierFirmwaresEntry() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ApUpgradeVieModel vm = new ApUpgradeVieModel(RuntimeEnvironment.getApplication());
        vm.setSn("SN6");
        vm.setProductType(13);
        // Ids 4 and 5 give versions 4.0.0 and 5.0.0. No current pack is set in this test.
        for (int id = 4; id <= 5; id++) {
            UpgradeBean bean = new UpgradeBean();
            UpgradeBean.LatestPackList latest = new UpgradeBean.LatestPackList();
            latest.setId(id);
            latest.setVersion(id + ".0.0");
            bean.setLatestPackInfo(latest);
            vm.getUpgradeBean().setValue(bean);
            vm.saveUpgradeState();
            vm.recordOtaStatus(new OtaStatusInfo(2, "writing", 3, null));
            shadowOf(Looper.getMainLooper()).idle();
            // The first firmware's run ends in a failure, while the second run is cleared instead.
            if (id == 4) {
                vm.saveUpgradeLog(false, false, new OtaStatusInfo(4, "crc error", 5, null));
            } else {
                vm.clearUpgradeLog();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        JsonArray logs = JsonParser.parseString(MmkvStore.getInstance().getString(UpgradeLogRecord.Companion.getFirmwareKey())).getAsJsonArray();
        // Two entries remain, id 4 and then id 5, so the clear for firmware 5 still leaves an
        // entry for that id after firmware 4's.
        assertEquals(2, logs.size());
        assertEquals(4, logs.get(0).getAsJsonObject().get("firmwareId").getAsLong());
        assertEquals(5, logs.get(1).getAsJsonObject().get("firmwareId").getAsLong());
    }
}
