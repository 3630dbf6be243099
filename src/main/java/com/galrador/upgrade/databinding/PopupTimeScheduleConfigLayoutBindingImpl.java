/*
 * Builds the popup_time_schedule_config_layout binding: mapBindings fills a seven-slot array from
 * the view tree, sViewsWithIds says which slot each id lands in, and the constructor casts the
 * slots into the base class's fields. The layout declares no variables, so the dirty flag alone
 * records whether a rebind is pending.
 */
package com.galrador.upgrade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.galrador.upgrade.R;

public class PopupTimeScheduleConfigLayoutBindingImpl extends PopupTimeScheduleConfigLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Id-to-slot map for mapBindings; slot 0 is kept for the root, so the six named views take 1
    // to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.schedule_cancel, 1);
    sViewsWithIds.put(R.id.schedule_close, 2);
    sViewsWithIds.put(R.id.schedule_confirm, 3);
    sViewsWithIds.put(R.id.schedule_end_hour_wheel, 4);
    sViewsWithIds.put(R.id.schedule_start_hour_wheel, 5);
    sViewsWithIds.put(R.id.schedule_note, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public PopupTimeScheduleConfigLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PopupTimeScheduleConfigLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot goes to the field of its id: slot 4, mapped from schedule_end_hour_wheel, becomes
    // scheduleEndHourWheel; reordering the map or these casts puts views in the wrong fields or
    // fails a cast.
    super(bindingComponent
      , root
      , 0
      , (View) bindings[1]
      , (View) bindings[2]
      , (View) bindings[3]
      , (WheelView) bindings[4]
      , (WheelView) bindings[5]
      , (TextView) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the one dirty bit and asks for a pass, which executeBindings answers by clearing it.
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
