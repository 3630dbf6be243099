/*
 * Connects layout ids to generated binding classes for sixty layouts and serves the lookups
 * declared by androidx's DataBinderMapper. A layoutId is first turned into a dense internal id
 * from 1 to 60 through layoutToInternalId. getDataBinder splits that id into two ranges, handled
 * by createFirstGroupBinding and createSecondGroupBinding. Each of those checks the root view's
 * tag string before it constructs the matching BindingImpl. LayoutTagMap holds the reverse table
 * from tag string to layout for getLayoutId, and BrIdNames turns small numeric ids back into names
 * for convertBrIdToString. All tables are static and filled once in static initializers, and the
 * methods shown here only read them.
 */
package com.galrador.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.databinding.ActivityGoogleSelectPlacesBindingImpl;
import com.galrador.common.databinding.ActivityMaxMatterCountBindingImpl;
import com.galrador.common.databinding.ActivityNoGatewayHubBindingImpl;
import com.galrador.common.databinding.CommonBackupProgressViewBindingImpl;
import com.galrador.common.databinding.CommonBackupReserveCardViewBindingImpl;
import com.galrador.common.databinding.CommonDeviceElectricSettingActivityLayoutBindingImpl;
import com.galrador.common.databinding.CommonDeviceLogActivityLayoutBindingImpl;
import com.galrador.common.databinding.CommonDeviceLogAdapterItemChildBindingImpl;
import com.galrador.common.databinding.CommonDeviceLogAdapterItemParentBindingImpl;
import com.galrador.common.databinding.CommonDeviceOperateModeActivityLayoutBindingImpl;
import com.galrador.common.databinding.CommonDeviceTimezoneActivityLayoutBindingImpl;
import com.galrador.common.databinding.CommonModeCardViewBindingImpl;
import com.galrador.common.databinding.CommonNewPopupLayoutBindingImpl;
import com.galrador.common.databinding.CommonOlySurePopupLayoutBindingImpl;
import com.galrador.common.databinding.CommonOperateCardViewBindingImpl;
import com.galrador.common.databinding.CommonPowerScheduleCardViewBindingImpl;
import com.galrador.common.databinding.CommonTimeScheduleCardViewBindingImpl;
import com.galrador.common.databinding.DeviceActivityMa100BleResetActivityBindingImpl;
import com.galrador.common.databinding.DeviceActivityMa100QrCodeVerifyActivityBindingImpl;
import com.galrador.common.databinding.DeviceDisconnectPopupBindingImpl;
import com.galrador.common.databinding.DeviceListSelectLayoutBindingImpl;
import com.galrador.common.databinding.DeviceOfflinePopupBindingImpl;
import com.galrador.common.databinding.DeviceSettingAcMacInputPowerBindingImpl;
import com.galrador.common.databinding.DeviceSettingAcMacInputPowerNavigationBindingImpl;
import com.galrador.common.databinding.DeviceSettingGotItTipBindingImpl;
import com.galrador.common.databinding.DeviceSettingModifyNameBindingImpl;
import com.galrador.common.databinding.DeviceSettingNewTipBindingImpl;
import com.galrador.common.databinding.DeviceSettingScreenBrightnessBindingImpl;
import com.galrador.common.databinding.DeviceSettingScreenSecondBrightnessBindingImpl;
import com.galrador.common.databinding.DeviceSettingSmartProtectionBindingImpl;
import com.galrador.common.databinding.DeviceSettingTipBindingImpl;
import com.galrador.common.databinding.DeviceSettingWithButtonBindingImpl;
import com.galrador.common.databinding.DeviceSettingWithDialogBindingImpl;
import com.galrador.common.databinding.DeviceSettingWithJumpBindingImpl;
import com.galrador.common.databinding.DeviceSettingWithSwitchBindingImpl;
import com.galrador.common.databinding.DeviceSettingWithTextBindingImpl;
import com.galrador.common.databinding.ExploreNoContentBindingImpl;
import com.galrador.common.databinding.ExploreNoInternetBindingImpl;
import com.galrador.common.databinding.FragmentCurrentChannelIconBindingImpl;
import com.galrador.common.databinding.ItemCurrentChannelIconBindingImpl;
import com.galrador.common.databinding.ItemDeviceBindingImpl;
import com.galrador.common.databinding.ItemDeviceListSelectBindingImpl;
import com.galrador.common.databinding.ItemPermissionCheckBindingImpl;
import com.galrador.common.databinding.ItemPermissionCheckBindingSw600dpImpl;
import com.galrador.common.databinding.ItemStoreDeviceListFixSelectBindingImpl;
import com.galrador.common.databinding.ItemWifiBindingImpl;
import com.galrador.common.databinding.LayoutNormalTextPopupWindowBindingImpl;
import com.galrador.common.databinding.LoginWelcomePopupBindingImpl;
import com.galrador.common.databinding.PopuDeviceErrorBindingImpl;
import com.galrador.common.databinding.PopupBackupChaDiscBindingImpl;
import com.galrador.common.databinding.PopupCircuitSettingBindingImpl;
import com.galrador.common.databinding.PopupMeidaSelectWayBindingImpl;
import com.galrador.common.databinding.PopupMenuBindingImpl;
import com.galrador.common.databinding.PopupModifyAccountNameBindingImpl;
import com.galrador.common.databinding.PopupNormalSettingDialogBindingImpl;
import com.galrador.common.databinding.PopupPermissionCheckBindingImpl;
import com.galrador.common.databinding.PopupPermissionCheckBindingSw600dpImpl;
import com.galrador.common.databinding.PopupPicSelectWayBindingImpl;
import com.galrador.common.databinding.PopupUnbindDeviceBindingImpl;
import com.galrador.common.databinding.PopupUpgradeResultBindingImpl;
import com.galrador.common.databinding.SynchronousFailBindingImpl;
import com.galrador.common.databinding.SynchronousSnErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance behaves the same; all routing state lives in the
 * static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run without gaps from 1 to 60. The value 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats anything not above 0
   * as a layout this mapper does not handle.
   */
  public static final int LAYOUT_ACTIVITY_GOOGLE_SELECT_PLACES = 1;

  public static final int LAYOUT_ACTIVITY_MAX_MATTER_COUNT = 2;

  public static final int LAYOUT_ACTIVITY_NO_GATEWAY_HUB = 3;

  public static final int LAYOUT_COMMON_BACKUP_PROGRESS_VIEW = 4;

  public static final int LAYOUT_COMMON_BACKUP_RESERVE_CARD_VIEW = 5;

  public static final int LAYOUT_COMMON_DEVICE_ELECTRIC_SETTING_ACTIVITY_LAYOUT = 6;

  public static final int LAYOUT_COMMON_DEVICE_LOG_ACTIVITY_LAYOUT = 7;

  public static final int LAYOUT_COMMON_DEVICE_LOG_ADAPTER_ITEM_CHILD = 8;

  public static final int LAYOUT_COMMON_DEVICE_LOG_ADAPTER_ITEM_PARENT = 9;

  /**
   * From here on the constant names drop the underscores between words, as in
   * LAYOUT_COMMONMODECARDVIEW, while the values keep rising by one. The switch statements use
   * these names as case labels, so renaming a constant means renaming its case label too.
   */
  public static final int LAYOUT_COMMONDEVICEOPERATEMODEACTIVITYLAYOUT = 10;

  public static final int LAYOUT_COMMONDEVICETIMEZONEACTIVITYLAYOUT = 11;

  public static final int LAYOUT_COMMONMODECARDVIEW = 12;

  public static final int LAYOUT_COMMONNEWPOPUPLAYOUT = 13;

  public static final int LAYOUT_COMMONOLYSUREPOPUPLAYOUT = 14;

  public static final int LAYOUT_COMMONOPERATECARDVIEW = 15;

  public static final int LAYOUT_COMMONPOWERSCHEDULECARDVIEW = 16;

  public static final int LAYOUT_COMMONTIMESCHEDULECARDVIEW = 17;

  public static final int LAYOUT_DEVICEACTIVITYMA100BLERESETACTIVITY = 18;

  public static final int LAYOUT_DEVICEACTIVITYMA100QRCODEVERIFYACTIVITY = 19;

  public static final int LAYOUT_DEVICEDISCONNECTPOPUP = 20;

  public static final int LAYOUT_DEVICELISTSELECTLAYOUT = 21;

  public static final int LAYOUT_DEVICEOFFLINEPOPUP = 22;

  public static final int LAYOUT_DEVICESETTINGACMACINPUTPOWER = 23;

  public static final int LAYOUT_DEVICESETTINGACMACINPUTPOWERNAVIGATION = 24;

  public static final int LAYOUT_DEVICESETTINGGOTITTIP = 25;

  public static final int LAYOUT_DEVICESETTINGMODIFYNAME = 26;

  public static final int LAYOUT_DEVICESETTINGNEWTIP = 27;

  public static final int LAYOUT_DEVICESETTINGSCREENBRIGHTNESS = 28;

  public static final int LAYOUT_DEVICESETTINGSCREENSECONDBRIGHTNESS = 29;

  public static final int LAYOUT_DEVICESETTINGSMARTPROTECTION = 30;

  public static final int LAYOUT_DEVICESETTINGTIP = 31;

  public static final int LAYOUT_DEVICESETTINGWITHBUTTON = 32;

  public static final int LAYOUT_DEVICESETTINGWITHDIALOG = 33;

  public static final int LAYOUT_DEVICESETTINGWITHJUMP = 34;

  public static final int LAYOUT_DEVICESETTINGWITHSWITCH = 35;

  public static final int LAYOUT_DEVICESETTINGWITHTEXT = 36;

  public static final int LAYOUT_EXPLORENOCONTENT = 37;

  public static final int LAYOUT_EXPLORENOINTERNET = 38;

  public static final int LAYOUT_FRAGMENTCURRENTCHANNELICON = 39;

  public static final int LAYOUT_ITEMCURRENTCHANNELICON = 40;

  public static final int LAYOUT_ITEMDEVICE = 41;

  public static final int LAYOUT_ITEMDEVICELISTSELECT = 42;

  /**
   * A single internal id serves both variants of item_permission_check. createFirstGroupBinding
   * tells them apart only by the tag string on the root view.
   */
  public static final int LAYOUT_ITEMPERMISSIONCHECK = 43;

  public static final int LAYOUT_ITEMSTOREDEVICELISTFIXSELECT = 44;

  public static final int LAYOUT_ITEMWIFI = 45;

  public static final int LAYOUT_LAYOUTNORMALTEXTPOPUPWINDOW = 46;

  public static final int LAYOUT_LOGINWELCOMEPOPUP = 47;

  public static final int LAYOUT_POPUDEVICEERROR = 48;

  public static final int LAYOUT_POPUPBACKUPCHADISC = 49;

  public static final int LAYOUT_POPUPCIRCUITSETTING = 50;

  public static final int LAYOUT_POPUPMEIDASELECTWAY = 51;

  public static final int LAYOUT_POPUPMENU = 52;

  public static final int LAYOUT_POPUPMODIFYACCOUNTNAME = 53;

  public static final int LAYOUT_POPUPNORMALSETTINGDIALOG = 54;

  /**
   * As with item_permission_check, this one id covers both the plain and the layout-sw600dp
   * variant of popup_permission_check, and createSecondGroupBinding picks between them by tag.
   */
  public static final int LAYOUT_POPUPPERMISSIONCHECK = 55;

  public static final int LAYOUT_POPUPPICSELECTWAY = 56;

  public static final int LAYOUT_POPUPUNBINDDEVICE = 57;

  public static final int LAYOUT_POPUPUPGRADERESULT = 58;

  public static final int LAYOUT_SYNCHRONOUSFAIL = 59;

  /**
   * 60 is the largest internal id. It equals the number of distinct layouts, which is also the
   * initial capacity given to layoutToInternalId.
   */
  public static final int LAYOUT_SYNCHRONOUSSNERROR = 60;

  /**
   * Sparse map from each R.layout value to its internal id. SparseIntArray stores plain ints
   * without boxing and returns 0 for a key that was never put, and both getDataBinder overloads
   * rely on that 0 to reject unknown layouts.
   */
  public static final SparseIntArray layoutToInternalId = new SparseIntArray(60);

  static {
    // Each entry pairs a layout with the internal id that the switch cases match on, so the number
    // must equal that layout's constant: activity_google_select_places gets 1, which is
    // LAYOUT_ACTIVITY_GOOGLE_SELECT_PLACES. If an entry pointed at another layout's id,
    // getDataBinder would reach that other case, its tag comparison would fail, and it would throw
    // IllegalArgumentException.
    layoutToInternalId.put(R.layout.activity_google_select_places, 1);
    layoutToInternalId.put(R.layout.activity_max_matter_count, 2);
    layoutToInternalId.put(R.layout.activity_no_gateway_hub, 3);
    layoutToInternalId.put(R.layout.common_backup_progress_view, 4);
    layoutToInternalId.put(R.layout.common_backup_reserve_card_view, 5);
    layoutToInternalId.put(R.layout.common_device_electric_setting_activity_layout, 6);
    layoutToInternalId.put(R.layout.common_device_log_activity_layout, 7);
    layoutToInternalId.put(R.layout.common_device_log_adapter_item_child, 8);
    layoutToInternalId.put(R.layout.common_device_log_adapter_item_parent, 9);
    layoutToInternalId.put(R.layout.common_device_operate_mode_activity_layout, 10);
    layoutToInternalId.put(R.layout.common_device_timezone_activity_layout, 11);
    layoutToInternalId.put(R.layout.common_mode_card_view, 12);
    layoutToInternalId.put(R.layout.common_new_popup_layout, 13);
    layoutToInternalId.put(R.layout.common_oly_sure_popup_layout, 14);
    layoutToInternalId.put(R.layout.common_operate_card_view, 15);
    layoutToInternalId.put(R.layout.common_power_schedule_card_view, 16);
    layoutToInternalId.put(R.layout.common_time_schedule_card_view, 17);
    layoutToInternalId.put(R.layout.device_activity_ma100_ble_reset_activity, 18);
    layoutToInternalId.put(R.layout.device_activity_ma100_qr_code_verify_activity, 19);
    layoutToInternalId.put(R.layout.device_disconnect_popup, 20);
    layoutToInternalId.put(R.layout.device_list_select_layout, 21);
    layoutToInternalId.put(R.layout.device_offline_popup, 22);
    layoutToInternalId.put(R.layout.device_setting_ac_mac_input_power, 23);
    layoutToInternalId.put(R.layout.device_setting_ac_mac_input_power_navigation, 24);
    layoutToInternalId.put(R.layout.device_setting_got_it_tip, 25);
    layoutToInternalId.put(R.layout.device_setting_modify_name, 26);
    // From this entry on the named constants are used instead of bare numbers. The values are the
    // same either way, 27 for device_setting_new_tip and so on up to 60.
    layoutToInternalId.put(R.layout.device_setting_new_tip, LAYOUT_DEVICESETTINGNEWTIP);
    layoutToInternalId.put(R.layout.device_setting_screen_brightness, LAYOUT_DEVICESETTINGSCREENBRIGHTNESS);
    layoutToInternalId.put(R.layout.device_setting_screen_second_brightness, LAYOUT_DEVICESETTINGSCREENSECONDBRIGHTNESS);
    layoutToInternalId.put(R.layout.device_setting_smart_protection, LAYOUT_DEVICESETTINGSMARTPROTECTION);
    layoutToInternalId.put(R.layout.device_setting_tip, LAYOUT_DEVICESETTINGTIP);
    layoutToInternalId.put(R.layout.device_setting_with_button, LAYOUT_DEVICESETTINGWITHBUTTON);
    layoutToInternalId.put(R.layout.device_setting_with_dialog, LAYOUT_DEVICESETTINGWITHDIALOG);
    layoutToInternalId.put(R.layout.device_setting_with_jump, LAYOUT_DEVICESETTINGWITHJUMP);
    layoutToInternalId.put(R.layout.device_setting_with_switch, LAYOUT_DEVICESETTINGWITHSWITCH);
    layoutToInternalId.put(R.layout.device_setting_with_text, LAYOUT_DEVICESETTINGWITHTEXT);
    layoutToInternalId.put(R.layout.explore_no_content, LAYOUT_EXPLORENOCONTENT);
    layoutToInternalId.put(R.layout.explore_no_internet, LAYOUT_EXPLORENOINTERNET);
    layoutToInternalId.put(R.layout.fragment_current_channel_icon, LAYOUT_FRAGMENTCURRENTCHANNELICON);
    layoutToInternalId.put(R.layout.item_current_channel_icon, LAYOUT_ITEMCURRENTCHANNELICON);
    layoutToInternalId.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    layoutToInternalId.put(R.layout.item_device_list_select, LAYOUT_ITEMDEVICELISTSELECT);
    layoutToInternalId.put(R.layout.item_permission_check, LAYOUT_ITEMPERMISSIONCHECK);
    layoutToInternalId.put(R.layout.item_store_device_list_fix_select, LAYOUT_ITEMSTOREDEVICELISTFIXSELECT);
    layoutToInternalId.put(R.layout.item_wifi, LAYOUT_ITEMWIFI);
    layoutToInternalId.put(R.layout.layout_normal_text_popup_window, LAYOUT_LAYOUTNORMALTEXTPOPUPWINDOW);
    layoutToInternalId.put(R.layout.login_welcome_popup, LAYOUT_LOGINWELCOMEPOPUP);
    layoutToInternalId.put(R.layout.popu_device_error, LAYOUT_POPUDEVICEERROR);
    layoutToInternalId.put(R.layout.popup_backup_cha_disc, LAYOUT_POPUPBACKUPCHADISC);
    layoutToInternalId.put(R.layout.popup_circuit_setting, LAYOUT_POPUPCIRCUITSETTING);
    layoutToInternalId.put(R.layout.popup_meida_select_way, LAYOUT_POPUPMEIDASELECTWAY);
    layoutToInternalId.put(R.layout.popup_menu, LAYOUT_POPUPMENU);
    layoutToInternalId.put(R.layout.popup_modify_account_name, LAYOUT_POPUPMODIFYACCOUNTNAME);
    layoutToInternalId.put(R.layout.popup_normal_setting_dialog, LAYOUT_POPUPNORMALSETTINGDIALOG);
    layoutToInternalId.put(R.layout.popup_permission_check, LAYOUT_POPUPPERMISSIONCHECK);
    layoutToInternalId.put(R.layout.popup_pic_select_way, LAYOUT_POPUPPICSELECTWAY);
    layoutToInternalId.put(R.layout.popup_unbind_device, LAYOUT_POPUPUNBINDDEVICE);
    layoutToInternalId.put(R.layout.popup_upgrade_result, LAYOUT_POPUPUPGRADERESULT);
    layoutToInternalId.put(R.layout.synchronous_fail, LAYOUT_SYNCHRONOUSFAIL);
    // Sixty puts in all, one per layout. The two layout-sw600dp variants need no entry of their
    // own because they share their layout's value.
    layoutToInternalId.put(R.layout.synchronous_sn_error, LAYOUT_SYNCHRONOUSSNERROR);
  }

  /**
   * Builds the binding for a layout with a single root view. A layoutId missing from
   * layoutToInternalId maps to 0 and the method returns null. A known layout whose root view has
   * no tag raises a RuntimeException rather than returning null. The tag is passed down so the
   * group method can check it and choose between layout variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so this value is 0 for any layout outside
    // the table.
    int localizedLayoutId = layoutToInternalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the group methods. They compare it with string
      // literals, so it has to be the exact tag string set on the layout's root view.
      final Object tag = view.getTag();
      if(tag == null) {
        // Because a tagless root is rejected here, the group methods never receive a null tag from
        // this path.
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids into blocks of fifty. (id - 1) / 50 gives 0 for ids 1 to 50 and 1 for ids 51 to
      // 60. For example, popup_circuit_setting has id 50, so 49 / 50 = 0 and it goes to the first
      // group. popup_meida_select_way has id 51, so 50 / 50 = 1 and it goes to the second. An id
      // of 101 or more would give 2 and fall through to the null return.
      int localizedLayoutIndex = (localizedLayoutId - 1) / 50;
      if (localizedLayoutIndex == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      } else if (localizedLayoutIndex == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layout, where the internal id is 0, and also when the block index is
    // neither 0 nor 1.
    return null;
  }

  /**
   * Overload for a binding built over an array of root views. It performs the same lookup and tag
   * check as the single-view version, but every path that does not throw ends in a null return,
   * since it constructs no binding for any of these layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not in this mapper's table.
    int localizedLayoutId = layoutToInternalId.get(layoutId);
    // Checks only the first view's tag, and only for a known layout. The exception message is the
    // same as on the single-view path.
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    // Even a known layout with a tagged first view gets null here.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout value, using LayoutTagMap. A null
   * tag and an unknown tag both give 0. For item_permission_check and popup_permission_check, both
   * the plain tag and the layout-sw600dp tag map to the same layout value.
   */
  @Override
  public int getLayoutId(String tag) {
    // No null key is ever stored in tagToLayoutId, so returning 0 directly gives the same answer
    // as the lookup would.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns a boxed Integer that is null when the tag is absent. Unboxing null would
    // throw a NullPointerException, which is why the result goes through the null test before
    // being returned as an int.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name stored in BrIdNames for a numeric id: 1 gives "bean" and 0 gives "_all".
   * SparseArray.get returns null for any id other than 0 to 5, and that null is returned to the
   * caller unchanged, with no exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.idToName.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call with one freshly created mapper per dependency: the androidx
   * base-adapters mapper first, then eight module mappers in the order written. Nothing is cached,
   * so each call allocates nine new objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 9 matches the nine add calls that follow, so the list is not resized
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    result.add(new com.galrador.efbattery.DataBinderMapperImpl());
    result.add(new com.galrador.efdashboard.DataBinderMapperImpl());
    result.add(new com.galrador.efdevicecard.DataBinderMapperImpl());
    result.add(new com.galrador.efpopupwindow.DataBinderMapperImpl());
    result.add(new com.galrador.electric.DataBinderMapperImpl());
    result.add(new com.galrador.matter.DataBinderMapperImpl());
    result.add(new com.galrador.widgetmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the tag with the one string expected for that
   * layout and, on a match, constructs the matching BindingImpl from the component and the root
   * view. A wrong tag throws IllegalArgumentException naming the layout and echoing the tag
   * received. The method is public, so a direct caller can pass an id with no case here, such as
   * 51 or 0, and gets null back.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITY_GOOGLE_SELECT_PLACES: {
        // Calling equals on the literal rather than on tag means a tag of another type, or a null
        // tag from a direct caller, simply fails the match and reaches the throw instead of
        // causing a NullPointerException.
        if ("layout/activity_google_select_places_0".equals(tag)) {
          return new ActivityGoogleSelectPlacesBindingImpl(component, view);
        }
        // The message appends the received tag. A root view carrying another layout's tag, for
        // example layout/item_wifi_0, is therefore reported with that tag shown.
        throw new IllegalArgumentException("The tag for activity_google_select_places is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_MAX_MATTER_COUNT: {
        if ("layout/activity_max_matter_count_0".equals(tag)) {
          return new ActivityMaxMatterCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_max_matter_count is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_NO_GATEWAY_HUB: {
        if ("layout/activity_no_gateway_hub_0".equals(tag)) {
          return new ActivityNoGatewayHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_gateway_hub is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMON_BACKUP_PROGRESS_VIEW: {
        if ("layout/common_backup_progress_view_0".equals(tag)) {
          return new CommonBackupProgressViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_backup_progress_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMON_BACKUP_RESERVE_CARD_VIEW: {
        if ("layout/common_backup_reserve_card_view_0".equals(tag)) {
          return new CommonBackupReserveCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_backup_reserve_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMON_DEVICE_ELECTRIC_SETTING_ACTIVITY_LAYOUT: {
        if ("layout/common_device_electric_setting_activity_layout_0".equals(tag)) {
          return new CommonDeviceElectricSettingActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_device_electric_setting_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMON_DEVICE_LOG_ACTIVITY_LAYOUT: {
        if ("layout/common_device_log_activity_layout_0".equals(tag)) {
          return new CommonDeviceLogActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_device_log_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMON_DEVICE_LOG_ADAPTER_ITEM_CHILD: {
        if ("layout/common_device_log_adapter_item_child_0".equals(tag)) {
          return new CommonDeviceLogAdapterItemChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_device_log_adapter_item_child is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMON_DEVICE_LOG_ADAPTER_ITEM_PARENT: {
        if ("layout/common_device_log_adapter_item_parent_0".equals(tag)) {
          return new CommonDeviceLogAdapterItemParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_device_log_adapter_item_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDEVICEOPERATEMODEACTIVITYLAYOUT: {
        if ("layout/common_device_operate_mode_activity_layout_0".equals(tag)) {
          return new CommonDeviceOperateModeActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_device_operate_mode_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDEVICETIMEZONEACTIVITYLAYOUT: {
        if ("layout/common_device_timezone_activity_layout_0".equals(tag)) {
          return new CommonDeviceTimezoneActivityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_device_timezone_activity_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONMODECARDVIEW: {
        if ("layout/common_mode_card_view_0".equals(tag)) {
          return new CommonModeCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_mode_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONNEWPOPUPLAYOUT: {
        if ("layout/common_new_popup_layout_0".equals(tag)) {
          return new CommonNewPopupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_new_popup_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONOLYSUREPOPUPLAYOUT: {
        if ("layout/common_oly_sure_popup_layout_0".equals(tag)) {
          return new CommonOlySurePopupLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_oly_sure_popup_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONOPERATECARDVIEW: {
        if ("layout/common_operate_card_view_0".equals(tag)) {
          return new CommonOperateCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_operate_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONPOWERSCHEDULECARDVIEW: {
        if ("layout/common_power_schedule_card_view_0".equals(tag)) {
          return new CommonPowerScheduleCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_power_schedule_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTIMESCHEDULECARDVIEW: {
        if ("layout/common_time_schedule_card_view_0".equals(tag)) {
          return new CommonTimeScheduleCardViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_time_schedule_card_view is invalid. Received: " + tag);
      }
      // This case is reached only because layoutToInternalId stores the bare literal 18 for
      // device_activity_ma100_ble_reset_activity, and 18 equals
      // LAYOUT_DEVICEACTIVITYMA100BLERESETACTIVITY. Changing either number alone would send this
      // layout to another case, whose tag check would then throw.
      case  LAYOUT_DEVICEACTIVITYMA100BLERESETACTIVITY: {
        if ("layout/device_activity_ma100_ble_reset_activity_0".equals(tag)) {
          return new DeviceActivityMa100BleResetActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_ma100_ble_reset_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEACTIVITYMA100QRCODEVERIFYACTIVITY: {
        if ("layout/device_activity_ma100_qr_code_verify_activity_0".equals(tag)) {
          return new DeviceActivityMa100QrCodeVerifyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_activity_ma100_qr_code_verify_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEDISCONNECTPOPUP: {
        if ("layout/device_disconnect_popup_0".equals(tag)) {
          return new DeviceDisconnectPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_disconnect_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICELISTSELECTLAYOUT: {
        if ("layout/device_list_select_layout_0".equals(tag)) {
          return new DeviceListSelectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_list_select_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEOFFLINEPOPUP: {
        if ("layout/device_offline_popup_0".equals(tag)) {
          return new DeviceOfflinePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_offline_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGACMACINPUTPOWER: {
        if ("layout/device_setting_ac_mac_input_power_0".equals(tag)) {
          return new DeviceSettingAcMacInputPowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_ac_mac_input_power is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGACMACINPUTPOWERNAVIGATION: {
        if ("layout/device_setting_ac_mac_input_power_navigation_0".equals(tag)) {
          return new DeviceSettingAcMacInputPowerNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_ac_mac_input_power_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGGOTITTIP: {
        if ("layout/device_setting_got_it_tip_0".equals(tag)) {
          return new DeviceSettingGotItTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_got_it_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGMODIFYNAME: {
        if ("layout/device_setting_modify_name_0".equals(tag)) {
          return new DeviceSettingModifyNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_modify_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGNEWTIP: {
        if ("layout/device_setting_new_tip_0".equals(tag)) {
          return new DeviceSettingNewTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_new_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGSCREENBRIGHTNESS: {
        if ("layout/device_setting_screen_brightness_0".equals(tag)) {
          return new DeviceSettingScreenBrightnessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_screen_brightness is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGSCREENSECONDBRIGHTNESS: {
        if ("layout/device_setting_screen_second_brightness_0".equals(tag)) {
          return new DeviceSettingScreenSecondBrightnessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_screen_second_brightness is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGSMARTPROTECTION: {
        if ("layout/device_setting_smart_protection_0".equals(tag)) {
          return new DeviceSettingSmartProtectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_smart_protection is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGTIP: {
        if ("layout/device_setting_tip_0".equals(tag)) {
          return new DeviceSettingTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGWITHBUTTON: {
        if ("layout/device_setting_with_button_0".equals(tag)) {
          return new DeviceSettingWithButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_with_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGWITHDIALOG: {
        if ("layout/device_setting_with_dialog_0".equals(tag)) {
          return new DeviceSettingWithDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_with_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGWITHJUMP: {
        if ("layout/device_setting_with_jump_0".equals(tag)) {
          return new DeviceSettingWithJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_with_jump is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGWITHSWITCH: {
        if ("layout/device_setting_with_switch_0".equals(tag)) {
          return new DeviceSettingWithSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_with_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICESETTINGWITHTEXT: {
        if ("layout/device_setting_with_text_0".equals(tag)) {
          return new DeviceSettingWithTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_setting_with_text is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPLORENOCONTENT: {
        if ("layout/explore_no_content_0".equals(tag)) {
          return new ExploreNoContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for explore_no_content is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPLORENOINTERNET: {
        if ("layout/explore_no_internet_0".equals(tag)) {
          return new ExploreNoInternetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for explore_no_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURRENTCHANNELICON: {
        if ("layout/fragment_current_channel_icon_0".equals(tag)) {
          return new FragmentCurrentChannelIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_current_channel_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCURRENTCHANNELICON: {
        if ("layout/item_current_channel_icon_0".equals(tag)) {
          return new ItemCurrentChannelIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_current_channel_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICELISTSELECT: {
        if ("layout/item_device_list_select_0".equals(tag)) {
          return new ItemDeviceListSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_list_select is invalid. Received: " + tag);
      }
      // The only case in this group that accepts two tags. The plain layout tag builds
      // ItemPermissionCheckBindingImpl and the layout-sw600dp tag builds
      // ItemPermissionCheckBindingSw600dpImpl. Android selects the sw600dp resource on screens
      // whose smallest width is at least 600dp, so the same layoutId can arrive with either tag.
      case  LAYOUT_ITEMPERMISSIONCHECK: {
        if ("layout/item_permission_check_0".equals(tag)) {
          return new ItemPermissionCheckBindingImpl(component, view);
        }
        // The two tags differ only in their folder prefix and can never both match, so the order
        // of the two checks does not change the result.
        if ("layout-sw600dp/item_permission_check_0".equals(tag)) {
          return new ItemPermissionCheckBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREDEVICELISTFIXSELECT: {
        if ("layout/item_store_device_list_fix_select_0".equals(tag)) {
          return new ItemStoreDeviceListFixSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_device_list_fix_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWIFI: {
        if ("layout/item_wifi_0".equals(tag)) {
          return new ItemWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNORMALTEXTPOPUPWINDOW: {
        if ("layout/layout_normal_text_popup_window_0".equals(tag)) {
          return new LayoutNormalTextPopupWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_normal_text_popup_window is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINWELCOMEPOPUP: {
        if ("layout/login_welcome_popup_0".equals(tag)) {
          return new LoginWelcomePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_welcome_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUDEVICEERROR: {
        if ("layout/popu_device_error_0".equals(tag)) {
          return new PopuDeviceErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popu_device_error is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPBACKUPCHADISC: {
        if ("layout/popup_backup_cha_disc_0".equals(tag)) {
          return new PopupBackupChaDiscBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_backup_cha_disc is invalid. Received: " + tag);
      }
      // Id 50 is the last one this method handles. Id 51 and above are sent to
      // createSecondGroupBinding by the (id - 1) / 50 split in getDataBinder.
      case  LAYOUT_POPUPCIRCUITSETTING: {
        if ("layout/popup_circuit_setting_0".equals(tag)) {
          return new PopupCircuitSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_circuit_setting is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, so this null return is reached only when a direct
    // caller passes an id without a case.
    return null;
  }

  /**
   * Follows the same tag-check-then-construct pattern as createFirstGroupBinding, for internal ids
   * 51 to 60. Ids outside that range return null.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 51 is the first id in this group. Moving a layout between the two groups would mean its id
      // crosses the 50/51 boundary, since the split depends only on the number.
      case  LAYOUT_POPUPMEIDASELECTWAY: {
        if ("layout/popup_meida_select_way_0".equals(tag)) {
          return new PopupMeidaSelectWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_meida_select_way is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMENU: {
        if ("layout/popup_menu_0".equals(tag)) {
          return new PopupMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMODIFYACCOUNTNAME: {
        if ("layout/popup_modify_account_name_0".equals(tag)) {
          return new PopupModifyAccountNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_modify_account_name is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPNORMALSETTINGDIALOG: {
        if ("layout/popup_normal_setting_dialog_0".equals(tag)) {
          return new PopupNormalSettingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_normal_setting_dialog is invalid. Received: " + tag);
      }
      // Like item_permission_check in the first group, popup_permission_check accepts its plain
      // tag and its layout-sw600dp tag and builds a different BindingImpl class for each. It is
      // the only two-tag case in this group.
      case  LAYOUT_POPUPPERMISSIONCHECK: {
        if ("layout/popup_permission_check_0".equals(tag)) {
          return new PopupPermissionCheckBindingImpl(component, view);
        }
        if ("layout-sw600dp/popup_permission_check_0".equals(tag)) {
          return new PopupPermissionCheckBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_permission_check is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPICSELECTWAY: {
        if ("layout/popup_pic_select_way_0".equals(tag)) {
          return new PopupPicSelectWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_pic_select_way is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPUNBINDDEVICE: {
        if ("layout/popup_unbind_device_0".equals(tag)) {
          return new PopupUnbindDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_unbind_device is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPUPGRADERESULT: {
        if ("layout/popup_upgrade_result_0".equals(tag)) {
          return new PopupUpgradeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_upgrade_result is invalid. Received: " + tag);
      }
      case  LAYOUT_SYNCHRONOUSFAIL: {
        if ("layout/synchronous_fail_0".equals(tag)) {
          return new SynchronousFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for synchronous_fail is invalid. Received: " + tag);
      }
      // Id 60 is the last case. A case for id 61 or above is reached from getDataBinder only if
      // layoutToInternalId maps some layout to it, and an id of 101 or more would fall outside
      // both groups.
      case  LAYOUT_SYNCHRONOUSSNERROR: {
        if ("layout/synchronous_sn_error_0".equals(tag)) {
          return new SynchronousSnErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for synchronous_sn_error is invalid. Received: " + tag);
      }
    }
    // Any id outside 51 to 60 ends here with null.
    return null;
  }

  /**
   * Table from the numeric ids 0 to 5 to names. Among the code shown, only convertBrIdToString
   * reads it.
   */
  public static class BrIdNames {
    /**
     * The capacity of 6 equals the six entries put below, and the keys are contiguous from 0.
     */
    public static final SparseArray<String> idToName = new SparseArray<String>(6);
    static {
      // Id 0 holds "_all". Ids 1 to 5 hold bean, data, device, isExpire and item, in that order.
      idToName.put(0, "_all");
      idToName.put(1, "bean");
      idToName.put(2, "data");
      idToName.put(3, "device");
      idToName.put(4, "isExpire");
      idToName.put(5, "item");
    }
  }

  /**
   * Reverse of the tag checks in the switch cases: every tag string accepted by
   * createFirstGroupBinding or createSecondGroupBinding appears here with its layout value. Each
   * tag has the form layout/<name>_0, or layout-sw600dp/<name>_0 for the two wide-screen variants.
   */
  public static class LayoutTagMap {
    /**
     * Holds 62 entries, one per layout plus the two layout-sw600dp tags; 62 is also the initial
     * capacity passed to the HashMap.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(62);
    static {
      tagToLayoutId.put("layout/activity_google_select_places_0", R.layout.activity_google_select_places);
      tagToLayoutId.put("layout/activity_max_matter_count_0", R.layout.activity_max_matter_count);
      tagToLayoutId.put("layout/activity_no_gateway_hub_0", R.layout.activity_no_gateway_hub);
      tagToLayoutId.put("layout/common_backup_progress_view_0", R.layout.common_backup_progress_view);
      tagToLayoutId.put("layout/common_backup_reserve_card_view_0", R.layout.common_backup_reserve_card_view);
      tagToLayoutId.put("layout/common_device_electric_setting_activity_layout_0", R.layout.common_device_electric_setting_activity_layout);
      tagToLayoutId.put("layout/common_device_log_activity_layout_0", R.layout.common_device_log_activity_layout);
      tagToLayoutId.put("layout/common_device_log_adapter_item_child_0", R.layout.common_device_log_adapter_item_child);
      tagToLayoutId.put("layout/common_device_log_adapter_item_parent_0", R.layout.common_device_log_adapter_item_parent);
      tagToLayoutId.put("layout/common_device_operate_mode_activity_layout_0", R.layout.common_device_operate_mode_activity_layout);
      tagToLayoutId.put("layout/common_device_timezone_activity_layout_0", R.layout.common_device_timezone_activity_layout);
      tagToLayoutId.put("layout/common_mode_card_view_0", R.layout.common_mode_card_view);
      tagToLayoutId.put("layout/common_new_popup_layout_0", R.layout.common_new_popup_layout);
      tagToLayoutId.put("layout/common_oly_sure_popup_layout_0", R.layout.common_oly_sure_popup_layout);
      tagToLayoutId.put("layout/common_operate_card_view_0", R.layout.common_operate_card_view);
      tagToLayoutId.put("layout/common_power_schedule_card_view_0", R.layout.common_power_schedule_card_view);
      tagToLayoutId.put("layout/common_time_schedule_card_view_0", R.layout.common_time_schedule_card_view);
      tagToLayoutId.put("layout/device_activity_ma100_ble_reset_activity_0", R.layout.device_activity_ma100_ble_reset_activity);
      tagToLayoutId.put("layout/device_activity_ma100_qr_code_verify_activity_0", R.layout.device_activity_ma100_qr_code_verify_activity);
      tagToLayoutId.put("layout/device_disconnect_popup_0", R.layout.device_disconnect_popup);
      tagToLayoutId.put("layout/device_list_select_layout_0", R.layout.device_list_select_layout);
      tagToLayoutId.put("layout/device_offline_popup_0", R.layout.device_offline_popup);
      tagToLayoutId.put("layout/device_setting_ac_mac_input_power_0", R.layout.device_setting_ac_mac_input_power);
      tagToLayoutId.put("layout/device_setting_ac_mac_input_power_navigation_0", R.layout.device_setting_ac_mac_input_power_navigation);
      tagToLayoutId.put("layout/device_setting_got_it_tip_0", R.layout.device_setting_got_it_tip);
      tagToLayoutId.put("layout/device_setting_modify_name_0", R.layout.device_setting_modify_name);
      tagToLayoutId.put("layout/device_setting_new_tip_0", R.layout.device_setting_new_tip);
      tagToLayoutId.put("layout/device_setting_screen_brightness_0", R.layout.device_setting_screen_brightness);
      tagToLayoutId.put("layout/device_setting_screen_second_brightness_0", R.layout.device_setting_screen_second_brightness);
      tagToLayoutId.put("layout/device_setting_smart_protection_0", R.layout.device_setting_smart_protection);
      tagToLayoutId.put("layout/device_setting_tip_0", R.layout.device_setting_tip);
      tagToLayoutId.put("layout/device_setting_with_button_0", R.layout.device_setting_with_button);
      tagToLayoutId.put("layout/device_setting_with_dialog_0", R.layout.device_setting_with_dialog);
      tagToLayoutId.put("layout/device_setting_with_jump_0", R.layout.device_setting_with_jump);
      tagToLayoutId.put("layout/device_setting_with_switch_0", R.layout.device_setting_with_switch);
      tagToLayoutId.put("layout/device_setting_with_text_0", R.layout.device_setting_with_text);
      tagToLayoutId.put("layout/explore_no_content_0", R.layout.explore_no_content);
      tagToLayoutId.put("layout/explore_no_internet_0", R.layout.explore_no_internet);
      tagToLayoutId.put("layout/fragment_current_channel_icon_0", R.layout.fragment_current_channel_icon);
      tagToLayoutId.put("layout/item_current_channel_icon_0", R.layout.item_current_channel_icon);
      tagToLayoutId.put("layout/item_device_0", R.layout.item_device);
      tagToLayoutId.put("layout/item_device_list_select_0", R.layout.item_device_list_select);
      tagToLayoutId.put("layout/item_permission_check_0", R.layout.item_permission_check);
      // A second key for the same layout value. getLayoutId returns R.layout.item_permission_check
      // for both tags, while createFirstGroupBinding constructs a different class for each.
      tagToLayoutId.put("layout-sw600dp/item_permission_check_0", R.layout.item_permission_check);
      tagToLayoutId.put("layout/item_store_device_list_fix_select_0", R.layout.item_store_device_list_fix_select);
      tagToLayoutId.put("layout/item_wifi_0", R.layout.item_wifi);
      tagToLayoutId.put("layout/layout_normal_text_popup_window_0", R.layout.layout_normal_text_popup_window);
      tagToLayoutId.put("layout/login_welcome_popup_0", R.layout.login_welcome_popup);
      tagToLayoutId.put("layout/popu_device_error_0", R.layout.popu_device_error);
      tagToLayoutId.put("layout/popup_backup_cha_disc_0", R.layout.popup_backup_cha_disc);
      tagToLayoutId.put("layout/popup_circuit_setting_0", R.layout.popup_circuit_setting);
      tagToLayoutId.put("layout/popup_meida_select_way_0", R.layout.popup_meida_select_way);
      tagToLayoutId.put("layout/popup_menu_0", R.layout.popup_menu);
      tagToLayoutId.put("layout/popup_modify_account_name_0", R.layout.popup_modify_account_name);
      tagToLayoutId.put("layout/popup_normal_setting_dialog_0", R.layout.popup_normal_setting_dialog);
      tagToLayoutId.put("layout/popup_permission_check_0", R.layout.popup_permission_check);
      // Same arrangement as item_permission_check: both popup_permission_check tags map to one
      // layout value, and createSecondGroupBinding builds a separate class for the sw600dp tag.
      tagToLayoutId.put("layout-sw600dp/popup_permission_check_0", R.layout.popup_permission_check);
      tagToLayoutId.put("layout/popup_pic_select_way_0", R.layout.popup_pic_select_way);
      tagToLayoutId.put("layout/popup_unbind_device_0", R.layout.popup_unbind_device);
      tagToLayoutId.put("layout/popup_upgrade_result_0", R.layout.popup_upgrade_result);
      tagToLayoutId.put("layout/synchronous_fail_0", R.layout.synchronous_fail);
      // A newly added layout needs an entry here for every tag it can carry, or getLayoutId
      // returns 0 for it, in addition to its layoutToInternalId entry and its switch case.
      tagToLayoutId.put("layout/synchronous_sn_error_0", R.layout.synchronous_sn_error);
    }
  }
}
