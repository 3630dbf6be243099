/*
 * Maps this module's layout resources to their binding classes, so that a view inflated from one
 * of those layouts gets its matching binding object. A layout resource id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small local number from 1 to 32. getDataBinder then
 * switches on that number and checks the root view's tag against the one string that layout
 * accepts before building the binding. getLayoutId runs the other way, turning such a tag back
 * into the resource id through InnerLayoutIdLookup. convertBrIdToString names binding variable ids
 * through InnerBrLookup, and collectDependencies lists the mappers of other modules.
 */
package com.galrador.synchronous;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.databinding.ActCongifgDeviceBindingImpl;
import com.galrador.synchronous.databinding.ActCongifgDeviceJtBindingImpl;
import com.galrador.synchronous.databinding.ActDeltaproResetGuideBindingImpl;
import com.galrador.synchronous.databinding.ActEthernetSynchronousLayoutBindingImpl;
import com.galrador.synchronous.databinding.ActNet4gHomeLayoutBindingImpl;
import com.galrador.synchronous.databinding.ActResetGuideBindingImpl;
import com.galrador.synchronous.databinding.ActSelectDeviceBindingImpl;
import com.galrador.synchronous.databinding.ActSyncSuccessBindingImpl;
import com.galrador.synchronous.databinding.ActWifiConnectBindingImpl;
import com.galrador.synchronous.databinding.ActWifiSetUpBindingImpl;
import com.galrador.synchronous.databinding.ActWpsSynchronousGuideBindingImpl;
import com.galrador.synchronous.databinding.ActivityAddSystemBindingImpl;
import com.galrador.synchronous.databinding.ActivityBleResetDeviceGuideBindingImpl;
import com.galrador.synchronous.databinding.ActivityMetterNotesBindingImpl;
import com.galrador.synchronous.databinding.ActivityMultipleSynchronousBindingImpl;
import com.galrador.synchronous.databinding.ActivityMultipleWifiSetUpBindingImpl;
import com.galrador.synchronous.databinding.ActivitySystemSettingBindingImpl;
import com.galrador.synchronous.databinding.ItemAddDevcieTitleBindingImpl;
import com.galrador.synchronous.databinding.ItemAddDeviceBindingImpl;
import com.galrador.synchronous.databinding.ItemManuallyAddDevcieTitleBindingImpl;
import com.galrador.synchronous.databinding.ItemManuallyAddDeviceBindingImpl;
import com.galrador.synchronous.databinding.LayoutConfigBindingImpl;
import com.galrador.synchronous.databinding.LayoutFastSynchronousBindingImpl;
import com.galrador.synchronous.databinding.LayoutLoadingFailedBindingImpl;
import com.galrador.synchronous.databinding.MultipleDeviceSynchronousLayoutBindingImpl;
import com.galrador.synchronous.databinding.MultipleDeviceTextLayoutBindingImpl;
import com.galrador.synchronous.databinding.MultipleErrorLayoutBindingImpl;
import com.galrador.synchronous.databinding.PopupAddJtDeviceResultLayoutBindingImpl;
import com.galrador.synchronous.databinding.PopupManullyWifiConfigBindingImpl;
import com.galrador.synchronous.databinding.PopupSyncTipBindingImpl;
import com.galrador.synchronous.databinding.PopupWifiBindingImpl;
import com.galrador.synchronous.databinding.SynchronousActivityMultipleDeviceSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled once, when the class is initialised, so every instance
 * shares them. An instance holds no state of its own, which means creating several instances costs
 * only the lookup work each call does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 32 with no gaps and none equal to 0. SparseIntArray.get returns 0 for
   * a missing key, so getDataBinder treats 0 as "not a layout of this module". A new constant must
   * therefore stay above 0 and must not repeat an existing value.
   */
  public static final int LAYOUT_ACTCONGIFGDEVICE = 1;

  public static final int LAYOUT_ACTCONGIFGDEVICEJT = 2;

  public static final int LAYOUT_ACTDELTAPRORESETGUIDE = 3;

  public static final int LAYOUT_ACTETHERNETSYNCHRONOUSLAYOUT = 4;

  public static final int LAYOUT_ACTNET4GHOMELAYOUT = 5;

  public static final int LAYOUT_ACTRESETGUIDE = 6;

  public static final int LAYOUT_ACTSELECTDEVICE = 7;

  public static final int LAYOUT_ACTSYNCSUCCESS = 8;

  public static final int LAYOUT_ACTWIFICONNECT = 9;

  public static final int LAYOUT_ACTWIFISETUP = 10;

  public static final int LAYOUT_ACTWPSSYNCHRONOUSGUIDE = 11;

  public static final int LAYOUT_ACTIVITYADDSYSTEM = 12;

  public static final int LAYOUT_ACTIVITYBLERESETDEVICEGUIDE = 13;

  public static final int LAYOUT_ACTIVITYMETTERNOTES = 14;

  public static final int LAYOUT_ACTIVITYMULTIPLESYNCHRONOUS = 15;

  public static final int LAYOUT_ACTIVITYMULTIPLEWIFISETUP = 16;

  public static final int LAYOUT_ACTIVITYSYSTEMSETTING = 17;

  public static final int LAYOUT_ITEMADDDEVCIETITLE = 18;

  public static final int LAYOUT_ITEMADDDEVICE = 19;

  public static final int LAYOUT_ITEMMANUALLYADDDEVCIETITLE = 20;

  public static final int LAYOUT_ITEMMANUALLYADDDEVICE = 21;

  public static final int LAYOUT_LAYOUTCONFIG = 22;

  public static final int LAYOUT_LAYOUTFASTSYNCHRONOUS = 23;

  public static final int LAYOUT_LAYOUTLOADINGFAILED = 24;

  public static final int LAYOUT_MULTIPLEDEVICESYNCHRONOUSLAYOUT = 25;

  public static final int LAYOUT_MULTIPLEDEVICETEXTLAYOUT = 26;

  public static final int LAYOUT_MULTIPLEERRORLAYOUT = 27;

  public static final int LAYOUT_POPUPADDJTDEVICERESULTLAYOUT = 28;

  public static final int LAYOUT_POPUPMANULLYWIFICONFIG = 29;

  public static final int LAYOUT_POPUPSYNCTIP = 30;

  public static final int LAYOUT_POPUPWIFI = 31;

  public static final int LAYOUT_SYNCHRONOUSACTIVITYMULTIPLEDEVICESELECT = 32;

  /**
   * The capacity of 32 matches the number of entries put in below. Keys are R.layout resource ids
   * and values are the LAYOUT_ constants; getDataBinder reads the table but nothing in this class
   * writes to it after the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // A new layout needs four entries kept in step: a LAYOUT_ constant, a row here, a case in
    // getDataBinder, and a row in InnerLayoutIdLookup. If the row here is left out, getDataBinder
    // quietly returns null for that layout instead of reaching its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_congifg_device, LAYOUT_ACTCONGIFGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_congifg_device_jt, LAYOUT_ACTCONGIFGDEVICEJT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_deltapro_reset_guide, LAYOUT_ACTDELTAPRORESETGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ethernet_synchronous_layout, LAYOUT_ACTETHERNETSYNCHRONOUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_net_4g_home_layout, LAYOUT_ACTNET4GHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_reset_guide, LAYOUT_ACTRESETGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_select_device, LAYOUT_ACTSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sync_success, LAYOUT_ACTSYNCSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_connect, LAYOUT_ACTWIFICONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wifi_set_up, LAYOUT_ACTWIFISETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wps_synchronous_guide, LAYOUT_ACTWPSSYNCHRONOUSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_system, LAYOUT_ACTIVITYADDSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_reset_device_guide, LAYOUT_ACTIVITYBLERESETDEVICEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metter_notes, LAYOUT_ACTIVITYMETTERNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_synchronous, LAYOUT_ACTIVITYMULTIPLESYNCHRONOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_wifi_set_up, LAYOUT_ACTIVITYMULTIPLEWIFISETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_setting, LAYOUT_ACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_devcie_title, LAYOUT_ITEMADDDEVCIETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_device, LAYOUT_ITEMADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manually_add_devcie_title, LAYOUT_ITEMMANUALLYADDDEVCIETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manually_add_device, LAYOUT_ITEMMANUALLYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_config, LAYOUT_LAYOUTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fast_synchronous, LAYOUT_LAYOUTFASTSYNCHRONOUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_failed, LAYOUT_LAYOUTLOADINGFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_device_synchronous_layout, LAYOUT_MULTIPLEDEVICESYNCHRONOUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_device_text_layout, LAYOUT_MULTIPLEDEVICETEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_error_layout, LAYOUT_MULTIPLEERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_add_jt_device_result_layout, LAYOUT_POPUPADDJTDEVICERESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_manully_wifi_config, LAYOUT_POPUPMANULLYWIFICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sync_tip, LAYOUT_POPUPSYNCTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_wifi, LAYOUT_POPUPWIFI);
    // The order of these rows does not matter, because lookups go by key. What matters is that
    // each resource id appears once, since a second put for the same key would replace the first
    // mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.synchronous_activity_multiple_device_select, LAYOUT_SYNCHRONOUSACTIVITYMULTIPLEDEVICESELECT);
  }

  /**
   * Each call builds a new list holding ten new mapper instances. The initial capacity of 10
   * matches the number added, so the list never grows. The androidx data binding library consults
   * these mappers for layouts this class does not know, which is why getDataBinder returns null
   * rather than throwing for an unknown id.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    result.add(new com.galrador.common.DataBinderMapperImpl());
    result.add(new com.galrador.efbattery.DataBinderMapperImpl());
    result.add(new com.galrador.efdashboard.DataBinderMapperImpl());
    result.add(new com.galrador.efdevicecard.DataBinderMapperImpl());
    result.add(new com.galrador.efpopupwindow.DataBinderMapperImpl());
    result.add(new com.galrador.matter.DataBinderMapperImpl());
    result.add(new com.galrador.testmoudle.DataBinderMapperImpl());
    result.add(new com.galrador.widgetmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves in two steps: resource id to local id, then local id to a constructor, guarded by a
   * tag check. For example, R.layout.act_sync_success maps to 8, so the root tag must equal
   * "layout/act_sync_success_0" and an ActSyncSuccessBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not present in the table yields 0 here, skips the whole block, and ends in the
    // final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so any layout this module owns fails hard when its root
      // view has no tag. It fails even before the exact tag string is compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns a binding or throws. No case falls through, and none lets control reach
      // the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCONGIFGDEVICE: {
          // The literal is the receiver of equals, so a tag that is not a String, or a different
          // string, fails the test without a NullPointerException. The case then throws
          // IllegalArgumentException that shows the received tag, rather than returning null.
          if ("layout/act_congifg_device_0".equals(tag)) {
            return new ActCongifgDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_congifg_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCONGIFGDEVICEJT: {
          if ("layout/act_congifg_device_jt_0".equals(tag)) {
            return new ActCongifgDeviceJtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_congifg_device_jt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTDELTAPRORESETGUIDE: {
          if ("layout/act_deltapro_reset_guide_0".equals(tag)) {
            return new ActDeltaproResetGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_deltapro_reset_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTETHERNETSYNCHRONOUSLAYOUT: {
          if ("layout/act_ethernet_synchronous_layout_0".equals(tag)) {
            return new ActEthernetSynchronousLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_ethernet_synchronous_layout is invalid. Received: " + tag);
        }
        // The accepted tag must be the layout's file name with the "layout/" prefix and the "_0"
        // suffix. Here that gives "layout/act_net_4g_home_layout_0", which is also the key
        // InnerLayoutIdLookup maps back to R.layout.act_net_4g_home_layout.
        case  LAYOUT_ACTNET4GHOMELAYOUT: {
          if ("layout/act_net_4g_home_layout_0".equals(tag)) {
            return new ActNet4gHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_net_4g_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTRESETGUIDE: {
          if ("layout/act_reset_guide_0".equals(tag)) {
            return new ActResetGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_reset_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSELECTDEVICE: {
          if ("layout/act_select_device_0".equals(tag)) {
            return new ActSelectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_select_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSYNCSUCCESS: {
          if ("layout/act_sync_success_0".equals(tag)) {
            return new ActSyncSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_sync_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWIFICONNECT: {
          if ("layout/act_wifi_connect_0".equals(tag)) {
            return new ActWifiConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_wifi_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWIFISETUP: {
          if ("layout/act_wifi_set_up_0".equals(tag)) {
            return new ActWifiSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_wifi_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWPSSYNCHRONOUSGUIDE: {
          if ("layout/act_wps_synchronous_guide_0".equals(tag)) {
            return new ActWpsSynchronousGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_wps_synchronous_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSYSTEM: {
          if ("layout/activity_add_system_0".equals(tag)) {
            return new ActivityAddSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLERESETDEVICEGUIDE: {
          if ("layout/activity_ble_reset_device_guide_0".equals(tag)) {
            return new ActivityBleResetDeviceGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_reset_device_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETTERNOTES: {
          if ("layout/activity_metter_notes_0".equals(tag)) {
            return new ActivityMetterNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metter_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLESYNCHRONOUS: {
          if ("layout/activity_multiple_synchronous_0".equals(tag)) {
            return new ActivityMultipleSynchronousBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_synchronous is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLEWIFISETUP: {
          if ("layout/activity_multiple_wifi_set_up_0".equals(tag)) {
            return new ActivityMultipleWifiSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_wifi_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMSETTING: {
          if ("layout/activity_system_setting_0".equals(tag)) {
            return new ActivitySystemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
        }
        // The misspelling "devcie" belongs to the resource name itself and appears the same way in
        // the tag literal, the error text and InnerLayoutIdLookup. Renaming any one of these
        // without the others would make this case throw for a correctly inflated view.
        case  LAYOUT_ITEMADDDEVCIETITLE: {
          if ("layout/item_add_devcie_title_0".equals(tag)) {
            return new ItemAddDevcieTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_devcie_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDEVICE: {
          if ("layout/item_add_device_0".equals(tag)) {
            return new ItemAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANUALLYADDDEVCIETITLE: {
          if ("layout/item_manually_add_devcie_title_0".equals(tag)) {
            return new ItemManuallyAddDevcieTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manually_add_devcie_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANUALLYADDDEVICE: {
          if ("layout/item_manually_add_device_0".equals(tag)) {
            return new ItemManuallyAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manually_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIG: {
          if ("layout/layout_config_0".equals(tag)) {
            return new LayoutConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_config is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFASTSYNCHRONOUS: {
          if ("layout/layout_fast_synchronous_0".equals(tag)) {
            return new LayoutFastSynchronousBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fast_synchronous is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGFAILED: {
          if ("layout/layout_loading_failed_0".equals(tag)) {
            return new LayoutLoadingFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEDEVICESYNCHRONOUSLAYOUT: {
          if ("layout/multiple_device_synchronous_layout_0".equals(tag)) {
            return new MultipleDeviceSynchronousLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_device_synchronous_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEDEVICETEXTLAYOUT: {
          if ("layout/multiple_device_text_layout_0".equals(tag)) {
            return new MultipleDeviceTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_device_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEERRORLAYOUT: {
          if ("layout/multiple_error_layout_0".equals(tag)) {
            return new MultipleErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_error_layout is invalid. Received: " + tag);
        }
        // Popup layouts go through the same path as activity and item layouts. A popup root view
        // without the exact tag string still throws, even though the layout id itself was
        // recognised.
        case  LAYOUT_POPUPADDJTDEVICERESULTLAYOUT: {
          if ("layout/popup_add_jt_device_result_layout_0".equals(tag)) {
            return new PopupAddJtDeviceResultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_add_jt_device_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMANULLYWIFICONFIG: {
          if ("layout/popup_manully_wifi_config_0".equals(tag)) {
            return new PopupManullyWifiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_manully_wifi_config is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSYNCTIP: {
          if ("layout/popup_sync_tip_0".equals(tag)) {
            return new PopupSyncTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sync_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWIFI: {
          if ("layout/popup_wifi_0".equals(tag)) {
            return new PopupWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_wifi is invalid. Received: " + tag);
        }
        // Last of the 32 cases. Its local id is the highest value, 32, and nothing here relies on
        // the cases appearing in numeric order.
        case  LAYOUT_SYNCHRONOUSACTIVITYMULTIPLEDEVICESELECT: {
          if ("layout/synchronous_activity_multiple_device_select_0".equals(tag)) {
            return new SynchronousActivityMultipleDeviceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for synchronous_activity_multiple_device_select is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, so null here means
    // "not this module's layout" and not a failure.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: given "layout/popup_wifi_0" it returns
   * R.layout.popup_wifi. A null tag, or a string with no entry, returns 0, the same value the
   * lookup above uses for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers and get returns null for a missing key. The null test before
    // unboxing stops a NullPointerException on an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for ids 0 to 5, for example 3 gives "device". Any other id yields
   * null from SparseArray.get and passes straight through to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant that takes several root views. A null or empty array returns null at once, before the
   * resource id is even looked up.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    // The same resource-to-local translation as the single-view method, so an unknown resource id
    // again leads to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a layout of this module, a missing tag throws
      // here, while a present tag reaches the switch below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for every layout in the table the method returns null once
      // the tag check passes.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown layouts and, given the empty switch, for known ones whose first view
    // carries a tag.
    return null;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. Entry 0 is "_all"; ids 1 to
   * 5 are the variable names in alphabetical order.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six entries put in. Keys are consecutive from 0, and the
     * string values must match the binding variable names exactly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
      sKeys.put(3, "device");
      sKeys.put(4, "isExpire");
      sKeys.put(5, "item");
    }
  }

  /**
   * Tag-to-resource map for getLayoutId. Each key must equal, character for character, the literal
   * that getDataBinder compares against for the same layout. Otherwise a tag accepted by one
   * method would be unknown to the other.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 32 matches the entries below. Keys are unique tag strings, so a later put
     * with a repeated key would replace the earlier resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key is the layout file name wrapped as "layout/<name>_0", for example
      // "layout/act_congifg_device_0" maps to R.layout.act_congifg_device. This matches the case
      // for LAYOUT_ACTCONGIFGDEVICE, the local id 1.
      sKeys.put("layout/act_congifg_device_0", R.layout.act_congifg_device);
      sKeys.put("layout/act_congifg_device_jt_0", R.layout.act_congifg_device_jt);
      sKeys.put("layout/act_deltapro_reset_guide_0", R.layout.act_deltapro_reset_guide);
      sKeys.put("layout/act_ethernet_synchronous_layout_0", R.layout.act_ethernet_synchronous_layout);
      sKeys.put("layout/act_net_4g_home_layout_0", R.layout.act_net_4g_home_layout);
      sKeys.put("layout/act_reset_guide_0", R.layout.act_reset_guide);
      sKeys.put("layout/act_select_device_0", R.layout.act_select_device);
      sKeys.put("layout/act_sync_success_0", R.layout.act_sync_success);
      sKeys.put("layout/act_wifi_connect_0", R.layout.act_wifi_connect);
      sKeys.put("layout/act_wifi_set_up_0", R.layout.act_wifi_set_up);
      sKeys.put("layout/act_wps_synchronous_guide_0", R.layout.act_wps_synchronous_guide);
      sKeys.put("layout/activity_add_system_0", R.layout.activity_add_system);
      sKeys.put("layout/activity_ble_reset_device_guide_0", R.layout.activity_ble_reset_device_guide);
      sKeys.put("layout/activity_metter_notes_0", R.layout.activity_metter_notes);
      sKeys.put("layout/activity_multiple_synchronous_0", R.layout.activity_multiple_synchronous);
      sKeys.put("layout/activity_multiple_wifi_set_up_0", R.layout.activity_multiple_wifi_set_up);
      sKeys.put("layout/activity_system_setting_0", R.layout.activity_system_setting);
      sKeys.put("layout/item_add_devcie_title_0", R.layout.item_add_devcie_title);
      sKeys.put("layout/item_add_device_0", R.layout.item_add_device);
      sKeys.put("layout/item_manually_add_devcie_title_0", R.layout.item_manually_add_devcie_title);
      sKeys.put("layout/item_manually_add_device_0", R.layout.item_manually_add_device);
      sKeys.put("layout/layout_config_0", R.layout.layout_config);
      sKeys.put("layout/layout_fast_synchronous_0", R.layout.layout_fast_synchronous);
      sKeys.put("layout/layout_loading_failed_0", R.layout.layout_loading_failed);
      sKeys.put("layout/multiple_device_synchronous_layout_0", R.layout.multiple_device_synchronous_layout);
      sKeys.put("layout/multiple_device_text_layout_0", R.layout.multiple_device_text_layout);
      sKeys.put("layout/multiple_error_layout_0", R.layout.multiple_error_layout);
      sKeys.put("layout/popup_add_jt_device_result_layout_0", R.layout.popup_add_jt_device_result_layout);
      sKeys.put("layout/popup_manully_wifi_config_0", R.layout.popup_manully_wifi_config);
      sKeys.put("layout/popup_sync_tip_0", R.layout.popup_sync_tip);
      sKeys.put("layout/popup_wifi_0", R.layout.popup_wifi);
      sKeys.put("layout/synchronous_activity_multiple_device_select_0", R.layout.synchronous_activity_multiple_device_select);
    }
  }
}
