/*
 * Binds a settings row to a bean. The constructor maps the row's views by id into a slot array,
 * passes the text, image and plain view to the base constructor, keeps the root LinearLayout, and
 * schedules a first pass. Setting the bean stores it, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings reads and clears the bits under the lock, then
 * copies the bean's name into nameText.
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
import com.galrador.common.bean.device.common.setting.SettingWithJumpBean;

import binding.BindingVariables;

public class DeviceSettingWithJumpBindingImpl extends DeviceSettingWithJumpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each value is the slot that the private constructor casts from the mapBindings array: 1 is
    // nameText, 2 is arrowIcon and 3 is versionView. Slot 0 holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nameText, 1);
    sViewsWithIds.put(R.id.arrowIcon, 2);
    sViewsWithIds.put(R.id.versionView, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public DeviceSettingWithJumpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 covers slot 0 for the root plus the three ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DeviceSettingWithJumpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (ImageView) bindings[2]
      , (View) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // With no bean yet, the first pass clears the flags and leaves the views untouched.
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
    if (BindingVariables.bean == variableId) {
      setBean((SettingWithJumpBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable SettingWithJumpBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Example: after construction the flags are 0x2. setBean makes them 0x3, and the next pass
      // matches mask 0x3, resets them to 0 and writes the name.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base constructor received 0 observable fields, so no change ever reaches this method.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bean's fields are shown in the row's views.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingWithJumpBean bean = mBean;
    // A null bean skips the write, so nameText keeps its old text. arrowIcon and versionView are
    // not written here.
    if ((dirtyFlags & 0x3L) != 0 && bean != null) {
      nameText.setText(bean.getName());
    }
  }

  /**
   * The constructor's invalidateAll call replaces this with 0x2, because the field initializer
   * runs before the constructor body.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
