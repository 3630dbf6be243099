/*
 * Concrete binding for multiple_device_synchronous_layout. It gathers a LinearLayout root and five
 * id'd views into a six-slot array and passes the five to the parent in its parameter order. There
 * are no variables or observed fields, so rebinding only toggles a dirty flag.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galrador.dialog.LoadingView;
import com.galrador.synchronous.R;

public class MultipleDeviceSynchronousLayoutBindingImpl extends MultipleDeviceSynchronousLayoutBinding {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // contentTv is slot 5, though the parent takes it first, so the constructor reads bindings[5]
    // before bindings[1].
    viewsWithIds.put(R.id.deviceName, 1);
    viewsWithIds.put(R.id.retry, 2);
    viewsWithIds.put(R.id.stateImg, 3);
    viewsWithIds.put(R.id.stateLoad, 4);
    viewsWithIds.put(R.id.contentTv, 5);
  }

  /**
   * Root at slot 0, which the parent class has no field for.
   */
  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public MultipleDeviceSynchronousLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  public MultipleDeviceSynchronousLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (LoadingView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag after mapping, before setRootTag ties this binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a pending pass, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x1 means pending, and every read and write of the flag happens under this lock.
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
    // Returns true for any id and stores nothing, because the layout declares no variables.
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
      // No expression writes to a view, so resetting the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
