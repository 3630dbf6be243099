/*
 * Resolves data-binding layouts and variable names for this module and lists the mappers of the
 * modules it depends on. Both getDataBinder methods return null in every case. They throw only
 * when the layout id has a positive entry in INTERNAL_LAYOUT_ID_LOOKUP and the (first) view has no
 * tag. The layout tables are created empty, so getLayoutId yields 0 for any tag, while
 * convertBrIdToString reads a fixed table of six variable names.
 */
package com.galrador.testmoudle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the table starts empty, so the tag check
    // runs only for ids that have an entry.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which would otherwise throw.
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
    // An unknown tag maps to 0, the same answer as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 5 is absent from the table, so SparseArray.get gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below.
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

  public static class InnerBrLookup {
    /**
     * Filled once, when the class is first used, with binding variable ids 0 to 5 and their names.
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

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
