/*
 * Maps this module's twelve data-binding layouts to their generated binding classes. layoutCodes
 * turns an R.layout id into a local code from 1 to 12. getDataBinder checks the root view's tag
 * against the expected "layout/<name>_0" string before constructing the matching BindingImpl.
 * getLayoutId does the reverse lookup from tag to layout id, convertBrIdToString names the two
 * binding variable ids, and collectDependencies returns the mappers of six other modules for the
 * data-binding runtime to consult as well.
 */
package com.galrador.widgetmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.databinding.ActivityWidgetTestBindingImpl;
import com.galrador.widgetmodule.databinding.AdapterDashboardRateItemViewBindingImpl;
import com.galrador.widgetmodule.databinding.DeviceSettingDeleteDeviceBindingImpl;
import com.galrador.widgetmodule.databinding.ItemRecyclerDeviceErrorLayoutBindingImpl;
import com.galrador.widgetmodule.databinding.LayoutPopup4gServiceUnavailableBindingImpl;
import com.galrador.widgetmodule.databinding.NormalPopupWindowBindingImpl;
import com.galrador.widgetmodule.databinding.PopModifyNameBindingImpl;
import com.galrador.widgetmodule.databinding.PopupDeviceErrorBindingImpl;
import com.galrador.widgetmodule.databinding.UserModuleCreditNetworkErrorLayoutBindingImpl;
import com.galrador.widgetmodule.databinding.WidgetDashboardDateSelectPopupBindingImpl;
import com.galrador.widgetmodule.databinding.WidgetEcoCardViewBindingImpl;
import com.galrador.widgetmodule.databinding.WidgetEnergyProgressViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as a layout that is not from this module.
   */
  public static final int LAYOUT_ACTIVITYWIDGETTEST = 1;

  public static final int LAYOUT_ADAPTERDASHBOARDRATEITEMVIEW = 2;

  public static final int LAYOUT_DEVICESETTINGDELETEDEVICE = 3;

  public static final int LAYOUT_ITEMRECYCLERDEVICEERRORLAYOUT = 4;

  public static final int LAYOUT_LAYOUTPOPUP4GSERVICEUNAVAILABLE = 5;

  public static final int LAYOUT_NORMALPOPUPWINDOW = 6;

  public static final int LAYOUT_POPMODIFYNAME = 7;

  public static final int LAYOUT_POPUPDEVICEERROR = 8;

  public static final int LAYOUT_USERMODULECREDITNETWORKERRORLAYOUT = 9;

  public static final int LAYOUT_WIDGETDASHBOARDDATESELECTPOPUP = 10;

  public static final int LAYOUT_WIDGETECOCARDVIEW = 11;

  public static final int LAYOUT_WIDGETENERGYPROGRESSVIEW = 12;

  /**
   * Keyed by R.layout id with the local code as the value. It is filled once in the static block
   * and only read afterwards.
   */
  public static final SparseIntArray layoutCodes;

  static {
    layoutCodes  = new SparseIntArray(12);
    layoutCodes.put(R.layout.activity_widget_test, LAYOUT_ACTIVITYWIDGETTEST);
    layoutCodes.put(R.layout.adapter_dashboard_rate_item_view, LAYOUT_ADAPTERDASHBOARDRATEITEMVIEW);
    layoutCodes.put(R.layout.device_setting_delete_device, LAYOUT_DEVICESETTINGDELETEDEVICE);
    layoutCodes.put(R.layout.item_recycler_device_error_layout, LAYOUT_ITEMRECYCLERDEVICEERRORLAYOUT);
    layoutCodes.put(R.layout.layout_popup_4g_service_unavailable, LAYOUT_LAYOUTPOPUP4GSERVICEUNAVAILABLE);
    layoutCodes.put(R.layout.normal_popup_window, LAYOUT_NORMALPOPUPWINDOW);
    layoutCodes.put(R.layout.pop_modify_name, LAYOUT_POPMODIFYNAME);
    layoutCodes.put(R.layout.popup_device_error, LAYOUT_POPUPDEVICEERROR);
    layoutCodes.put(R.layout.user_module_credit_network_error_layout, LAYOUT_USERMODULECREDITNETWORKERRORLAYOUT);
    layoutCodes.put(R.layout.widget_dashboard_date_select_popup, LAYOUT_WIDGETDASHBOARDDATESELECTPOPUP);
    layoutCodes.put(R.layout.widget_eco_card_view, LAYOUT_WIDGETECOCARDVIEW);
    layoutCodes.put(R.layout.widget_energy_progress_view, LAYOUT_WIDGETENERGYPROGRESSVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    result.add(new com.galrador.efbattery.DataBinderMapperImpl());
    result.add(new com.galrador.efdashboard.DataBinderMapperImpl());
    result.add(new com.galrador.efdevicecard.DataBinderMapperImpl());
    result.add(new com.galrador.efpopupwindow.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a view inflated from R.layout.pop_modify_name looks up code 7 and reaches the
    // PopModifyNameBindingImpl case.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // A layout id belonging to another module yields 0, skips the switch and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout owned here whose root view has no tag throws instead of returning null, because
      // the tag is the only check on which layout variant was inflated.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWIDGETTEST: {
          // equals() is called on the string constant, so a non-String tag or a different variant
          // suffix compares false and leads to the exception below rather than a
          // ClassCastException.
          if("layout/activity_widget_test_0".equals(tag)) {
            return new ActivityWidgetTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDASHBOARDRATEITEMVIEW: {
          if("layout/adapter_dashboard_rate_item_view_0".equals(tag)) {
            return new AdapterDashboardRateItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_dashboard_rate_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETTINGDELETEDEVICE: {
          if("layout/device_setting_delete_device_0".equals(tag)) {
            return new DeviceSettingDeleteDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_setting_delete_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERDEVICEERRORLAYOUT: {
          if("layout/item_recycler_device_error_layout_0".equals(tag)) {
            return new ItemRecyclerDeviceErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_device_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUP4GSERVICEUNAVAILABLE: {
          if("layout/layout_popup_4g_service_unavailable_0".equals(tag)) {
            return new LayoutPopup4gServiceUnavailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_4g_service_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_NORMALPOPUPWINDOW: {
          if("layout/normal_popup_window_0".equals(tag)) {
            return new NormalPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for normal_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_POPMODIFYNAME: {
          if("layout/pop_modify_name_0".equals(tag)) {
            return new PopModifyNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_modify_name is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDEVICEERROR: {
          if("layout/popup_device_error_0".equals(tag)) {
            return new PopupDeviceErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_device_error is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMODULECREDITNETWORKERRORLAYOUT: {
          if("layout/user_module_credit_network_error_layout_0".equals(tag)) {
            return new UserModuleCreditNetworkErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_module_credit_network_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDASHBOARDDATESELECTPOPUP: {
          if("layout/widget_dashboard_date_select_popup_0".equals(tag)) {
            return new WidgetDashboardDateSelectPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_dashboard_date_select_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETECOCARDVIEW: {
          if("layout/widget_eco_card_view_0".equals(tag)) {
            return new WidgetEcoCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_eco_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETENERGYPROGRESSVIEW: {
          if("layout/widget_energy_progress_view_0".equals(tag)) {
            return new WidgetEnergyProgressViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_energy_progress_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutCodes. Every code from 1 to 12 either returns
    // a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/pop_modify_name_0" returns R.layout.pop_modify_name. Any tag not in the
    // table gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes this method returns null for every
      // layout id, known or not.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Binding variable ids as used by convertBrIdToString: 0 is "_all" and 1 is "data".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the same
     * layout ids as in layoutCodes. Adding a layout means updating this table, layoutCodes and the
     * switch together.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_widget_test_0", R.layout.activity_widget_test);
      sKeys.put("layout/adapter_dashboard_rate_item_view_0", R.layout.adapter_dashboard_rate_item_view);
      sKeys.put("layout/device_setting_delete_device_0", R.layout.device_setting_delete_device);
      sKeys.put("layout/item_recycler_device_error_layout_0", R.layout.item_recycler_device_error_layout);
      sKeys.put("layout/layout_popup_4g_service_unavailable_0", R.layout.layout_popup_4g_service_unavailable);
      sKeys.put("layout/normal_popup_window_0", R.layout.normal_popup_window);
      sKeys.put("layout/pop_modify_name_0", R.layout.pop_modify_name);
      sKeys.put("layout/popup_device_error_0", R.layout.popup_device_error);
      sKeys.put("layout/user_module_credit_network_error_layout_0", R.layout.user_module_credit_network_error_layout);
      sKeys.put("layout/widget_dashboard_date_select_popup_0", R.layout.widget_dashboard_date_select_popup);
      sKeys.put("layout/widget_eco_card_view_0", R.layout.widget_eco_card_view);
      sKeys.put("layout/widget_energy_progress_view_0", R.layout.widget_energy_progress_view);
    }
  }
}
