/*
 * Concrete data binding for the firmware-management item. mapBindings finds the root and the
 * fourteen views listed in the id map, and the private constructor casts them into the abstract
 * parent's fields. A single dirty bit drives the usual rebind cycle: the constructor invalidates,
 * requestRebind schedules a pass, and executeBindings clears the bit. The layout binds no
 * variables or expressions, so the class acts as a fixed view holder inside the data-binding
 * lifecycle.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class ItemFirmwareManageBindingImpl extends ItemFirmwareManageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
    // indexes run from 1 to 14 and must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.firmware_device_name, 1);
    sViewsWithIds.put(R.id.firmware_wifi_new_version, 2);
    sViewsWithIds.put(R.id.firmware_wifi_current_version, 3);
    sViewsWithIds.put(R.id.firmware_main_new_version, 4);
    sViewsWithIds.put(R.id.firmware_main_current_version, 5);
    sViewsWithIds.put(R.id.firmware_main_version_layout, 6);
    sViewsWithIds.put(R.id.firmware_device_icon, 7);
    sViewsWithIds.put(R.id.firmware_upgrade_note, 8);
    sViewsWithIds.put(R.id.firmware_note_toggle, 9);
    sViewsWithIds.put(R.id.firmware_upgrade_button, 10);
    sViewsWithIds.put(R.id.firmware_progress_layout, 11);
    sViewsWithIds.put(R.id.firmware_wifi_version_layout, 12);
    sViewsWithIds.put(R.id.firmware_progress_text, 13);
    sViewsWithIds.put(R.id.firmware_progress_bar, 14);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ItemFirmwareManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills 15 slots: the root plus 14 ids. This
    // count must stay one above the largest index in sViewsWithIds, or the array is too short for
    // the casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemFirmwareManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot its id was given above. If an index is changed there without
    // changing the matching cast here, the wrong view is wired in or a ClassCastException is
    // thrown. The 0 means no observable fields are tracked.
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[5]
      , (View) bindings[6]
      , (ImageView) bindings[7]
      , (TextView) bindings[8]
      , (View) bindings[9]
      , (TextView) bindings[10]
      , (View) bindings[11]
      , (View) bindings[12]
      , (TextView) bindings[13]
      , (ProgressBar) bindings[14]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag that mapBindings used to recognise the root LinearLayout. setRootTag
    // then links the root view back to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until the
    // first pass runs.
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
    // The layout declares no variables, so every variable id is rejected with false.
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
   * Starts with every bit set. The field initializer runs before the constructor body, whose
   * invalidateAll then narrows the value to the single bit 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
