/*
 * Concrete binding for dashboard_date_select: it collects the layout's fifteen views into an array
 * by slot and hands them to the parent constructor. The layout has no variables or expressions, so
 * the dirty-flag cycle only records that a rebind is pending, and executeBindings just clears it.
 */
package com.galrador.efdashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.efdashboard.R;

public class DashboardDateSelectBindingImpl extends DashboardDateSelectBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root, so slots 1 to 14
    // plus the root give the 15 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_rl, 1);
    sViewsWithIds.put(R.id.cancel, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.confirm, 4);
    sViewsWithIds.put(R.id.rl_title, 5);
    sViewsWithIds.put(R.id.select_left, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
    sViewsWithIds.put(R.id.title_img, 9);
    sViewsWithIds.put(R.id.select_right, 10);
    sViewsWithIds.put(R.id.content, 11);
    sViewsWithIds.put(R.id.calendarView, 12);
    sViewsWithIds.put(R.id.selectTimeView, 13);
    sViewsWithIds.put(R.id.yearPickerView, 14);
  }
  @NonNull
  public final RelativeLayout mboundView0;

  public DashboardDateSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public DashboardDateSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed to the parent in its parameter order, not in slot order; calendarView, for
    // example, comes from slot 12, mapped from R.id.calendarView.
    super(bindingComponent, root, 0
        , (com.galrador.automation.CalendarView) bindings[12]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (com.galrador.widget.efdashboard.dateselect.ui.SelectTimeView) bindings[13]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (com.galrador.widget.efdashboard.dateselect.ui.PickerView) bindings[14]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag left on the root by inflation; setRootTag then records this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only dirty state used; requestRebind schedules executeBindings.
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
    // Accepts any variableId without storing the value and reports it as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes are never handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
