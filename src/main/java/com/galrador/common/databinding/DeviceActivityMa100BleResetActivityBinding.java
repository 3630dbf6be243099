/*
 * Gives typed access to the toolbar, scan button, reset tip and device image of the
 * device_activity_ma100_ble_reset_activity layout, and builds bindings for that layout. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once by the protected
 * constructor, which DeviceActivityMa100BleResetActivityBindingImpl calls with the views it found
 * by id.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Data binding for device_activity_ma100_ble_reset_activity.xml.
 */
public abstract class DeviceActivityMa100BleResetActivityBinding extends ViewDataBinding {
  /**
   * An EcoToolbar from the toolbar package. The Impl casts slot 1 to this type, so the view with
   * id titleBar must be of that class.
   */
  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final TextView tvResetTip;

  @NonNull
  public final ImageView ivResetDevice;

  /**
   * Parameters follow the subclass's slots 1 to 4. The Impl passes 0 for _localFieldCount, as it
   * watches no observable fields.
   */
  protected DeviceActivityMa100BleResetActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EcoToolbar titleBar,
      Button btnScan,
      TextView tvResetTip,
      ImageView ivResetDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.btnScan = btnScan;
    this.tvResetTip = tvResetTip;
    this.ivResetDevice = ivResetDevice;
  }

  @NonNull
  public static DeviceActivityMa100BleResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceActivityMa100BleResetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceActivityMa100BleResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource through data binding and returns the result,
    // typed by the explicit type argument.
    return ViewDataBinding.<DeviceActivityMa100BleResetActivityBinding>inflateInternal(inflater, R.layout.device_activity_ma100_ble_reset_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceActivityMa100BleResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceActivityMa100BleResetActivityBinding>inflateInternal(inflater, R.layout.device_activity_ma100_ble_reset_activity, null, false, component);
  }

  public static DeviceActivityMa100BleResetActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceActivityMa100BleResetActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast narrows the
    // returned ViewDataBinding.
    return (DeviceActivityMa100BleResetActivityBinding)bind(component, view, R.layout.device_activity_ma100_ble_reset_activity);
  }
}
