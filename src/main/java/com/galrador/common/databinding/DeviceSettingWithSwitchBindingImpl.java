/*
 * Implements the switch row binding. The constructor takes the divider and switch from slots 1 and
 * 2 of the mapBindings array and the root LinearLayout from slot 0, then schedules a first pass.
 * setBean, or setVariable with the bean id, stores the bean, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock, then
 * writes the bean's name and value into the switch.
 */
package com.galrador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithSwitchBean;

import binding.BindingVariables;

public class DeviceSettingWithSwitchBindingImpl extends DeviceSettingWithSwitchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.switchView, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DeviceSettingWithSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 3 covers the root plus the two ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DeviceSettingWithSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (View) bindings[1]
      , (Switch) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only the bean id is accepted. Any other id returns false and changes nothing, and a value of
    // another type makes the cast throw ClassCastException.
    if (BindingVariables.bean == variableId) {
      setBean((SettingWithSwitchBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable SettingWithSwitchBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // The OR keeps a pending 0x2, so both reasons stay recorded until the next pass.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bean's fields are shown in the row's views.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // A setBean that runs after this reset sets its bit again and requests another rebind, so
      // its change is not dropped.
      mDirtyFlags = 0;
    }
    SettingWithSwitchBean bean = mBean;
    // With a null bean nothing is written, and the switch keeps its previous text and checked
    // state.
    if ((dirtyFlags & 0x3L) != 0 && bean != null) {
      switchView.setText(bean.getName());
      // setChecked notifies any checked-change listener on the switch when the state actually
      // changes, so such a listener also fires during binding.
      switchView.setChecked(bean.getValue());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
