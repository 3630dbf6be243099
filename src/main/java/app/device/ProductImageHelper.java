package app.device;

import app.device2.UnitSettings;
import app.util.TempUtil;

/**
 * Display helpers for the current device's detail drawings (DeviceContext's product): the
 * temperature unit the user chose for the product and temperatures converted into it.
 */
public class ProductImageHelper {

    private ProductImageHelper() {
    }

    /** The label of the product's temperature unit (Celsius or Fahrenheit). */
    public static String getTempUnit() {
        return UnitSettings.getInstance().getTempUnitLabel(DeviceContext.getInstance().getProductType());
    }

    /**
     * A temperature in degrees Celsius, as devices report it, in the product's unit: unchanged for
     * Celsius, rounded to whole degrees Fahrenheit for Fahrenheit (62 gives 144).
     */
    public static int convertTemp(int celsius) {
        int unit = UnitSettings.getInstance().getTempUnit(DeviceContext.getInstance().getProductType());
        if (unit == UnitSettings.UNIT_MODE_1) {
            return (int) TempUtil.INSTANCE.toFahrenheit(celsius);
        }
        return celsius;
    }
}
