/*
 * Derives what the device list shows for a device: a localised product name from its product type
 * and model, optionally followed by the last four characters of its serial, a Matter type label,
 * and a battery icon for a charge level. fillDefaultDeviceName calls getDeviceDisplayName, which
 * calls getDeviceNameHtml, so a new product type needs only a branch in getDeviceNameHtml to get a
 * default list name. Alongside these sit a country and voltage rule, checks of the configured API
 * base URL, and names for JT303 bus addresses. Nothing is stored, and strings are read from the
 * application context on each call.
 */
package app.device;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import api.ApiUrlConfig;
import app.base.BaseApplication;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;
import com.galrador.common.bean.device.DeviceListItemBean;

/**
 * 设备名称及显示相关的工具方法
 */
public class DeviceNameHelper {

    /**
     * Maps a Matter device type id to a label string. 0x0100, 0x0101, 0x010C and 0x010D give the
     * light label, 0x010A gives the smart plug label, 0x0301 gives the thermostat label, and any
     * other id, such as 0x010B, gives the devicename_mt303 string. The nested negative tests mean
     * that the two light ids skip straight to the final return.
     */
    public static int getDeviceTypeStringRes(int deviceType) {
        if (deviceType != 0x0100 && deviceType != 0x0101) {
            if (deviceType == 0x010A) {
                return R.string.device_mt_matter_add_device_device_type_smart_plug;
            } else if (deviceType == 0x0301) {
                return R.string.device_mt_matter_add_device_device_type_thermostat;
            } else if (deviceType != 0x010C && deviceType != 0x010D) {
                return R.string.devicename_mt303;
            }
        }
        return R.string.device_mt_matter_add_device_device_type_light;
    }

    /**
     * Returns the product name, parsed as HTML from a string resource, chosen by product type and,
     * for types 0, 5, 7, 14, 18 and 75, by model as well. Unknown product types, and type 18 with
     * a model other than 1 or 2, get the devicename_unknow string. For types 0, 5 and 7, any
     * unlisted model, including 0, gets the same name as model 1, and models 3 and 4 share one
     * name.
     */
    public static Spanned getDeviceNameHtml(int productType, int deviceModel) {
        Spanned acload = Html.fromHtml("c");
        Context context = BaseApplication.getAppContext();
        if (productType == 5 || productType == 0 || productType == 7) {
            if (deviceModel == 1) {
                acload = Html.fromHtml(context.getString(R.string.devicename_RIVER600));
            } else if (deviceModel == 2) {
                acload = Html.fromHtml(context.getString(R.string.devicename_RIVER600MAX));
            } else if (deviceModel == 3) {
                acload = Html.fromHtml(context.getString(R.string.devicename_R600PRO));
            } else if (deviceModel == 4) {
                acload = Html.fromHtml(context.getString(R.string.devicename_R600PRO));

            } else if (deviceModel == 5) {
                acload = Html.fromHtml(context.getString(R.string.devicename_R600PRO_KIT));
            } else {
                acload = Html.fromHtml(context.getString(R.string.devicename_RIVER600));
            }
        } else if (productType == 12) {
            acload = Html.fromHtml(context.getString(R.string.devicename_RIVER600PRO));
        } else if (productType == 13) {
            acload = Html.fromHtml(context.getString(R.string.devicename_DELTA_MAX));
        } else if (productType == 14) {
            // For type 14, a device that passes isProduct14ModelAtLeast65 is named by the literal
            // MR530 instead of a localised resource.
            if (DeviceSnUtils.isProduct14ModelAtLeast65(productType, deviceModel)) {
                acload = Html.fromHtml("MR530");
            } else {
                acload = Html.fromHtml(context.getString(R.string.devicename_DELTA_PRO));
            }

        } else if (productType == 15) {
            acload = Html.fromHtml(context.getString(R.string.devicename_DELTA_MINI));
        } else if (productType == 17) {
            acload = Html.fromHtml(context.getString(R.string.devicename_RIVER_MINI));
        } else if (productType == 18) {
            if (deviceModel == 1) {
                acload = Html.fromHtml(context.getString(R.string.devicename_RIVER_PLUS));
            } else if (deviceModel == 2) {
                acload = Html.fromHtml(context.getString(R.string.devicename_RIVER_MAX_PLUS));
            } else {
                acload = Html.fromHtml(StringUtils.getString(R.string.devicename_unknow));
            }
        } else if (productType == 20) {
            acload = Html.fromHtml(context.getString(R.string.devicename_SMART_GENERATOR));
        } else if (productType == 25) {
            acload = Html.fromHtml(context.getString(R.string.devicename_dg200));
        } else if (productType == 28) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_mr521));
        } else if (productType == 29) {
            acload = Html.fromHtml(context.getString(R.string.devicename_yj751));
        } else if (productType == 30) {
            acload = Html.fromHtml(context.getString(R.string.devicename_SOLAR_TRACKER));
        } else if (productType == 31) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_fd_1));
        } else if (productType == 32) {
            acload = Html.fromHtml(StringUtils.getString(R.string.ft307_product_name));
        } else if (productType == 33) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_ft308));
        } else if (productType == 35) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_ge305));
        } else if (productType == 36) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_ge305));
        } else if (productType == 40) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_SMART_PANEL));
        } else if (productType == 41) {
            acload = Html.fromHtml(context.getString(R.string.devicename_ECOFLOWWAVE));
        } else if (productType == 42) {
            acload = Html.fromHtml(context.getString(R.string.devicename_mh100));
        } else if (productType == 45) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_kt210));
        } else if (productType == 46) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_bx100));
        } else if (productType == 48) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_smart_panle2));
        } else if (productType == 53) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_mt303));
        } else if (productType == 60) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_POWER_HUB));
        } else if (productType == 70) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_RIVER256));
        } else if (productType == 71) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_RIVER512));
        } else if (productType == 72) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_RIVER768));
        } else if (productType == 75) {
            if (deviceModel == 1) {
                acload = Html.fromHtml(StringUtils.getString(R.string.home_wn_name));
            } else {
                acload = Html.fromHtml(StringUtils.getString(R.string.home_sp_name));
            }
        } else if (productType == 80) {
            acload = Html.fromHtml(context.getString(R.string.devicename_DELTA1000));
        } else if (productType == 81) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_DELTA2_MAX_EFD350));
        } else if (productType == 82) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_DELTA_PRO_EFD530));
        } else if (productType == 83) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_jt303));
        } else if (productType == 84) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_dc303));
        } else if (productType == 85) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_dc303));
        } else if (productType == 86) {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_jt321));
        } else if (productType == 90) {
            acload = Html.fromHtml(StringUtils.getString(R.string.device_ac305_product_name));
        } else if (productType == 1001) {
            acload = Html.fromHtml(StringUtils.getString(R.string.jt303_powerheat));
        } else {
            acload = Html.fromHtml(StringUtils.getString(R.string.devicename_unknow));
        }
        return acload;
    }

    /**
     * Appends a dash and the last four characters of the serial when the serial is longer than
     * four characters, so a serial ending in 1234 gives name-1234. A null or empty serial, or one
     * of up to four characters, gives the bare name. In both paths the Spanned becomes a plain
     * String, through concatenation or toString, so any HTML styling from the resource is dropped.
     */
    public static String getDeviceDisplayName(int productType, int deviceModel, String sn) {
        String deviceName;
        if (!TextUtils.isEmpty(sn) && sn.length()>4){
            deviceName = getDeviceNameHtml(productType, deviceModel) + "-" + sn.substring(sn.length() - 4);
        }else {
            deviceName = getDeviceNameHtml(productType, deviceModel).toString();
        }
        return deviceName;
    }

    /**
     * Maps a charge level in percent to a battery icon: -1 selects the charging icon, and -2 and 0
     * select the empty icon. Each band is closed at its top, so 10 gives the 10 icon and 10.5
     * gives the 20 icon. Anything above 90, including values over 100 and NaN (for which every
     * comparison fails), gives the 100 icon.
     */
    public static int getBatteryIconRes(float soc) {
        if (soc == -1.0f) {
            return R.drawable.ic_system_battery_charge;
        } else if (soc == -2.0f) {
            return R.drawable.ic_system_battery_empty;
        } else if (soc == 0) {
            return R.drawable.ic_system_battery_empty;
        } else if (soc > 0 && soc <= 10) {
            return R.drawable.ic_system_battery_10;
        } else if (soc <= 20) {
            return R.drawable.ic_system_battery_20;
        } else if (soc <= 30) {
            return R.drawable.ic_system_battery_30;
        } else if (soc <= 40) {
            return R.drawable.ic_system_battery_40;
        } else if (soc <= 50) {
            return R.drawable.ic_system_battery_50;
        } else if (soc <= 60) {
            return R.drawable.ic_system_battery_60;
        } else if (soc <= 70) {
            return R.drawable.ic_system_battery_70;
        } else if (soc <= 80) {
            return R.drawable.ic_system_battery_80;
        } else if (soc <= 90) {
            return R.drawable.ic_system_battery_90;
        } else if (soc < 100) {
            return R.drawable.ic_system_battery_100;
        } else if (soc == 100.0f) {
            return R.drawable.ic_system_battery_100;
        }

        return R.drawable.ic_system_battery_100;
    }

    /**
     * Countries in the first list are restricted at any voltage. Brazil, matched on country, and
     * Taiwan, matched on area, are restricted only below 200, so Brazil at 127 returns true and at
     * 220 returns false. Matching is exact and case-sensitive on the English name, and a null
     * country or area just fails each test because equals is called on the literal.
     */
    public static boolean isVoltageRestricted(String country, String area, int voltage) {
        if ("United States".equals(country) || "Japan".equals(country) || "Bermuda".equals(country) || "Venezuela".equals(country) || "Mexico".equals(country) || "The British Virgin Islands".equals(country)) {
            return true;
        } else if ("Brazil".equals(country) || "Taiwan".equals(area)) {
            if (voltage < 200) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each environment check compares the configured HTTPS base URL by exact string equality, so a
     * trailing slash or a different scheme makes it false. isUatEnvironment is true exactly when
     * one of the other two checks is.
     */
    public static boolean isAwsUatEnv() {
        return ApiUrlConfig.getHttpsUrl().equals("https://api-uat-aws.example");
    }

    public static boolean isUatEnvironment() {
        return ApiUrlConfig.getHttpsUrl().equals("https://api-uat2.example") || ApiUrlConfig.getHttpsUrl().equals("https://api-uat-aws.example");
    }

    public static boolean isUat2Environment() {
        return ApiUrlConfig.getHttpsUrl().equals("https://api-uat2.example");
    }


    /**
     * Leaves a name the user has set untouched and fills only a null or empty name with the
     * generated one. itemBean must be non-null, and its product type, model and serial should be
     * set before this call because they feed getDeviceDisplayName.
     */
    public static void fillDefaultDeviceName(DeviceListItemBean itemBean) {
        if (!TextUtils.isEmpty(itemBean.getDeviceName())) return;
        itemBean.setDeviceName(getDeviceDisplayName(itemBean.getProductType(), itemBean.getModel(), itemBean.getSn()));
    }

    /**
     * The name of the JT303 system's device at bus address [addr] (ProductAddrBean), for keying its
     * answers; null for an address that names no device.
     */
    public static String getDeviceName(int addr) {
        switch (addr) {
            case 96: // ProductAddrBean.EMS
                return "EMS";
            case 4: // ProductAddrBean.PCS
                return "PCS";
            case 3: // ProductAddrBean.BMS
                return "BMS";
            case 23: // ProductAddrBean.DCDC
                return "DCDC";
            case 7: // ProductAddrBean.DAB
                return "DAB";
            case 106: // ProductAddrBean.AC_METER
                return "AC Meter";
            case 107: // ProductAddrBean.PV_METER
                return "PV Meter";
            case 208: // ProductAddrBean.HEAT_PUMP
                return "Heat Pump";
            case 209: // ProductAddrBean.EV_CHARGING
                return "EV Charger";
            case 211: // ProductAddrBean.POWER_HEAT
                return "PowerHeat";
            case 212: // ProductAddrBean.POWER_GLOW
                return "PowerGlow";
            default: return null;
        }
    }
}
