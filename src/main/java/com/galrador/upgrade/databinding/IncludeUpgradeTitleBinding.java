/*
 * Abstract binding type for the title bar layout, exposing a skip button and two version text
 * views. The constructor stores the three views it receives in slot order from the implementation.
 * The inflate overloads all reach inflateInternal with include_upgrade_title, and the shorter ones
 * add DataBindingUtil's default component. bind passes the same layout id to the library and casts
 * the result to this type.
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
 * Data binding for include_upgrade_title.xml.
 */
public abstract class IncludeUpgradeTitleBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id btnSkip.
   */
  @NonNull
  public final TextView btnSkip;

  /**
   * Filled from slot 2, the view with id tvTitleVersion.
   */
  @NonNull
  public final TextView tvTitleVersion;

  /**
   * Filled from slot 3, the view with id tvTitleWifiVersion.
   */
  @NonNull
  public final TextView tvTitleWifiVersion;

  /**
   * The three views arrive in slot order 1 to 3, so their order here must match the casts in the
   * implementation.
   */
  protected IncludeUpgradeTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnSkip,
      TextView tvTitleVersion,
      TextView tvTitleWifiVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.tvTitleVersion = tvTitleVersion;
    this.tvTitleWifiVersion = tvTitleWifiVersion;
  }

  @NonNull
  public static IncludeUpgradeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeTitleBinding>inflateInternal(inflater, R.layout.include_upgrade_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the root to a
    // hierarchy.
    return ViewDataBinding.<IncludeUpgradeTitleBinding>inflateInternal(inflater, R.layout.include_upgrade_title, null, false, component);
  }

  public static IncludeUpgradeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another type for this view makes the cast throw ClassCastException.
    return (IncludeUpgradeTitleBinding)bind(component, view, R.layout.include_upgrade_title);
  }
}
