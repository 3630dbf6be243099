/*
 * Maps the module's single data-bound layout to its binding class, and leaves every other layout
 * to the mappers listed in collectDependencies. A layout resource id is first turned into a local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. A result of 0 means the layout is not this module's,
 * and null is returned. For a known layout, the root view's tag must equal the tag string of a
 * layout variant, or the call throws.
 */
package com.galrador.efbattery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.efbattery.databinding.MobleEnergyHeadLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for the battery module: its one data-bound layout, the energy header.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_MOBLEENERGYHEADLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrador.efbattery.R.layout.moble_energy_head_layout, LAYOUT_MOBLEENERGYHEADLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MOBLEENERGYHEADLAYOUT: {
          // Only variant 0 of the layout is known. A tag for any other variant falls through to
          // the IllegalArgumentException.
          if ("layout/moble_energy_head_layout_0".equals(tag)) {
            return new MobleEnergyHeadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moble_energy_head_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This is the multi-root form. After checking the first view's tag, it returns null on every
   * path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // Does the reverse of getDataBinder's tag check: it maps a tag string to a layout resource id,
    // and gives 0 when the tag is null or unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id outside 0 to 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts for which this mapper returns null are looked up through these two mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrador.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 8 follow the alphabetical order of the names. The lookup is case-sensitive, so
     * viewModel and viewmodel are separate entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/moble_energy_head_layout_0", com.galrador.efbattery.R.layout.moble_energy_head_layout);
    }
  }
}
