/*
 * Builds the binding for common_operate_card_view. It maps the root and six id-bearing views in
 * one walk of the view tree, passes the six to the base constructor in slot order, and schedules a
 * first pass. There are no variables or observable fields, so the only mutable state is the dirty
 * flag. That flag is guarded by this object's lock and changed through invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.galrador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

public class CommonOperateCardViewBindingImpl extends CommonOperateCardViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots run from 1 to 6 because slot 0 is the root. For example, operate_card_background maps
    // to slot 5, which the constructor casts to View.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.operate_card_icon, 1);
    sViewsWithIds.put(R.id.operate_card_switch, 2);
    sViewsWithIds.put(R.id.operate_card_name, 3);
    sViewsWithIds.put(R.id.operate_card_desc, 4);
    sViewsWithIds.put(R.id.operate_card_background, 5);
    sViewsWithIds.put(R.id.operate_card_content, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public CommonOperateCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots cover the root plus six mapped views; the count must be one more than the largest
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CommonOperateCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the observable field count. A view of another class under one of the mapped ids
    // fails its cast with ClassCastException.
    super(bindingComponent
      , root
      , 0
      , (ImageView) bindings[1]
      , (CheckBox) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (View) bindings[5]
      , (LinearLayout) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so that DataBindingUtil.getBinding(root) returns it.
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

  /**
   * Starts as all ones (-1) when field initializers run after super() returns; the constructor's
   * invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
