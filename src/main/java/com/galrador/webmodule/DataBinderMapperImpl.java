/*
 * Maps this module's three data binding layouts to their binding classes. A layout resource id is
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local constant. The root view's tag, of the
 * form "layout/<name>_0", must then match before the matching Impl is built. getLayoutId goes the
 * other way, from tag string to resource id. collectDependencies chains the base adapters mapper
 * so lookups can pass through it.
 */
package com.galrador.webmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.webmodule.databinding.ExploreFragmentLayoutBindingImpl;
import com.galrador.webmodule.databinding.ExploreNativeFragmentLayoutBindingImpl;
import com.galrador.webmodule.databinding.StoreMainWebActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for this module: the explore and store screens.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout that isn't listed here.
   */
  private static final int LAYOUT_EXPLOREFRAGMENTLAYOUT = 1;

  private static final int LAYOUT_EXPLORENATIVEFRAGMENTLAYOUT = 2;

  private static final int LAYOUT_STOREMAINWEBACTIVITY = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrador.webmodule.R.layout.explore_fragment_layout, LAYOUT_EXPLOREFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrador.webmodule.R.layout.explore_native_fragment_layout, LAYOUT_EXPLORENATIVEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrador.webmodule.R.layout.store_main_web_activity, LAYOUT_STOREMAINWEBACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Roots inflated from these layouts carry the tag, so a null tag means the view didn't
        // come from one of them.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_EXPLOREFRAGMENTLAYOUT: {
          // Only the exact string is accepted; a root tagged "layout/explore_fragment_layout_1",
          // for example, throws instead of binding.
          if ("layout/explore_fragment_layout_0".equals(tag)) {
            return new ExploreFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPLORENATIVEFRAGMENTLAYOUT: {
          if ("layout/explore_native_fragment_layout_0".equals(tag)) {
            return new ExploreNativeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for explore_native_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREMAINWEBACTIVITY: {
          if ("layout/store_main_web_activity_0".equals(tag)) {
            return new StoreMainWebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_main_web_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload returns null for every input that doesn't throw; the tag check is its only
    // effect.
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
    // 0 is also the result for an unknown tag, the same value that means not found in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is in the table; every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's base adapters mapper is chained here so it can resolve what this mapper
    // doesn't.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested static classes, these tables are built only on first use of convertBrIdToString or
   * getLayoutId.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      // Each key must equal the tag string checked in getDataBinder for the same layout.
      sKeys.put("layout/explore_fragment_layout_0", com.galrador.webmodule.R.layout.explore_fragment_layout);
      sKeys.put("layout/explore_native_fragment_layout_0", com.galrador.webmodule.R.layout.explore_native_fragment_layout);
      sKeys.put("layout/store_main_web_activity_0", com.galrador.webmodule.R.layout.store_main_web_activity);
    }
  }
}
