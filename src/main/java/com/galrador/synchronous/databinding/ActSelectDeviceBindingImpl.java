/*
 * Connects the views of one layout to the fields of ActSelectDeviceBinding. The public constructor
 * has mapBindings gather the inflated views into a 13-slot array using the id-to-slot table. The
 * private constructor casts each slot to its field's type, then invalidateAll schedules the first
 * pass. With no variables or observed fields, the only state is mDirtyFlags, locked on this:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.synchronous.R;

public class ActSelectDeviceBindingImpl extends ActSelectDeviceBinding {

  /**
   * Null because the layout has no included layouts for mapBindings to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root, so the ids take slots 1 to 12: tvRefresh lands in bindings[1]
    // and tvAddSystem in bindings[12].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvRefresh, 1);
    sViewsWithIds.put(R.id.layoutThirdParty, 2);
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.rvBleDevice, 4);
    sViewsWithIds.put(R.id.rvManually, 5);
    sViewsWithIds.put(R.id.tvAddManually, 6);
    sViewsWithIds.put(R.id.tvScanResult, 7);
    sViewsWithIds.put(R.id.layoutJtEntrance, 8);
    sViewsWithIds.put(R.id.layoutEmpty, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
    sViewsWithIds.put(R.id.layoutAddWifi, 11);
    sViewsWithIds.put(R.id.tvAddSystem, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActSelectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root slot plus twelve ids, so indices 0 to 12 all fit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActSelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked. The casts follow the base constructor's
    // parameter order, and a view of another type under one of these ids throws ClassCastException
    // here.
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (View) bindings[2]
      , (com.galrador.toolbar.EcoToolbar) bindings[3]
      , (RecyclerView) bindings[4]
      , (RecyclerView) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (View) bindings[8]
      , (View) bindings[9]
      , (ScrollView) bindings[10]
      , (View) bindings[11]
      , (TextView) bindings[12]);
    this.mboundView0 = (LinearLayout) bindings[0];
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
    // There are no variables, so every id is refused with false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout binds no expressions: a pass only clears the dirty flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Becomes all ones once super returns; invalidateAll in the constructor then lowers it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
