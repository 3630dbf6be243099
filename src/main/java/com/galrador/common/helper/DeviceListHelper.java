/*
 * Produces the list of section headers and selectable devices for a manual add-device screen.
 * getDeviceList reads a JSON string stored under the "device_list" key in MmkvStore. If a value is
 * present, parseCachedDeviceList filters the entries and fills in icons, names and localized
 * header titles. If no value is stored, or if parsing throws, getDefaultDeviceList builds a
 * hard-coded list instead. In both paths itemType 1 marks a header row and itemType 0 marks a
 * device row.
 */
package com.galrador.common.helper;

import com.galrador.ReportCrashDelegate;
import com.galrador.common.R;
import com.galrador.common.bean.common.ClassTreeBean;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.RegionUtils;

import app.device.DeviceIconRes;
import app.device.DeviceIconMapper;
import app.device.DeviceNameHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.BaseApplication;

public class DeviceListHelper {

    /**
     * 创建一个设备对象
     */
    public static AddDeviceBean createDeviceBean(String name, int pressDrawableId, int productType, int model) {
        AddDeviceBean bean = new AddDeviceBean();
        bean.setItemType(0);
        bean.setName(name);
        bean.setPressDrawableId(pressDrawableId);
        bean.setDrawableId(DeviceIconRes.getNewDeviceIcon(productType, model, ""));

        bean.setProductType(productType);
        bean.setModel(model);
        return bean;
    }

    /**
     * 从缓存中恢复设备列表，并进行资源图标和显示名称的适配处理
     */
    public final List<AddDeviceBean> parseCachedDeviceList(String cacheJson) {
        // The whole parse sits in one try block. A malformed string, a null result from Gson
        // (whose iterator call then throws) or a failing resource lookup makes the method return
        // the full default list rather than a partly processed one.
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<AddDeviceBean>>() {}.getType();
            List<AddDeviceBean> addDeviceBeanList = gson.fromJson(cacheJson, type);

            // An explicit Iterator is used so rows can be removed during traversal; removing
            // through the list inside a for-each loop would throw ConcurrentModificationException.
            Iterator<AddDeviceBean> iterator = addDeviceBeanList.iterator();
            while (iterator.hasNext()) {
                AddDeviceBean addDeviceBean = iterator.next();
                // The version string is the SKU name of the last entry in deviceSkuDTOList, and it
                // stays empty when that list is null or empty. For example, with three SKUs the
                // third SKU's name is passed to both icon lookups.
                String versionCode = "";
                List<AddDeviceBean.DeviceSkuDTO> deviceSkuDTOList = addDeviceBean.getDeviceSkuDTOList();
                if (deviceSkuDTOList != null && deviceSkuDTOList.size() > 0) {
                    versionCode = deviceSkuDTOList.get(deviceSkuDTOList.size() - 1).getSkuName();
                }
                // The select icon is looked up before the header check but is only used for
                // non-header rows. A result of 0 means no icon is known for this product type,
                // model and version.
                int pressDrawableId = DeviceIconRes.getDeviceSelectIcon(addDeviceBean.getProductType(), addDeviceBean.getModel(), versionCode);
                // Header rows only receive their title, taken from the multilingual langInput, and
                // skip all filtering and icon work.
                if (addDeviceBean.getItemType() == 1){
                    addDeviceBean.setTitle(getLocalizedName(addDeviceBean.getLangInput()));
                    continue;
                }
                // Device rows with no select icon are dropped, so a product without artwork never
                // reaches the list.
                if (pressDrawableId == 0 && addDeviceBean.getItemType() == 0){
                    iterator.remove();
                    continue;
                }
                // Device rows whose status is 0 are also removed; rows with any other status value
                // are kept.
                if (addDeviceBean.getItemType() == 0 && addDeviceBean.getStatus() == 0){
                    iterator.remove();
                    continue;
                }
                int productType = addDeviceBean.getProductType();
                int model = addDeviceBean.getModel();

                // The display icon uses the same productType, model and versionCode as the select
                // icon.
                addDeviceBean.setDrawableId(DeviceIconRes.getNewDeviceIcon(productType, model, versionCode));
                // Product types 5 and 18 share two names. Model 1 of either type gets one string
                // resource, and model 2 of either type gets the other. In every branch the cached
                // name is overwritten, and all other pairs get DeviceNameHelper's result rendered
                // with toString.
                if (productType == 5 && model == 1){
                    addDeviceBean.setName(BaseApplication.getAppContext().getString(R.string.devicename_river_river_plus));
                } else if (productType == 18 && model == 1){
                    addDeviceBean.setName(BaseApplication.getAppContext().getString(R.string.devicename_river_river_plus));
                } else if (productType == 18 && model == 2){
                    addDeviceBean.setName(BaseApplication.getAppContext().getString(R.string.devicename_river_max_river_max_plus));
                } else if (productType == 5 && model == 2){
                    addDeviceBean.setName(BaseApplication.getAppContext().getString(R.string.devicename_river_max_river_max_plus));
                } else {
                    addDeviceBean.setName(DeviceNameHelper.getDeviceNameHtml(productType, model).toString());
                }

                // For every itemType 0 row that reaches this point, this value is the non-zero
                // select icon checked above.
                addDeviceBean.setPressDrawableId(pressDrawableId);
            }
            return addDeviceBeanList;
        } catch (Exception e) {
            // The exception is reported through the crash delegate before the fallback, so a parse
            // failure is still recorded even though the user sees the built-in list.
            ReportCrashDelegate.Companion.getInstance().report(e);
            // 缓存解析失败时降级到内置默认列表
            return getDefaultDeviceList();
        }
    }

    public List<AddDeviceBean> getDeviceList() {
        // The cached JSON is preferred. A value that StringUtils.isEmpty treats as empty goes
        // straight to the built-in list without any parsing.
        String json = MmkvStore.getInstance().getString("device_list");
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(json)) {
            return parseCachedDeviceList(json);
        } else {
            return getDefaultDeviceList();
        }
    }

    /**
     * 生成内置的设备列表，用于缓存为空或解析失败时的展示与兜底
     */
    public final List<AddDeviceBean> getDefaultDeviceList() {
        // The order of the adds is the display order. It runs as follows: a series-1 header and
        // its devices, then a series-3 header with one device, then a series-2 header with four
        // devices.
        List<AddDeviceBean> addDeviceBeanList = new ArrayList<>();
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.setItemType(1);
        addDeviceBean.setTitle(BaseApplication.getAppContext().getString(R.string.add_device_manually_series1));
        addDeviceBeanList.add(addDeviceBean);
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_DELTA1000),
                R.drawable.ic_device_select_delta2, 80, 1));
        // This row and the product-type-81 row take their pressed icon from DeviceIconMapper by
        // product type and model instead of using a fixed drawable.
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_DELTA_PRO), DeviceIconMapper.getDeviceSelectIcon(14, 1, ""), 14, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_DELTA_MAX), R.drawable.ic_device_select_delta_max,
                13, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_DELTA_MINI),
                R.drawable.ic_device_select_delta_mini, 15, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_DELTA2_MAX_EFD350), DeviceIconMapper.getDeviceSelectIcon(81, 1, ""), 81,
                1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_RIVER600PRO), R.drawable.ic_device_select_river_pro,
                12, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_RIVER256),
                R.drawable.ic_device_select_river_600, 70, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_RIVER512),
                R.drawable.ic_device_select_river_610, 71, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_RIVER768),
                R.drawable.ic_device_select_river_620, 72, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_river_max_river_max_plus),
                R.drawable.ic_device_select_river_max_black, 5, 2));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_river_river_plus),
                R.drawable.ic_device_select_river_black, 5, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_RIVER_MINI),
                R.drawable.ic_device_select_river_mini, 17, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_ECOFLOWWAVE),
                R.drawable.ic_device_select_wave, 41, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.ft307_product_name),
                R.drawable.ic_device_ft307_common, 32, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_mh100),
                R.drawable.ic_device_select_blade, 42, 1));
        // The product-type-40 row is added only when RegionUtils reports a non-restricted region.
        // As a result, the first section holds 20 devices normally and 19 in a restricted region.
        if (!RegionUtils.isRestrictedRegion()) {
            addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_SMART_PANEL),
                    R.drawable.ic_device_select_smart_panel, 40, 1));
        }
        // These two rows share one pressed drawable but differ in product type, 25 and 20.
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_dg200),
                R.drawable.ic_device_select_oil_machine, 25, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_SMART_GENERATOR),
                R.drawable.ic_device_select_oil_machine, 20, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_SOLAR_TRACKER),
                R.drawable.ic_device_select_solar_tracker, 30, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_fd_1),
                R.drawable.ic_device_select_fd_100, 31, 1));
        // Headers are built by hand because createDeviceBean always sets itemType 0.
        AddDeviceBean addDeviceSeriesThree = new AddDeviceBean();
        addDeviceSeriesThree.setItemType(1);
        addDeviceSeriesThree.setTitle(BaseApplication.getAppContext().getString(R.string.add_device_manually_series3));
        addDeviceBeanList.add(addDeviceSeriesThree);
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_POWER_HUB),
                R.drawable.ic_device_select_mm100, 60, 1));
        AddDeviceBean addDeviceSeries2 = new AddDeviceBean();
        addDeviceSeries2.setItemType(1);
        addDeviceSeries2.setTitle(BaseApplication.getAppContext().getString(R.string.add_device_manually_series2));
        addDeviceBeanList.add(addDeviceSeries2);
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_jt303),
                R.drawable.ic_device_select_jt_s1, 83, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_dc303),
                R.drawable.ic_device_select_dc303, 85, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_jt321),
                R.drawable.ic_device_select_jt321, 86, 1));
        addDeviceBeanList.add(createDeviceBean(BaseApplication.getAppContext().getString(R.string.devicename_ft308),
                R.drawable.ic_device_ft308_main, 33, 1));
        return addDeviceBeanList;
    }

    /**
     * 根据当前语言标签，从多语言字段中选择对应的显示文本
     */
    public final String getLocalizedName(ClassTreeBean.Data.LangInput langInput) {
        // The tag from LanguageUtils must match a case string exactly. "zh_TW" uses an underscore
        // while the others use a hyphen, and any unlisted or differently cased tag falls back to
        // the English field. langInput must be non-null, because every branch calls a getter on
        // it.
        switch (LanguageUtils.getLanguageTag()) {
            case "zh-cn":
               return langInput.getZhCn();
            case "zh_TW":
                return langInput.getZhTW();
            case "ja-jp":
                return langInput.getJaJp();
            case "ko-kr":
                return langInput.getKoKr();
            case "ru-ru":
                return langInput.getRuRu();
            case "de-de":
                return langInput.getDeDe();
            case "fr-fr":
                return langInput.getFrFr();
            case "es-es":
                return langInput.getEsEs();
            case "it-it":
                return langInput.getItIt();
            case "nl-nl":
                return langInput.getNlNl();
            case "uk-ua":
                return langInput.getUkUa();
            default:
                return langInput.getEnUs();
        }
    }
}
