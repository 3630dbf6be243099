/*
 * Builds the backup progress binding. The static table sends each view id to a slot in the array
 * that mapBindings fills from the root. The constructor casts slots 1 to 5 into the parent's view
 * fields and keeps slot 0, the root RelativeLayout, for itself. One dirty bit tracks a pending
 * rebind; there are no variables or observable fields, so a rebind only clears it.
 */
package com.galrador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

public class CommonBackupProgressViewBindingImpl extends CommonBackupProgressViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // For example, R.id.tvMin is stored as 4, so the view with that id lands in bindings[4] and
    // becomes tvMin.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rangeSeekBar, 1);
    sViewsWithIds.put(R.id.viewLeft, 2);
    sViewsWithIds.put(R.id.viewRight, 3);
    sViewsWithIds.put(R.id.tvMin, 4);
    sViewsWithIds.put(R.id.tvMax, 5);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  public CommonBackupProgressViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: index 0 for the root, plus one for each of the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CommonBackupProgressViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class differs from the cast type makes this constructor throw
    // ClassCastException.
    super(bindingComponent
      , root
      , 0
      , (com.galrador.rangeseekbar.RangeSeekBar) bindings[1]
      , (View) bindings[2]
      , (View) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[5]);
    this.mboundView0 = (RelativeLayout) bindings[0];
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
