/*
 * Binds a ConstraintLayout root and its seven day labels. The labels are found by id through
 * sViewsWithIds and handed to the base class as typed fields. The layout declares no variables, so
 * setVariable refuses every id and no field changes are observed. The constructor's invalidateAll
 * marks one pending pass, and executeBindings then clears it.
 */
package com.galrador.efdashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.efdashboard.R;

public class WeekPickLayoutBindingImpl extends WeekPickLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the bindings array. Slot 0 holds the root, so the labels take slots
    // 1 to 7.
    sViewsWithIds.put(R.id.dayLabel1, 1);
    sViewsWithIds.put(R.id.dayLabel2, 2);
    sViewsWithIds.put(R.id.dayLabel3, 3);
    sViewsWithIds.put(R.id.dayLabel4, 4);
    sViewsWithIds.put(R.id.dayLabel5, 5);
    sViewsWithIds.put(R.id.dayLabel6, 6);
    sViewsWithIds.put(R.id.dayLabel7, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public WeekPickLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root plus the seven labels.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WeekPickLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed fields, which is why onFieldChange always returns false.
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[7]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is only needed to map the views. It is cleared here, and setRootTag then
    // links the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag and stands for a full rebind.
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
    // Always returns false: the layout has no variables, so every id is refused.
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
   * Every bit is set until the constructor's invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
