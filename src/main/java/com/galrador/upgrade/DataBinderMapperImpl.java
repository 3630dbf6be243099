/*
 * Turns a layout resource id plus an inflated root view into the matching binding object for this
 * module's ten layouts. getDataBinder first translates the R.layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. It then requires the root view's tag to
 * equal that layout's "layout/<name>_0" string before it constructs the binding class. getLayoutId
 * runs the other direction, from that tag string back to the R.layout id through
 * InnerLayoutIdLookup, and convertBrIdToString resolves variable ids through InnerBrLookup.
 * collectDependencies returns the mappers of the other packages this one builds on, and all tables
 * are filled once in static initialisers and only read afterwards.
 */
package com.galrador.upgrade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.upgrade.databinding.ActUpdateHistoryBindingImpl;
import com.galrador.upgrade.databinding.ActivityUpgradeContentDetailBindingImpl;
import com.galrador.upgrade.databinding.ActivityUpgradeLayout4BindingImpl;
import com.galrador.upgrade.databinding.IncludeUpgradeGetVersionFailBindingImpl;
import com.galrador.upgrade.databinding.IncludeUpgradeLoadingBindingImpl;
import com.galrador.upgrade.databinding.IncludeUpgradeMainBindingImpl;
import com.galrador.upgrade.databinding.IncludeUpgradeNoNetworkBindingImpl;
import com.galrador.upgrade.databinding.IncludeUpgradeTitleBindingImpl;
import com.galrador.upgrade.databinding.IncludeUpgradeUpToDateBindingImpl;
import com.galrador.upgrade.databinding.PopupTimeScheduleConfigLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants run from 1 to 10 with no zero, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as a layout that does not belong to this module.
   */
  public static final int LAYOUT_ACTUPDATEHISTORY = 1;

  public static final int LAYOUT_ACTIVITYUPGRADECONTENTDETAIL = 2;

  public static final int LAYOUT_ACTIVITYUPGRADELAYOUT4 = 3;

  public static final int LAYOUT_INCLUDEUPGRADEGETVERSIONFAIL = 4;

  public static final int LAYOUT_INCLUDEUPGRADELOADING = 5;

  public static final int LAYOUT_INCLUDEUPGRADEMAIN = 6;

  public static final int LAYOUT_INCLUDEUPGRADENONETWORK = 7;

  public static final int LAYOUT_INCLUDEUPGRADEUPTODATE = 8;

  public static final int LAYOUT_POPUPTIMESCHEDULECONFIGLAYOUT = 9;

  public static final int LAYOUT_INCLUDEUPGRADETITLE = 10;

  /**
   * Keyed by R.layout id and valued by the local constants above; the capacity of 10 matches the
   * ten entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Adding a layout needs an entry here, a new constant, a switch case and a matching
    // InnerLayoutIdLookup key, or getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_update_history, LAYOUT_ACTUPDATEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_content_detail, LAYOUT_ACTIVITYUPGRADECONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_layout_4, LAYOUT_ACTIVITYUPGRADELAYOUT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_upgrade_get_version_fail, LAYOUT_INCLUDEUPGRADEGETVERSIONFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_upgrade_loading, LAYOUT_INCLUDEUPGRADELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_upgrade_main, LAYOUT_INCLUDEUPGRADEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_upgrade_no_network, LAYOUT_INCLUDEUPGRADENONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_upgrade_up_to_date, LAYOUT_INCLUDEUPGRADEUPTODATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_time_schedule_config_layout, LAYOUT_POPUPTIMESCHEDULECONFIGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_upgrade_title, LAYOUT_INCLUDEUPGRADETITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module the lookup yields 0, so the whole switch is skipped and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is the only thing checked to confirm the view came from the expected layout,
      // so an untagged view fails with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string ending in "_0". For example,
      // R.layout.include_upgrade_main with tag "layout/include_upgrade_main_0" builds
      // IncludeUpgradeMainBindingImpl, while the same id with any other tag throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTUPDATEHISTORY: {
          if ("layout/act_update_history_0".equals(tag)) {
            return new ActUpdateHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_update_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADECONTENTDETAIL: {
          if ("layout/activity_upgrade_content_detail_0".equals(tag)) {
            return new ActivityUpgradeContentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_content_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADELAYOUT4: {
          if ("layout/activity_upgrade_layout_4_0".equals(tag)) {
            return new ActivityUpgradeLayout4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_layout_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUPGRADEGETVERSIONFAIL: {
          if ("layout/include_upgrade_get_version_fail_0".equals(tag)) {
            return new IncludeUpgradeGetVersionFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upgrade_get_version_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUPGRADELOADING: {
          if ("layout/include_upgrade_loading_0".equals(tag)) {
            return new IncludeUpgradeLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upgrade_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUPGRADEMAIN: {
          if ("layout/include_upgrade_main_0".equals(tag)) {
            return new IncludeUpgradeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upgrade_main is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUPGRADENONETWORK: {
          if ("layout/include_upgrade_no_network_0".equals(tag)) {
            return new IncludeUpgradeNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upgrade_no_network is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUPGRADEUPTODATE: {
          if ("layout/include_upgrade_up_to_date_0".equals(tag)) {
            return new IncludeUpgradeUpToDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upgrade_up_to_date is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTIMESCHEDULECONFIGLAYOUT: {
          if ("layout/popup_time_schedule_config_layout_0".equals(tag)) {
            return new PopupTimeScheduleConfigLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_time_schedule_config_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUPGRADETITLE: {
          if ("layout/include_upgrade_title_0".equals(tag)) {
            return new IncludeUpgradeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upgrade_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since the lookup only
    // yields 1 to 10 and each of those cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for null; no branch constructs a
    // binding, so this overload returns null for every input that does not throw.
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
    // A null tag maps to 0 instead of reaching the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // Unknown tags give a null Integer and therefore 0; for example "layout/act_update_history_0"
    // gives R.layout.act_update_history.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 5, the only keys in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below, and each call builds a fresh list with new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    result.add(new com.galrador.common.DataBinderMapperImpl());
    result.add(new com.galrador.efbattery.DataBinderMapperImpl());
    result.add(new com.galrador.efdashboard.DataBinderMapperImpl());
    result.add(new com.galrador.efdevicecard.DataBinderMapperImpl());
    result.add(new com.galrador.efpopupwindow.DataBinderMapperImpl());
    result.add(new com.galrador.matter.DataBinderMapperImpl());
    result.add(new com.galrador.widgetmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names: id 0 is "_all" and ids 1 to 5 name the variables in
   * alphabetical order.
   */
  public static class InnerBrLookup {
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
   * This is the reverse of the tag check in getDataBinder: each key is exactly the tag string that
   * its switch case accepts, so the two tables must change together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/act_update_history_0", R.layout.act_update_history);
      sKeys.put("layout/activity_upgrade_content_detail_0", R.layout.activity_upgrade_content_detail);
      sKeys.put("layout/activity_upgrade_layout_4_0", R.layout.activity_upgrade_layout_4);
      sKeys.put("layout/include_upgrade_get_version_fail_0", R.layout.include_upgrade_get_version_fail);
      sKeys.put("layout/include_upgrade_loading_0", R.layout.include_upgrade_loading);
      sKeys.put("layout/include_upgrade_main_0", R.layout.include_upgrade_main);
      sKeys.put("layout/include_upgrade_no_network_0", R.layout.include_upgrade_no_network);
      sKeys.put("layout/include_upgrade_up_to_date_0", R.layout.include_upgrade_up_to_date);
      sKeys.put("layout/popup_time_schedule_config_layout_0", R.layout.popup_time_schedule_config_layout);
      sKeys.put("layout/include_upgrade_title_0", R.layout.include_upgrade_title);
    }
  }
}
