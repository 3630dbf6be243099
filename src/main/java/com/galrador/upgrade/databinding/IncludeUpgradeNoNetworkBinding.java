/*
 * Abstract binding type for the no-network screen layout, exposing its one setup-network text
 * view. The constructor stores the view handed in by the implementation. The static inflate
 * overloads all end in inflateInternal with include_upgrade_no_network, and the shorter ones use
 * DataBindingUtil's default component. bind passes the same layout id to the library and casts the
 * result to this type.
 */
package com.galrador.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.upgrade.R;

/**
 * Data binding for include_upgrade_no_network.xml.
 */
public abstract class IncludeUpgradeNoNetworkBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the implementation's mapped array, the view with id btnSetupNetwork.
   */
  @NonNull
  public final TextView btnSetupNetwork;

  /**
   * The extra parameter comes from slot 1, so adding a view here means adding a parameter and a
   * slot in the implementation together.
   */
  protected IncludeUpgradeNoNetworkBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnSetupNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetupNetwork = btnSetupNetwork;
  }

  @NonNull
  public static IncludeUpgradeNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeNoNetworkBinding>inflateInternal(inflater, R.layout.include_upgrade_no_network, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<IncludeUpgradeNoNetworkBinding>inflateInternal(inflater, R.layout.include_upgrade_no_network, null, false, component);
  }

  public static IncludeUpgradeNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // If the library returns a binding of another type for this view, the cast throws
    // ClassCastException.
    return (IncludeUpgradeNoNetworkBinding)bind(component, view, R.layout.include_upgrade_no_network);
  }
}
