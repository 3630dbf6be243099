/*
 * Turns a device's numeric product type, model and serial number into a drawable resource id for
 * picker lists, and turns a Matter device type id into a socket, light or unknown icon.
 * getDeviceSelectIcon runs one ordered chain of DeviceSnUtils predicates and returns on the first
 * one that holds, so the order of checks decides the icon whenever two predicates accept the same
 * device. No fields are kept, and both methods are static lookups.
 */
package app.device;

import com.galrador.common.R;

public class DeviceIconMapper {

    /**
     * Walks the checks from top to bottom and returns the first hit, ending in the unknown icon
     * when none holds. Only the checks for product types 17, 5, 12, 18, 15, 14 and 75 also take
     * the model, and types 5 and 18 share the same pair of icons for their two modes. The serial
     * number is read only by the three socket checks, which are reached only after every
     * product-type check above them fails.
     */
    public static int getDeviceSelectIcon(int productType, int model, String sn) {
        if (DeviceSnUtils.isProduct17WithMode(productType, model)) {
            return R.drawable.ic_device_select_river_mini;
        }
        if (DeviceSnUtils.isProduct5Mode1(productType, model)) {
            return R.drawable.ic_device_select_river_black;
        }
        if (DeviceSnUtils.isProduct5Mode2(productType, model)) {
            return R.drawable.ic_device_select_river_max_black;
        }
        if (DeviceSnUtils.isProduct12Mode1(productType, model)) {
            return R.drawable.ic_device_select_river_pro;
        }
        if (DeviceSnUtils.isProduct18Model1(productType, model)) {
            return R.drawable.ic_device_select_river_black;
        }
        if (DeviceSnUtils.isProduct18Model2(productType, model)) {
            return R.drawable.ic_device_select_river_max_black;
        }
        if (DeviceSnUtils.isProduct15WithMode(productType, model)) {
            return R.drawable.ic_device_select_delta_mini;
        }
        if (DeviceSnUtils.isProduct13(productType)) {
            return R.drawable.ic_device_select_delta_max;
        }
        // Either a product-14 device that passes the model check or any product-82 device gets
        // this icon.
        if (DeviceSnUtils.isProduct14WithModel(productType, model) || DeviceSnUtils.isProduct82(productType)) {
            return R.drawable.ic_device_select_delta_pro;
        }
        if (DeviceSnUtils.isProduct40(productType)) {
            return R.drawable.ic_device_select_smart_panel;
        }
        if (DeviceSnUtils.isProduct20(productType)) {
            return R.drawable.ic_device_select_oil_machine;
        }
        if (DeviceSnUtils.isProduct41(productType)) {
            return R.drawable.ic_device_select_wave;
        }
        if (DeviceSnUtils.isProduct60(productType)) {
            return R.drawable.ic_device_select_mm100;
        }
        if (DeviceSnUtils.isProduct25(productType)) {
            return R.drawable.ic_device_select_oil_machine;
        }
        if (DeviceSnUtils.isProduct80(productType)) {
            return R.drawable.ic_device_select_delta2;
        }
        if (DeviceSnUtils.isProduct29(productType)) {
            return R.drawable.ic_device_select_yj751;
        }
        if (DeviceSnUtils.isProduct30(productType)) {
            return R.drawable.ic_device_select_solar_tracker;
        }
        if (DeviceSnUtils.isProduct70(productType)) {
            return R.drawable.ic_device_select_river_600;
        }
        if (DeviceSnUtils.isProduct71(productType)) {
            return R.drawable.ic_device_select_river_610;
        }
        if (DeviceSnUtils.isProduct72(productType)) {
            return R.drawable.ic_device_select_river_620;
        }
        if (DeviceSnUtils.isProduct42(productType)) {
            return R.drawable.ic_device_select_blade;
        }
        if (DeviceSnUtils.isProduct81(productType)) {
            return R.drawable.icon_device_select_deltamax2;
        }
        if (DeviceSnUtils.isProduct82(productType)) {
            return R.drawable.ic_device_select_delta_pro;
        }
        if (DeviceSnUtils.isProduct46(productType)) {
            return R.drawable.ic_device_select_bx100;
        }
        if (DeviceSnUtils.isProduct45(productType)) {
            return R.drawable.ic_device_select_wave_2;
        }
        if ((DeviceSnUtils.isProduct90(productType))) {
            return R.drawable.ic_device_select_ac305;
        }
        if (DeviceSnUtils.isProduct83(productType)) {
            return R.drawable.ic_device_select_jt_s1;
        }
        if (DeviceSnUtils.isProduct31(productType)) {
            return R.drawable.ic_device_select_fd_100;
        }
        // For product type 75, only the model that passes isProduct75Model1 gets this icon; other
        // type-75 models go on to the checks below.
        if (DeviceSnUtils.isProduct75Model1(productType, model)) {
            return R.drawable.ic_wn_user;
        }
        // isHw52SnKVariant is tried before isHw52Sn, so a serial that passes both gets this icon
        // rather than the one from the general isHw52Sn check; moving the general check above it
        // would change that.
        if (DeviceSnUtils.isHw52SnKVariant(sn)) {
            return R.drawable.ic_uk_socket_new;
        }
        if (DeviceSnUtils.isHc3Sn(sn)) {
            return R.drawable.ic_ch_socket_new;
        }
        if (DeviceSnUtils.isHw52Sn(sn)) {
            return R.drawable.ic_de_socket_new;
        }
        if (DeviceSnUtils.isProduct85(productType)) {
            return R.drawable.ic_device_select_dc303;
        }
        if (DeviceSnUtils.isProduct48(productType)) {
            return R.drawable.ic_device_pd303_other;
        }
        if (DeviceSnUtils.isProduct83(productType)) {
            return R.drawable.ic_device_select_jt303;
        }
        if (DeviceSnUtils.isProduct86(productType)) {
            return R.drawable.ic_device_select_jt321;
        }
        if (DeviceSnUtils.isProduct1001(productType)) {
            // HP 热泵
            return R.drawable.jt_device_select_hp;
        }
        if (DeviceSnUtils.isProduct32(productType)) {
            return R.drawable.ic_device_ft307_common;
        }
        if (DeviceSnUtils.isProduct33(productType)) {
            return R.drawable.ic_device_ft308_main;
        }
        if(DeviceSnUtils.isProduct28(productType)){
            return R.drawable.ic_device_select_mr521;
        }
        if(DeviceSnUtils.isProduct35(productType)){
            return R.drawable.ic_device_ge305_common;
        }
        if(DeviceSnUtils.isProduct36(productType)){
            return R.drawable.ic_device_ge305_common;
        }
        // Fallback for any input that no check above accepts.
        return R.drawable.ic_device_select_unknow;
    }

    /**
     * Icon for a Matter device by its CSA device type id (Matter spec device library): plug-in
     * units get the socket icon, the lighting types the light icon, anything else the unknown
     * icon. {@code select} asks for the picker-list icon; only that set exists, so both use it.
     */
    public static int getDeviceTypeIcon(int deviceTypeId, boolean select) {
        // Ids outside these six cases, such as 0x0301, fall to the unknown icon, even though
        // getDeviceTypeStringRes in DeviceNameHelper gives 0x0301 its own label.
        switch (deviceTypeId) {
            case 0x010A: // On/Off Plug-in Unit
            case 0x010B: // Dimmable Plug-In Unit
                return R.drawable.ic_uk_socket_new;
            case 0x0100: // On/Off Light
            case 0x0101: // Dimmable Light
            case 0x010C: // Color Temperature Light
            case 0x010D: // Extended Color Light
                return R.drawable.ic_light;
            default:
                return R.drawable.ic_device_select_unknow;
        }
    }
}
