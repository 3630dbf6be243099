/*
 * Fills the dialog row's name, value and arrow from a SettingWithDialogBean. Views are located by
 * id into a six-slot array. setBean stores the bean, sets dirty bit 0x1 and requests a rebind.
 * executeBindings copies the bean's fields into the views when bit 0x1 or 0x2 is set and the bean
 * is non-null.
 */
package com.galrador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithDialogBean;

import binding.BindingVariables;

public class DeviceSettingWithDialogBindingImpl extends DeviceSettingWithDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameText, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.itemLayout, 3);
    sViewsWithIds.put(R.id.downArrow, 4);
    sViewsWithIds.put(R.id.valueText, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DeviceSettingWithDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: index 0 for the root plus indexes 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DeviceSettingWithDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (View) bindings[2]
      , (LinearLayout) bindings[3]
      , (View) bindings[4]
      , (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation, separate from the 0x1 bit that setBean raises.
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
    if (BindingVariables.bean == variableId) {
      setBean((SettingWithDialogBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable SettingWithDialogBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // OR keeps any pending 0x2 bit, so a bean set right after construction leaves 0x3 for the
      // next pass.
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
      // Because the flags are taken and zeroed under the lock, a setBean that arrives during the
      // pass sets a fresh bit for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingWithDialogBean bean = mBean;
    // Example: flags of 0x2 from construction with mBean null skip all writes; after setBean the
    // flags hold 0x1 or 0x3, the 0x3 mask matches and the views are filled.
    if ((dirtyFlags & 0x3L) != 0 && bean != null) {
      nameText.setText(bean.getName());
      valueText.setText(bean.getValue());
      downArrow.setVisibility(bean.getDownVisible());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
