package app.battery.format;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Battery detail: a pack's power reads in W below 1000, else in kW to at most two decimals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class BatteryValueFormatterTest {

    @Test
    public void powerInWattsOrKilowatts() {
        assertEquals("999W", BatteryValueFormatter.INSTANCE.formatPower(999));
        assertEquals("1.5kW", BatteryValueFormatter.INSTANCE.formatPower(1500));
        assertEquals("2.35kW", BatteryValueFormatter.INSTANCE.formatPower(2345));
    }
}
