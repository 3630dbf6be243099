/*
 * Builds the binding for common_power_schedule_card_view. One walk of root fills a nine-slot
 * array; slots 1 to 8 go to the base constructor cast to their declared types. The root in slot 0
 * gets its tag reset and this binding attached. Construction ends with invalidateAll, so a first
 * pass is pending; that pass only clears the dirty flag, which is guarded by this object's lock.
 */
package com.galrador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

public class CommonPowerScheduleCardViewBindingImpl extends CommonPowerScheduleCardViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets the slot its view will occupy in bindings. Slot 0 is the root, so ivRefresh
    // starts at 1 and tvCurrentStateTip ends at 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivRefresh, 1);
    sViewsWithIds.put(R.id.ivPowerScheduleTip, 2);
    sViewsWithIds.put(R.id.barPowerSchedule, 3);
    sViewsWithIds.put(R.id.tvBtnElectricSetting, 4);
    sViewsWithIds.put(R.id.tvBtnRecord, 5);
    sViewsWithIds.put(R.id.tvPowerScheduleState, 6);
    sViewsWithIds.put(R.id.cslPowerScheduleState, 7);
    sViewsWithIds.put(R.id.tvCurrentStateTip, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public CommonPowerScheduleCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is one more than the largest slot (8), which is the size mapBindings needs for every
    // mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CommonPowerScheduleCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the observable field count. A view of another class under one of these ids fails
    // its cast with ClassCastException.
    super(bindingComponent
      , root
      , 0
      , (ImageView) bindings[1]
      , (ImageView) bindings[2]
      , (com.galrador.common.operatemode.view.PowerScheduleBarView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      , (View) bindings[7]
      , (TextView) bindings[8]);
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
   * The initializer sets all ones (-1) right after super() returns; the constructor's
   * invalidateAll then overwrites it with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
