/*
 * Concrete binding for layout_fast_synchronous. It maps the inflated tree once into an array
 * indexed by view, casts the slots and passes them to the parent constructor. The layout declares
 * no variables or observed fields, so a rebind only clears a dirty flag and never writes to a
 * view.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galrador.synchronous.R;

public class LayoutFastSynchronousBindingImpl extends LayoutFastSynchronousBinding {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 10 are where mapBindings puts these ids, and slot 0 is the root. The constructor
    // casts the same slot numbers, so a change here has to be matched there.
    viewsWithIds.put(R.id.layoutZeroConfig, 1);
    viewsWithIds.put(R.id.ivZeroConfigHelpLayout, 2);
    viewsWithIds.put(R.id.ivZeroConfigHelp, 3);
    viewsWithIds.put(R.id.tvZeroConfigTitle, 4);
    viewsWithIds.put(R.id.ivZeroConfigNav, 5);
    viewsWithIds.put(R.id.tvZeroConfigDesc, 6);
    viewsWithIds.put(R.id.layoutWpsSetup, 7);
    viewsWithIds.put(R.id.tvWpsTitle, 8);
    viewsWithIds.put(R.id.ivWpsNav, 9);
    viewsWithIds.put(R.id.tvWpsDesc, 10);
  }

  /**
   * One bit is enough: 0x1 means a pass is pending and 0 means none. It starts at -1, with all
   * bits set, until the constructor's invalidateAll sets it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public LayoutFastSynchronousBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the array size, made of the root at slot 0 plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
  }

  public LayoutFastSynchronousBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields are registered. bindings[0] is the root LinearLayout and becomes
    // rootLayout.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[3]
        , (LinearLayout) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[0]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[4]
        );
    // Clears the root view's plain tag once it has been mapped, and setRootTag then attaches this
    // binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves hasPendingBindings true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written only under this lock, so this write is seen by
    // hasPendingBindings and executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change can ask for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Resetting the flag is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
