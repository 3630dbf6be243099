/*
 * Concrete binding for multiple_device_text_layout. It maps a LinearLayout root and one TextView
 * into a two-slot array and passes the text view up. Without variables or observed fields, its
 * rebind pass only clears a dirty flag.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galrador.synchronous.R;

public class MultipleDeviceTextLayoutBindingImpl extends MultipleDeviceTextLayoutBinding {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // content_tv takes slot 1, and slot 0 is the root.
    viewsWithIds.put(R.id.content_tv, 1);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public MultipleDeviceTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the root plus content_tv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  public MultipleDeviceTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag after mapping, and setRootTag then links this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1, so a first pass is pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, and this lock guards each access to the flag.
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
    // Accepts any id without storing it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a rebind is never requested.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions, the pass only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
