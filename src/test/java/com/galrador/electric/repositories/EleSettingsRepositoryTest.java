/*
 * Drives EleSettingsRepository through two paths: reading back a bill it cached itself, and asking
 * which custom price kinds a device supports. The first test seeds the cache with cacheBill and
 * reads with the local-only flag. The assertions right after that call rely on the callback having
 * already run. The second test gives EleCloudStandIn a supportType body and starts
 * querySupportTypes. It then idles until a result code arrives and reads the bit mask the
 * repository saved to MMKV under a key ending in the serial.
 */
package com.galrador.electric.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import app.util.MmkvStore;
import com.galrador.electric.EleCloudStandIn;

import com.galrador.ShadowMMKV;
import com.galrador.electric.R;
import com.galrador.electric.bean.DateRange;
import com.galrador.electric.bean.ElectricBill;
import com.rxjava.rxlife.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ble.ResultCallback;
import io.reactivex.rxjava3.disposables.Disposable;

/** Electricity price: a device's saved price ranges come back ordered and labelled. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class EleSettingsRepositoryTest {

    /**
     * Only the dates, time type and price vary between ranges; the third argument is fixed at 1
     * and the remaining constructor arguments are null.
     */
    private static DateRange range(String start, String end, int timeType, String price) {
        return new DateRange(start, end, 1, price, null, timeType, null, null);
    }

    @Test
    public void cachedBillComesBackInForceFirstWithLabels() {
        List<DateRange> ranges = new ArrayList<>();
        // The ranges go in out of order: an expired one, a future one, then a time-type-1 one. The
        // assertions expect the type-1 range first (0.25, no label), the future one second (0.40,
        // future label) and the expired one last (0.30, invalid label). The type-1 range's 2020
        // date is past, yet it gets no invalid label.
        ranges.add(range("2001-01-01", "2001-12-31", 2, "0.30"));
        ranges.add(range("2999-01-01", "2999-12-31", 2, "0.40"));
        ranges.add(range("2020-01-01", "2020-01-01", 1, "0.25"));
        EleSettingsRepository repository = new EleSettingsRepository();
        // The serial, null and 1 passed here are repeated unchanged in getSettingsData below,
        // which is what lets that read find this cached bill.
        repository.cacheBill("SN1", null, 1, new ElectricBill("SN1", null, 1, "€", ranges, 0));

        // One-slot array so the anonymous callback can hand its result out; it stays null if
        // onSuccess never runs, which assertNotNull then catches.
        ElectricBill[] got = new ElectricBill[1];
        // A Scope whose start and end hooks do nothing; the repository gets a scope object, but
        // nothing here ties disposal to a lifecycle.
        Scope scope = new Scope() {
            @Override public void onScopeStart(Disposable d) { }
            @Override public void onScopeEnd() { }
        };
        // localOnly: a usable cache answers without asking the cloud
        repository.getSettingsData(scope, "SN1", null, 1, new ResultCallback<ElectricBill>() {
            @Override public void onSuccess(ElectricBill result) { got[0] = result; }
        }, true);

        assertNotNull(got[0]);
        List<DateRange> list = got[0].getDateRangeList();
        // Labels are compared against the app's own string resources, so the check does not depend
        // on how those strings are worded.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0.25", list.get(0).getPrice());
        assertNull(list.get(0).getShowType());
        assertEquals("0.40", list.get(1).getPrice());
        assertEquals(context.getString(R.string.electricity_type_future), list.get(1).getShowType());
        assertEquals("0.30", list.get(2).getPrice());
        assertEquals(context.getString(R.string.electricity_type_invalid), list.get(2).getShowType());
    }

    @Test
    public void supportedCustomKindsAreAllKeptWhenALabelRepeatsAKind() throws Exception {
        // "Step" is no label of its own and counts as tiered, beside "Tiered" itself
        EleCloudStandIn cloud = new EleCloudStandIn().answer("/iot-service/electricity/component/supportType",
                "[{\"planModeOperation\":\"customSetting\",\"playType\":[\"Time-Of-Use\",\"Tiered\",\"Step\"]}]");
        try {
            Scope scope = new Scope() {
                @Override public void onScopeStart(Disposable d) { }
                @Override public void onScopeEnd() { }
            };
            // Integer.MIN_VALUE marks that no answer has come yet; the loop below keeps waiting
            // while it is still there.
            int[] code = {Integer.MIN_VALUE};
            new EleSettingsRepository().querySupportTypes(scope, "SN7", c -> { code[0] = c; return kotlin.Unit.INSTANCE; });
            // Idles the cloud object up to 500 times and stops as soon as the callback writes a
            // code; if it never does, the code stays MIN_VALUE and the next assertion fails.
            for (int i = 0; i < 500 && code[0] == Integer.MIN_VALUE; i++) EleCloudStandIn.idle();

            // 0 is the success code. The saved mask is 5 = 1 | 4: Tiered and Step both count as 4,
            // and combining by bit keeps 4 once, where adding each kind would give 9.
            assertEquals(0, code[0]);
            // time of use (1) and tiered (4)
            assertEquals(5, MmkvStore.getInstance().getIntOrDefault("key_support_custom_type__SN7", -1));
        } finally {
            // Stopped in finally so a failed assertion does not leave the cloud object running
            // into later tests.
            cloud.stop();
        }
    }
}
