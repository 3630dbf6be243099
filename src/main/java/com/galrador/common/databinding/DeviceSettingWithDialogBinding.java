/*
 * Base binding for a setting row that shows a name, a value and a down arrow, with a bindable
 * SettingWithDialogBean. The subclass constructor passes in the five views it found by id, and
 * these are kept in public final fields so callers can use them directly. Storing the bean and
 * triggering a refresh is left to the subclass's setBean. Static inflate and bind methods create
 * instances for device_setting_with_dialog.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.common.bean.device.common.setting.SettingWithDialogBean;

/**
 * Data binding for device_setting_with_dialog.xml, with the variable bean.
 */
public abstract class DeviceSettingWithDialogBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the row's views without findViewById; each is set once in the
   * constructor.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final View downArrow;

  @NonNull
  public final TextView valueText;

  /**
   * Read by the subclass's executeBindings; null until setBean is called.
   */
  @Bindable
  protected SettingWithDialogBean mBean;

  protected DeviceSettingWithDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView nameText,
      View divider,
      LinearLayout itemLayout,
      View downArrow,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.downArrow = downArrow;
    this.valueText = valueText;
  }

  /**
   * Implementations must store the bean in mBean, because getBean reads that field.
   */
  public abstract void setBean(@Nullable SettingWithDialogBean bean);

  @Nullable
  public SettingWithDialogBean getBean() {
    return mBean;
  }

  @NonNull
  public static DeviceSettingWithDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingWithDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingWithDialogBinding>inflateInternal(inflater, R.layout.device_setting_with_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingWithDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSettingWithDialogBinding>inflateInternal(inflater, R.layout.device_setting_with_dialog, null, false, component);
  }

  public static DeviceSettingWithDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingWithDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for this layout id, so the view must come from
    // device_setting_with_dialog.
    return (DeviceSettingWithDialogBinding)bind(component, view, R.layout.device_setting_with_dialog);
  }
}
