/*
 * Base binding for a setting row with a name label, an arrow icon and a version view, plus a
 * bindable SettingWithJumpBean. The three views arrive through the constructor from a subclass and
 * stay in public final fields. The subclass defines setBean, and getBean returns mBean. The static
 * methods inflate or bind the device_setting_with_jump layout with either the default component or
 * a given one.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithJumpBean;

/**
 * Data binding for device_setting_with_jump.xml, with the variable bean.
 */
public abstract class DeviceSettingWithJumpBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Typed as a plain View, so callers must cast it to use any subtype's methods.
   */
  @NonNull
  public final View versionView;

  /**
   * Null until a subclass's setBean stores a value.
   */
  @Bindable
  protected SettingWithJumpBean mBean;

  protected DeviceSettingWithJumpBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView nameText,
      ImageView arrowIcon,
      View versionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.arrowIcon = arrowIcon;
    this.versionView = versionView;
  }

  /**
   * setBean is abstract here, so updating views from the bean belongs to the subclass.
   */
  public abstract void setBean(@Nullable SettingWithJumpBean bean);

  @Nullable
  public SettingWithJumpBean getBean() {
    return mBean;
  }

  @NonNull
  public static DeviceSettingWithJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingWithJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attachToRoot behave as in LayoutInflater: true adds the root to the parent.
    return ViewDataBinding.<DeviceSettingWithJumpBinding>inflateInternal(inflater, R.layout.device_setting_with_jump, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingWithJumpBinding>inflateInternal(inflater, R.layout.device_setting_with_jump, null, false, component);
  }

  public static DeviceSettingWithJumpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingWithJumpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this view and layout id.
    return (DeviceSettingWithJumpBinding)bind(component, view, R.layout.device_setting_with_jump);
  }
}
