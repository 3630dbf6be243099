/*
 * Concrete binding for layout_loading_failed. It maps the root ConstraintLayout and four id'd
 * views into array slots and hands those four to the parent. With no variables or observed fields,
 * its rebind cycle only sets and clears a one-bit dirty flag.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galrador.synchronous.R;

public class LayoutLoadingFailedBindingImpl extends LayoutLoadingFailedBinding {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // The title is slot 2 and the description is slot 3, but the parent takes the description
    // first, so the constructor passes bindings[3] before bindings[2].
    viewsWithIds.put(R.id.ivRetry, 1);
    viewsWithIds.put(R.id.tvFailTitle, 2);
    viewsWithIds.put(R.id.tvFailDesc, 3);
    viewsWithIds.put(R.id.tvRetry, 4);
  }

  /**
   * Root view at slot 0, kept here because the parent class has no field for it.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public LayoutLoadingFailedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  public LayoutLoadingFailedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag after mapping, and setRootTag then links this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1, so a pass is pending from the start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, and this lock guards every access to the flag.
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
    // Accepts any id and keeps nothing, because no variables exist.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions exist, so clearing the flag completes the pass.
      mDirtyFlags = 0;
    }
  }
}
