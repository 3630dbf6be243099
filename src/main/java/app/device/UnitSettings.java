/*
 * Stores and returns per-product display units for temperature, length, area, weight and volume in
 * the key-value store behind MmkvStore. Each key is built as the product code from getProductCode
 * plus a suffix, so product types that map to the same code share their settings. A stored value
 * of -1 means the user has made no choice yet, and the getters then fall back to a language-based
 * default. The label getters turn a unit mode into text by indexing two-entry arrays, so they only
 * work for modes 0 and 1.
 */
package app.device;

import com.galrador.common.R;

import app.base.BaseApplication;
import app.util.LanguageUtils;
import app.util.MmkvStore;

public class UnitSettings {

    public UnitSettings() {
    }

    /**
     * Holder idiom: INSTANCE is created only when this nested class is first used, and class
     * initialisation makes that creation happen once.
     */
    public static class InstanceHolder {
        public static final UnitSettings INSTANCE = new UnitSettings();

        public static UnitSettings getInstance() {
            return UnitSettings.InstanceHolder.INSTANCE;
        }
    }

    public static UnitSettings getInstance() {
        return UnitSettings.InstanceHolder.getInstance();
    }

    public static final int UNIT_MODE_0 = 0;

    public static final int UNIT_MODE_1 = 1;

    public static final int UNIT_MODE_2 = 2;

    public static final int UNIT_MODE_3 = 3;

    public static final int UNIT_MODE_4 = 4;

    public static final String TEMP_UNIT_SUFFIX = "_temp_unit";

    public static final String LENGTH_UNIT_SUFFIX = "_length_unit";

    public static final String AREA_UNIT_SUFFIX = "_area_unit";

    public static final String WEIGHT_UNIT_SUFFIX = "_weight_unit";

    public static final String VOLUME_UNIT_SUFFIX = "_volume_unit";

    /**
     * For example, with no stored value and the language tag exactly "en-us", the result is
     * UNIT_MODE_1, which picks the unit_fah string in getTempUnitLabel. Any other tag gives
     * UNIT_MODE_0.
     */
    public int getTempUnit(int productType) {
        int result = MmkvStore.getInstance().getValue(getProductCode(productType) + TEMP_UNIT_SUFFIX, -1);
        if (result == -1) {
            // The match is an exact, case-sensitive string comparison. A tag such as "en-US" or
            // "en-gb" takes the non-US default.
            if (LanguageUtils.getLanguageTag().equals("en-us")) {
                result = UNIT_MODE_1;
            } else {
                result = UNIT_MODE_0;
            }
        }
        return result;
    }

    /**
     * 清除已保存的温度单位，恢复默认单位
     */
    public void resetTempUnit(int productType) {
        // Writing -1 rather than deleting the key works because the getters treat -1 as "unset".
        // Temperature is the only unit with a reset method.
        MmkvStore.getInstance().putValue(getProductCode(productType) + TEMP_UNIT_SUFFIX, -1);
    }

    public int getLengthUnit(int productType) {
        int result = MmkvStore.getInstance().getValue(getProductCode(productType) + LENGTH_UNIT_SUFFIX, -1);
        if (result == -1) {
            // Here the defaults are the reverse of temperature: "en-us" gives mode 0, whose label
            // is the foot string, and other tags give mode 1. The area, weight and volume getters
            // below follow the same rule.
            if (LanguageUtils.getLanguageTag().equals("en-us")) {
                result = UNIT_MODE_0;
            } else {
                result = UNIT_MODE_1;
            }
        }
        return result;
    }

    public int getAreaUnit(int productType) {
        int result = MmkvStore.getInstance().getValue(getProductCode(productType) + AREA_UNIT_SUFFIX, -1);
        if (result == -1) {
            if (LanguageUtils.getLanguageTag().equals("en-us")) {
                result = UNIT_MODE_0;
            } else {
                result = UNIT_MODE_1;
            }
        }
        return result;
    }

    public int getWeightUnit(int productType) {
        int result = MmkvStore.getInstance().getValue(getProductCode(productType) + WEIGHT_UNIT_SUFFIX, -1);
        if (result == -1) {
            if (LanguageUtils.getLanguageTag().equals("en-us")) {
                result = UNIT_MODE_0;
            } else {
                result = UNIT_MODE_1;
            }
        }
        return result;
    }

    public int getVolumeUnit(int productType) {
        int result = MmkvStore.getInstance().getValue(getProductCode(productType) + VOLUME_UNIT_SUFFIX, -1);
        if (result == -1) {
            if (LanguageUtils.getLanguageTag().equals("en-us")) {
                result = UNIT_MODE_0;
            } else {
                result = UNIT_MODE_1;
            }
        }
        return result;
    }

    /**
     * No range check is made on unitMode. Any value other than 0 or 1 makes the matching label
     * getter index past its two-entry array. Storing -1 has the same effect as a reset.
     */
    public void setTempUnit(int productType, int unitMode) {
        MmkvStore.getInstance().putValue(getProductCode(productType) + TEMP_UNIT_SUFFIX, unitMode);
    }

    public void setLengthUnit(int productType, int unitMode) {
        MmkvStore.getInstance().putValue(getProductCode(productType) + LENGTH_UNIT_SUFFIX, unitMode);
    }

    public void setAreaUnit(int productType, int unitMode) {
        MmkvStore.getInstance().putValue(getProductCode(productType) + AREA_UNIT_SUFFIX, unitMode);
    }

    public void setWeightUnit(int productType, int unitMode) {
        MmkvStore.getInstance().putValue(getProductCode(productType) + WEIGHT_UNIT_SUFFIX, unitMode);
    }

    public void setVolumeUnit(int productType, int unitMode) {
        MmkvStore.getInstance().putValue(getProductCode(productType) + VOLUME_UNIT_SUFFIX, unitMode);
    }

    /**
     * The model comes from the current DeviceContext rather than from a parameter, so the RIVER
     * grouping can differ for the same productType depending on which device is active. The first
     * accepted check sets the code. For example, when isProduct80 accepts the type, the
     * temperature key becomes "MR330_temp_unit". A type that no check accepts keeps its decimal
     * string, and that string becomes the key prefix.
     */
    public final String getProductCode(int productType) {
        int productModel = DeviceContext.getInstance().getModel();
        String productCode = String.valueOf(productType);
        if (DeviceSnUtils.isProduct80(productType)) {
            productCode = "MR330";
        } else if (DeviceSnUtils.isProduct60(productType)) {
            productCode = "MM100";
        } else if (DeviceSnUtils.isProduct40(productType)) {
            productCode = "BC";
        } else if (DeviceSnUtils.isProductRange13To15(productType)) {
            productCode = "DELTA";
        } else if (DeviceSnUtils.isAnyModeProduct(productType, productModel)) {
            productCode = "RIVER";
        } else if (DeviceSnUtils.isProduct25(productType)) {
            productCode = "DG200";
        } else if (DeviceSnUtils.isProduct20(productType)) {
            productCode = "DG100";
        } else if (DeviceSnUtils.isProduct42(productType)) {
            productCode = "MH100";
        } else if (DeviceSnUtils.isProduct83(productType)) {
            productCode = "JTS1";
        } else if(DeviceSnUtils.isProduct29(productType)) {
            productCode = "YJ751";
        } else if (DeviceSnUtils.isProduct86(productType)) {
            productCode = "JT32";
        }
        return productCode;
    }

    /**
     * Indexed by area unit mode: 0 gives ft2 and 1 gives ㎡.
     */
    private final String[] mAreaUnits = {
            "ft2",
            "㎡"
    };

    public String getAreaUnitLabel(int productType) {
        return mAreaUnits[getAreaUnit(productType)];
    }

    public String getLengthUnitLabel(int productType) {
        // Built on every call from the application context's string resources, so the text follows
        // the app's current locale. Index 0 is unit_foot and index 1 is unit_meter.
        String[] lengthUnits = {
                BaseApplication.getAppContext().getString(R.string.unit_foot),
                BaseApplication.getAppContext().getString(R.string.unit_meter)
        };
        return lengthUnits[getLengthUnit(productType)];
    }

    public String getTempUnitLabel(int productType) {
        /**
         * 温度单位
         */
        String[] tempUnits = {
                BaseApplication.getAppContext().getString(R.string.unit_cel),
                BaseApplication.getAppContext().getString(R.string.unit_fah)
        };
        return tempUnits[getTempUnit(productType)];
    }


    /**
     * Indexed by volume mode: 0 is gal and 1 is L. The weight array below uses the same order of 0
     * for lbs and 1 for kg.
     */
    private final String[] mVolumeUnits = {
            "gal",
            "L"
    };

    public String getVolumeUnitLabel(int productType) {
        return mVolumeUnits[getVolumeUnit(productType)];
    }

    private final String[] mWeightUnits = {
            "lbs",
            "kg"
    };

    public String getWeightUnitLabel(int productType){
        return mWeightUnits[getWeightUnit(productType)];
    }

}
