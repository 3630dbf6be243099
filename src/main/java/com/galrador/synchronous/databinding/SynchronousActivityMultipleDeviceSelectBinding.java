/*
 * Abstract data-binding class for the synchronous_activity_multiple_device_select layout, exposing
 * its continue button, select-all checkbox and label, device list, heading text and toolbar. The
 * overloads without a component fill in DataBindingUtil's default component. The inflate overloads
 * then call ViewDataBinding.inflateInternal with this layout's id. The bind overloads go through
 * ViewDataBinding.bind with the same id. The views reach the fields only through the constructor,
 * which SynchronousActivityMultipleDeviceSelectBindingImpl calls with views mapped from the root.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.synchronous.R;
import com.galrador.toolbar.EcoToolbar;

public abstract class SynchronousActivityMultipleDeviceSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbAllChose;

  @NonNull
  public final TextView cbText;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView selectDeviceText;

  @NonNull
  public final EcoToolbar toolbar;

  /**
   * Receives views that have already been located; _localFieldCount is passed to the superclass as
   * the number of observable fields it tracks, and the Impl passes 0.
   */
  public SynchronousActivityMultipleDeviceSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, CheckBox cbAllChose, TextView cbText,
      RecyclerView rvDevices, TextView selectDeviceText, EcoToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.cbAllChose = cbAllChose;
    this.cbText = cbText;
    this.rvDevices = rvDevices;
    this.selectDeviceText = selectDeviceText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SynchronousActivityMultipleDeviceSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SynchronousActivityMultipleDeviceSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the returned root has no parent, so the caller
    // must add it, for example through setContentView.
    return ViewDataBinding.<SynchronousActivityMultipleDeviceSelectBinding>inflateInternal(inflater, R.layout.synchronous_activity_multiple_device_select, null, false, component);
  }

  @NonNull
  public static SynchronousActivityMultipleDeviceSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SynchronousActivityMultipleDeviceSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, root becomes the inflated view's parent; when it is false, root
    // is only used for the layout parameters.
    return ViewDataBinding.<SynchronousActivityMultipleDeviceSelectBinding>inflateInternal(inflater, R.layout.synchronous_activity_multiple_device_select, root, attachToRoot, component);
  }

  public static SynchronousActivityMultipleDeviceSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SynchronousActivityMultipleDeviceSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from this layout, because the result of the generic bind is
    // cast to this type.
    return (SynchronousActivityMultipleDeviceSelectBinding)bind(component, view, R.layout.synchronous_activity_multiple_device_select);
  }
}
