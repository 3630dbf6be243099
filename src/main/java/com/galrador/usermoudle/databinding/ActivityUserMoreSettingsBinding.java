/*
 * Declares typed fields for activity_user_more_settings.xml: four entries typed as plain View and
 * a TitleBarView, held by a ViewDataBinding subclass. The static inflate and bind overloads all
 * reach ViewDataBinding's inflateInternal or bind with this layout's id, and the shorter ones
 * supply DataBindingUtil.getDefaultComponent as the component. Callers get an instance of the
 * concrete class for that layout and read the fields after the base class has mapped the views.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_user_more_settings.xml.
 */
public abstract class ActivityUserMoreSettingsBinding extends ViewDataBinding {
  /**
   * Typed as View, so only View methods can be called without a cast.
   */
  @NonNull
  public final View localVersion;

  @NonNull
  public final View network;

  @NonNull
  public final View appSettings;

  @NonNull
  public final View language;

  @NonNull
  public final com.galrador.view.TitleBarView layoutTitle;

  /**
   * Views are matched to fields by position; because four of them share the type View, passing
   * them in a different order would set the wrong fields without any error.
   */
  protected ActivityUserMoreSettingsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View localVersion,
      View network,
      View appSettings,
      View language,
      com.galrador.view.TitleBarView layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localVersion = localVersion;
    this.network = network;
    this.appSettings = appSettings;
    this.language = language;
    this.layoutTitle = layoutTitle;
  }

  @NonNull
  public static ActivityUserMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the view tree and its binding in one step; root supplies layout params and receives
    // the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserMoreSettingsBinding>inflateInternal(inflater, R.layout.activity_user_more_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserMoreSettingsBinding>inflateInternal(inflater, R.layout.activity_user_more_settings, null, false, component);
  }

  public static ActivityUserMoreSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserMoreSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException when the view was inflated for another binding class.
    return (ActivityUserMoreSettingsBinding)bind(component, view, R.layout.activity_user_more_settings);
  }
}
