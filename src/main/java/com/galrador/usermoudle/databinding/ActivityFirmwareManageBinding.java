/*
 * Typed entry points for the activity_firmware_manage layout. Each inflate call that omits a
 * component adds DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload,
 * which passes R.layout.activity_firmware_manage to inflateInternal. bind follows the same
 * two-step path through ViewDataBinding.bind. No view references are held, because the layout has
 * no views with ids.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_firmware_manage.xml.
 */
public abstract class ActivityFirmwareManageBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the superclass's table of observed fields, and the Impl subclass passes
   * 0.
   */
  protected ActivityFirmwareManageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmwareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the result stays
    // detached.
    return ViewDataBinding.<ActivityFirmwareManageBinding>inflateInternal(inflater, R.layout.activity_firmware_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareManageBinding>inflateInternal(inflater, R.layout.activity_firmware_manage, null, false, component);
  }

  public static ActivityFirmwareManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the view's layout id resolves to, cast to this type, so a view from
    // another layout fails the cast.
    return (ActivityFirmwareManageBinding)bind(component, view, R.layout.activity_firmware_manage);
  }
}
