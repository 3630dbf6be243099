/*
 * Maps this module's eight layout resources to their generated binding classes for Android data
 * binding, and lists the mappers of the other modules so that lookups can reach their layouts too.
 * A layout resource id is first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked against the expected string before the matching binding is
 * built. getLayoutId runs the other way, from a tag string back to a resource id, and
 * convertBrIdToString turns a binding variable id into its name. All tables are filled once in
 * static initialisers and are only read afterwards.
 */
package com.galrador.s1installer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.s1installer.databinding.ActivityInstallerLoginStartBindingImpl;
import com.galrador.s1installer.databinding.ActivityMainBindingImpl;
import com.galrador.s1installer.databinding.ActivitySplashBindingImpl;
import com.galrador.s1installer.databinding.DialogSaveInfoConfirmBindingImpl;
import com.galrador.s1installer.databinding.ItemBrandBindingImpl;
import com.galrador.s1installer.databinding.PopupEleUnitSelectBindingImpl;
import com.galrador.s1installer.databinding.PopupModifyParamsBindingImpl;
import com.galrador.s1installer.databinding.ViewEnergyAnimSimpleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants 1 to 8 stay above zero because SparseIntArray.get returns 0 for a missing key,
   * so 0 means "not a layout of this module". Adding a layout needs three things: a new unique
   * positive value here, a put in the static block and a case in getDataBinder.
   */
  public static final int LAYOUT_ACTIVITYINSTALLERLOGINSTART = 1;

  public static final int LAYOUT_ACTIVITYMAIN = 2;

  public static final int LAYOUT_ACTIVITYSPLASH = 3;

  public static final int LAYOUT_DIALOGSAVEINFOCONFIRM = 4;

  public static final int LAYOUT_ITEMBRAND = 5;

  public static final int LAYOUT_POPUPELEUNITSELECT = 6;

  public static final int LAYOUT_POPUPMODIFYPARAMS = 7;

  public static final int LAYOUT_VIEWENERGYANIMSIMPLE = 8;

  /**
   * Keyed by R.layout id and valued by the local constants above; the initial capacity matches the
   * eight entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_installer_login_start, LAYOUT_ACTIVITYINSTALLERLOGINSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_info_confirm, LAYOUT_DIALOGSAVEINFOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand, LAYOUT_ITEMBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_ele_unit_select, LAYOUT_POPUPELEUNITSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_modify_params, LAYOUT_POPUPMODIFYPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_energy_anim_simple, LAYOUT_VIEWENERGYANIMSIMPLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 15 equals the number of mappers added below. The first is the data binding
    // library's base adapters mapper and the rest belong to the app's own modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    result.add(new com.galrador.common.DataBinderMapperImpl());
    result.add(new com.galrador.efbattery.DataBinderMapperImpl());
    result.add(new com.galrador.efdashboard.DataBinderMapperImpl());
    result.add(new com.galrador.efdevicecard.DataBinderMapperImpl());
    result.add(new com.galrador.efpopupwindow.DataBinderMapperImpl());
    result.add(new com.galrador.electric.DataBinderMapperImpl());
    result.add(new com.galrador.livechat.DataBinderMapperImpl());
    result.add(new com.galrador.matter.DataBinderMapperImpl());
    result.add(new com.galrador.synchronous.DataBinderMapperImpl());
    result.add(new com.galrador.upgrade.DataBinderMapperImpl());
    result.add(new com.galrador.usermoudle.DataBinderMapperImpl());
    result.add(new com.galrador.webmodule.DataBinderMapperImpl());
    result.add(new com.galrador.widgetmodule.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, skips the switch and ends in the null return, which
    // leaves the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout's root view must carry a tag naming its layout; a missing tag is a hard
      // error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string. Example: layoutId R.layout.item_brand maps to
      // 5, LAYOUT_ITEMBRAND, and the tag "layout/item_brand_0" yields a new ItemBrandBindingImpl;
      // any other non-null tag throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINSTALLERLOGINSTART: {
          if("layout/activity_installer_login_start_0".equals(tag)) {
            return new ActivityInstallerLoginStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_installer_login_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEINFOCONFIRM: {
          if("layout/dialog_save_info_confirm_0".equals(tag)) {
            return new DialogSaveInfoConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_info_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRAND: {
          if("layout/item_brand_0".equals(tag)) {
            return new ItemBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPELEUNITSELECT: {
          if("layout/popup_ele_unit_select_0".equals(tag)) {
            return new PopupEleUnitSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_ele_unit_select is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMODIFYPARAMS: {
          if("layout/popup_modify_params_0".equals(tag)) {
            return new PopupModifyParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_modify_params is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWENERGYANIMSIMPLE: {
          if("layout/view_energy_anim_simple_0".equals(tag)) {
            return new ViewEnergyAnimSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_energy_anim_simple is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. No case builds a binding from
    // several roots, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag not in the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is null when the tag is unknown; otherwise the found Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Ids 0 to 8 name the binding variables. "viewModel" and "viewmodel" are separate entries with
   * different ids, so they are not interchangeable.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
      sKeys.put(3, "device");
      sKeys.put(4, "isExpire");
      sKeys.put(5, "item");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "viewmodel");
      sKeys.put(8, "vm");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string accepted there maps here to the
   * R.layout id of the same layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_installer_login_start_0", com.galrador.s1installer.R.layout.activity_installer_login_start);
      sKeys.put("layout/activity_main_0", com.galrador.s1installer.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.galrador.s1installer.R.layout.activity_splash);
      sKeys.put("layout/dialog_save_info_confirm_0", com.galrador.s1installer.R.layout.dialog_save_info_confirm);
      sKeys.put("layout/item_brand_0", com.galrador.s1installer.R.layout.item_brand);
      sKeys.put("layout/popup_ele_unit_select_0", com.galrador.s1installer.R.layout.popup_ele_unit_select);
      sKeys.put("layout/popup_modify_params_0", com.galrador.s1installer.R.layout.popup_modify_params);
      sKeys.put("layout/view_energy_anim_simple_0", com.galrador.s1installer.R.layout.view_energy_anim_simple);
    }
  }
}
