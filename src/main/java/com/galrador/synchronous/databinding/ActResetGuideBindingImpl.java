/*
 * Builds the concrete binding for layout act_reset_guide on a LinearLayout root. A single
 * mapBindings walk fills a ten-slot array. The private constructor casts each slot to the type the
 * superclass expects and then marks the binding dirty. The layout declares no variables or
 * observed fields, so rebinding only resets the dirty flags, and all flag access is guarded by the
 * instance lock.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

public class ActResetGuideBindingImpl extends ActResetGuideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids are numbered 1 to 9 in the order of the superclass constructor's parameters. Slot 0 is
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivDevice, 1);
    sViewsWithIds.put(R.id.ivLight, 2);
    sViewsWithIds.put(R.id.ivIndicator, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.bluetoothTipView, 5);
    sViewsWithIds.put(R.id.cbResetDone, 6);
    sViewsWithIds.put(R.id.tvResetTip, 7);
    sViewsWithIds.put(R.id.btnNext, 8);
    sViewsWithIds.put(R.id.ivBack, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActResetGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActResetGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.cbResetDone was mapped to 6, so bindings[6] must be a CheckBox.
    // bluetoothTipView in slot 5 is cast only to View.
    super(bindingComponent
      , root
      , 0
      , (ImageView) bindings[1]
      , (ImageView) bindings[2]
      , (ImageView) bindings[3]
      , (TextView) bindings[4]
      , (View) bindings[5]
      , (CheckBox) bindings[6]
      , (TextView) bindings[7]
      , (Button) bindings[8]
      , (ImageView) bindings[9]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's mapping tag before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Done under the lock so that hasPendingBindings sees a consistent value.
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
    // Returns false for any variableId because the layout declares no variables.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change notification leads to a rebind.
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
   * Overwritten with 0x1 by invalidateAll during construction.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
