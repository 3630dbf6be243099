/*
 * Concrete binding for the upgrade-record item. mapBindings collects the root and five id'd views
 * into a six-slot array, and the private constructor casts them into the parent's fields. A
 * one-bit dirty flag runs the standard rebind cycle. Nothing is bound from data, so
 * executeBindings only clears that flag.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class ItemFirmwareUpgradeRecordBindingImpl extends ItemFirmwareUpgradeRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 5 must line up with the casts in the private constructor. Slot 0 is reserved for
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.upgrade_record_icon, 1);
    sViewsWithIds.put(R.id.upgrade_record_name, 2);
    sViewsWithIds.put(R.id.upgrade_record_note, 3);
    sViewsWithIds.put(R.id.upgrade_record_time, 4);
    sViewsWithIds.put(R.id.upgrade_record_version, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ItemFirmwareUpgradeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 6: the root plus five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemFirmwareUpgradeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (ImageView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout tag that mapBindings relied on to identify the root. setRootTag then
    // points the root at this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used, and it means rebind everything. requestRebind then schedules the
      // pass.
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
    // This layout has no variables, so any id returns false.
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
   * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
