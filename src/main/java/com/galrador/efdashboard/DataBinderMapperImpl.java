/*
 * Maps layout resource ids and root-view tags to binding classes for four data-bound layouts of
 * this module. getDataBinder turns an R.layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected layout tag, and
 * builds the matching BindingImpl. getLayoutId works the other way, from a tag string back to the
 * layout resource id, and convertBrIdToString names binding variable ids. collectDependencies adds
 * the base adapters mapper so its layouts are resolved as well.
 */
package com.galrador.efdashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.efdashboard.databinding.DashboardDateSelectBindingImpl;
import com.galrador.efdashboard.databinding.EfDashboardDataLineBindingImpl;
import com.galrador.efdashboard.databinding.SelectTimePopWindowBindingImpl;
import com.galrador.efdashboard.databinding.WeekPickLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper  {

  public static final int LAYOUT_DASHBOARDDATESELECT = 1;

  public static final int LAYOUT_EFDASHBOARDDATALINE = 2;

  public static final int LAYOUT_SELECTTIMEPOPWINDOW = 3;

  public static final int LAYOUT_WEEKPICKLAYOUT = 4;

  /**
   * Keyed by R.layout id; the values are the LAYOUT_ constants 1 to 4, so the 0 returned for an
   * unknown key never clashes with a real entry.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_date_select, LAYOUT_DASHBOARDDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ef_dashboard_data_line, LAYOUT_EFDASHBOARDDATALINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_time_pop_window, LAYOUT_SELECTTIMEPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.week_pick_layout, LAYOUT_WEEKPICKLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get gives 0 for unmapped ids, so any layout not listed falls through to
    // return null; for example, R.layout.week_pick_layout yields 4 and reaches the
    // WeekPickLayoutBindingImpl case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DASHBOARDDATESELECT: {
          // The tag must match exactly; a root carrying another layout's tag, such as
          // layout/week_pick_layout_0, throws IllegalArgumentException instead of building the
          // wrong binding.
          if("layout/dashboard_date_select_0".equals(tag)) {
            return new DashboardDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_EFDASHBOARDDATALINE: {
          if("layout/ef_dashboard_data_line_0".equals(tag)) {
            return new EfDashboardDataLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ef_dashboard_data_line is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTIMEPOPWINDOW: {
          if("layout/select_time_pop_window_0".equals(tag)) {
            return new SelectTimePopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_time_pop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_WEEKPICKLAYOUT: {
          if("layout/week_pick_layout_0".equals(tag)) {
            return new WeekPickLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for week_pick_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: for a known layout it only requires the first view to carry a tag, then
    // returns null just as for an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // A null tag and a tag not in InnerLayoutIdLookup both give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dashboard_date_select_0", R.layout.dashboard_date_select);
      sKeys.put("layout/ef_dashboard_data_line_0", R.layout.ef_dashboard_data_line);
      sKeys.put("layout/select_time_pop_window_0", R.layout.select_time_pop_window);
      sKeys.put("layout/week_pick_layout_0", R.layout.week_pick_layout);
    }
  }
}
