/*
 * Maps a device's product type, model and SKU name to an Android drawable resource id, for two
 * separate sets of artwork. Each method walks one if/else chain of DeviceSnUtils checks and
 * returns the drawable of the first check that accepts the arguments, so the order of the branches
 * decides which icon wins when more than one check could match. The smart plug branch alone also
 * looks at the SKU string to pick a regional variant. When no check matches, the result is 0,
 * which is not a real resource id, so callers can use it to tell that no icon was found.
 */
package app.device;

import com.galrador.common.R;

public class DeviceIconRes {

    /**
     * Returns the "new device" artwork. Model-specific checks come first, and type-only checks
     * follow them. For example, a type and model accepted by isProduct17WithMode return
     * icon_new_river_mini before any later branch is tested. This chain covers fewer product types
     * than getDeviceSelectIcon and uses a different drawable set, so for a device that both chains
     * know, the two methods return different ids.
     */
    public static int getNewDeviceIcon(int productType, int productModel, String skuName) {

        if (DeviceSnUtils.isProduct17WithMode(productType, productModel)) {
            return R.drawable.icon_new_river_mini;
        } else if (DeviceSnUtils.isProduct5Mode1(productType, productModel)) {
            return R.drawable.icon_new_river;
        } else if (DeviceSnUtils.isProduct5Mode2(productType, productModel)) {
            return R.drawable.icon_new_river_max;
        } else if (DeviceSnUtils.isProduct12Mode1(productType, productModel)) {
            return R.drawable.icon_new_river_pro;
        } else if (DeviceSnUtils.isProduct18Model1(productType, productModel)) {
            return R.drawable.icon_new_river;
        } else if (DeviceSnUtils.isProduct18Model2(productType, productModel)) {
            return R.drawable.icon_new_river_max;
        } else if (DeviceSnUtils.isProduct15WithMode(productType, productModel)) {
            return R.drawable.icon_new_delta_mini;
        } else if (DeviceSnUtils.isProduct13(productType)) {
            return R.drawable.icon_new_delta_max;
        } else if (DeviceSnUtils.isProduct14WithModel(productType, productModel)) {
            return R.drawable.icon_new_delta_pro;
        } else if (DeviceSnUtils.isProduct20(productType) || DeviceSnUtils.isProduct25(productType)) {
            return R.drawable.icon_new_dg_100;
        } else if (DeviceSnUtils.isProduct60(productType)) {
            return R.drawable.icon_new_power_kits;
        } else if (DeviceSnUtils.isProduct40(productType)) {
            return R.drawable.icon_new_smart_panel;
        } else if (DeviceSnUtils.isProduct83(productType)) {
            return R.drawable.ic_device_select_jt_s1;
        } else if (DeviceSnUtils.isProduct75Model3(productType, productModel)) {
            // skuName is dereferenced only in this branch, so it must be non-null only when the
            // product is accepted as type 75 with model 3. The comparisons are exact and
            // case-sensitive.
            if (skuName.equals("EFA-SmartPlug-UK")) {
                return R.drawable.ic_socket_uk_reset;
            } else if (skuName.equals("EFA-SmartPlug-CH")) {
                return R.drawable.ic_socket_ch_reset;
            }
            // Any SKU other than the two exact strings, including one that differs only in letter
            // case, falls back to the DE reset artwork.
            return R.drawable.ic_socket_de_reset;
        } else if (DeviceSnUtils.isProduct85(productType)) {
            return R.drawable.ic_device_select_dc303;
        } else if (DeviceSnUtils.isProduct48(productType)) {
            return R.drawable.ic_device_pd303;
        } else if (DeviceSnUtils.isProduct86(productType)) {
            return R.drawable.ic_device_select_jt321;
        } else if (DeviceSnUtils.isProduct32(productType)) {
            return R.drawable.ic_device_ft307_reset;
        } else if (DeviceSnUtils.isProduct33(productType)) {
            return R.drawable.ic_device_ft308_other;
        } else if (DeviceSnUtils.isProduct35(productType)) {
            // Types 35 and 36 both resolve to the same GE305 reset drawable. Neither type appears
            // in getDeviceSelectIcon, where both would return 0.
            return R.drawable.ic_device_ge305_reset;
        } else if (DeviceSnUtils.isProduct36(productType)) {
            return R.drawable.ic_device_ge305_reset;
        } else {
            // No branch matched. 0 signals that there is no icon for this combination.
            return 0;
        }


    }

    /**
     * Returns the artwork for a device selection list. It uses the same first-match rule as
     * getNewDeviceIcon but recognises more types, such as 81, 82, 70 to 72, 41, 30, 80 and others,
     * and it also handles type 75 with model 1.
     */
    public static int getDeviceSelectIcon(int productType, int productModel, String skuName) {
        if (DeviceSnUtils.isProduct17WithMode(productType, productModel)) {
            return R.drawable.ic_device_select_river_mini;
        } else if (DeviceSnUtils.isProduct5Mode1(productType, productModel)) {
            return R.drawable.ic_device_select_river_black;
        } else if (DeviceSnUtils.isProduct5Mode2(productType, productModel)) {
            return R.drawable.ic_device_select_river_max_black;
        } else if (DeviceSnUtils.isProduct12Mode1(productType, productModel)) {
            return R.drawable.ic_device_select_river_pro;
        } else if (DeviceSnUtils.isProduct18Model1(productType, productModel)) {
            return R.drawable.ic_device_select_river_black;
        } else if (DeviceSnUtils.isProduct18Model2(productType, productModel)) {
            return R.drawable.ic_device_select_river_max_black;
        } else if (DeviceSnUtils.isProduct15WithMode(productType, productModel)) {
            return R.drawable.ic_device_select_delta_mini;
        } else if (DeviceSnUtils.isProduct13(productType)) {
            return R.drawable.ic_device_select_delta_max;
        } else if (DeviceSnUtils.isProduct81(productType)) {
            return R.drawable.icon_device_select_deltamax2;
        } else if (DeviceSnUtils.isProduct14WithModel(productType, productModel) || DeviceSnUtils.isProduct82(productType)) {
            return R.drawable.ic_device_select_delta_pro;
        } else if (DeviceSnUtils.isProduct20(productType) || DeviceSnUtils.isProduct25(productType)) {
            return R.drawable.ic_device_select_oil_machine;
        } else if (DeviceSnUtils.isProduct70(productType)) {
            return R.drawable.ic_device_select_river_600;
        } else if (DeviceSnUtils.isProduct71(productType)) {
            return R.drawable.ic_device_select_river_610;
        } else if (DeviceSnUtils.isProduct72(productType)) {
            return R.drawable.ic_device_select_river_620;
        } else if (DeviceSnUtils.isProduct41(productType)) {
            return R.drawable.ic_device_select_wave;
        } else if (DeviceSnUtils.isProduct40(productType)) {
            return R.drawable.ic_device_select_smart_panel;
        } else if (DeviceSnUtils.isProduct30(productType)) {
            return R.drawable.ic_device_select_solar_tracker;
        } else if (DeviceSnUtils.isProduct60(productType)) {
            return R.drawable.ic_device_select_mm100;
        } else if (DeviceSnUtils.isProduct80(productType)) {
            return R.drawable.ic_device_select_delta2;
        } else if (DeviceSnUtils.isProduct29(productType)) {
            return R.drawable.ic_device_select_yj751;
        } else if (DeviceSnUtils.isProduct42(productType)) {
            return R.drawable.ic_device_select_blade;
        } else if (DeviceSnUtils.isProduct83(productType)) {
            return R.drawable.ic_device_select_jt_s1;
        } else if (DeviceSnUtils.isProduct31(productType)) {
            return R.drawable.ic_device_select_fd_100;
        } else if (DeviceSnUtils.isProduct46(productType)) {
            return R.drawable.ic_device_select_bx100;
        } else if (DeviceSnUtils.isProduct75Model1(productType, productModel)) {
            return R.drawable.ic_wn_grid;
        } else if (DeviceSnUtils.isProduct75Model3(productType, productModel)) {
            // As in getNewDeviceIcon, skuName must be non-null only when this branch is reached.
            // An unrecognised SKU falls back to the DE socket artwork.
            if (skuName.equals("EFA-SmartPlug-UK")) {
                return R.drawable.ic_uk_socket_new;
            } else if (skuName.equals("EFA-SmartPlug-CH")) {
                return R.drawable.ic_ch_socket_new;
            }
            return R.drawable.ic_de_socket_new;
        } else if (DeviceSnUtils.isProduct45(productType)) {
            return R.drawable.ic_device_select_wave_2;
        } else if (DeviceSnUtils.isProduct90(productType)) {
            return R.drawable.ic_device_select_ac305;
        } else if (DeviceSnUtils.isProduct85(productType)) {
            return R.drawable.ic_device_select_dc303;
        } else if (DeviceSnUtils.isProduct28(productType)) {
            return R.drawable.ic_device_select_mr521;
        } else if (DeviceSnUtils.isProduct48(productType)) {
            return R.drawable.ic_device_pd303;
        } else if (DeviceSnUtils.isProduct86(productType)) {
            return R.drawable.ic_device_select_jt321;
        } else if (DeviceSnUtils.isProduct32(productType)) {
            return R.drawable.ic_device_ft307_common;
        } else if (DeviceSnUtils.isProduct33(productType)) {
            return R.drawable.ic_device_ft308_other;
        } else {
            // No branch matched, so 0 is returned. Types 35 and 36, which have icons in
            // getNewDeviceIcon, end here.
            return 0;
        }
    }
}
