package app.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

    /** Where the battery body starts in the product drawing, as a share of its height. */
    private static final float BODY_TOP_RATIO = 0.3f;

    /** How far the battery body ends above the drawing's bottom, as a share of its height. */
    private static final float BODY_BOTTOM_INSET_RATIO = 0.1f;

    /**
     * The product's drawing (its device picture) the battery view fills with the charge level; a
     * 1 x 1 bitmap when the picture can't be decoded.
     */
    public static Bitmap getBatteryBitmap(Context context, int productType, int model) {
        int res = DeviceIconRes.getNewDeviceIcon(productType, model, "");
        Bitmap bitmap = res != 0 ? BitmapFactory.decodeResource(context.getResources(), res) : null;
        return bitmap != null ? bitmap : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /** The top of the battery body in the product's drawing, in pixels from its top. */
    public static int getBodyTop(Context context, int productType, int model) {
        return Math.round(getBatteryBitmap(context, productType, model).getHeight() * BODY_TOP_RATIO);
    }

    /** How many pixels the battery body ends above the bottom of the product's drawing. */
    public static int getBodyBottomInset(Context context, int productType, int model) {
        return Math.round(getBatteryBitmap(context, productType, model).getHeight() * BODY_BOTTOM_INSET_RATIO);
    }
}
