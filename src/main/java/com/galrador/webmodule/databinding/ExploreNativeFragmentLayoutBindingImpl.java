/*
 * Fills the explore-native binding's view fields in one pass over the inflated tree and evaluates
 * no expressions. mapBindings puts the root LinearLayout in slot 0 and the ids from sViewsWithIds
 * in slots 1 to 6. The private constructor casts those slots and passes them up to
 * ExploreNativeFragmentLayoutBinding. mDirtyFlags, read and written under the instance lock, is
 * the only binding state.
 */
package com.galrador.webmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.webmodule.R;

public class ExploreNativeFragmentLayoutBindingImpl extends ExploreNativeFragmentLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the casts in the private constructor. For example, explore_refresh
    // sits in slot 4 as a SmartRefreshLayout and explore_banner in slot 6 as a Banner.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.explore_video_list, 1);
    sViewsWithIds.put(R.id.explore_help, 2);
    sViewsWithIds.put(R.id.explore_store, 3);
    sViewsWithIds.put(R.id.explore_refresh, 4);
    sViewsWithIds.put(R.id.explore_banner_placeholder, 5);
    sViewsWithIds.put(R.id.explore_banner, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ExploreNativeFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ExploreNativeFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (RecyclerView) bindings[1]
      , (View) bindings[2]
      , (View) bindings[3]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
      , (View) bindings[5]
      , (com.youth.banner.Banner) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag, which mapBindings used to recognise the root as slot 0.
    // setRootTag then stores this binding on the root so later lookups of that view find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so no field change ever requests
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout binds no expressions: a pass only clears the dirty flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
