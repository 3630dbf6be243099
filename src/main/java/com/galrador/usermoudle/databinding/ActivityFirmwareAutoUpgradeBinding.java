/*
 * Gives callers typed ways to inflate or bind the activity_firmware_auto_upgrade layout. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and fall through to the
 * deprecated overload that names the layout id. Every path therefore ends in inflateInternal or
 * ViewDataBinding.bind. The layout has no views with ids, so the class keeps no view fields.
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
 * Data binding for activity_firmware_auto_upgrade.xml.
 */
public abstract class ActivityFirmwareAutoUpgradeBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observable fields they watch, and the one shown passes 0.
   */
  protected ActivityFirmwareAutoUpgradeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFirmwareAutoUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmwareAutoUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareAutoUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the new
    // tree.
    return ViewDataBinding.<ActivityFirmwareAutoUpgradeBinding>inflateInternal(inflater, R.layout.activity_firmware_auto_upgrade, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareAutoUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityFirmwareAutoUpgradeBinding>inflateInternal(inflater, R.layout.activity_firmware_auto_upgrade, null, false, component);
  }

  public static ActivityFirmwareAutoUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareAutoUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id.
    return (ActivityFirmwareAutoUpgradeBinding)bind(component, view, R.layout.activity_firmware_auto_upgrade);
  }
}
