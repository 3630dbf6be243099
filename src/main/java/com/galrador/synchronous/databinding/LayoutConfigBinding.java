/*
 * Gives typed access to the layout_config layout. Inflation goes through inflateInternal, and
 * wrapping an existing view goes through ViewDataBinding.bind, both with R.layout.layout_config.
 * The shorter overloads only fill in DataBindingUtil's default component or a null parent. The
 * type declares no view fields, so callers reach the root and the inherited binding lifecycle
 * only.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for layout_config.xml.
 */
public abstract class LayoutConfigBinding extends ViewDataBinding {
  /**
   * Called only by a subclass, which passes a local field count of zero.
   */
  protected LayoutConfigBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Adds the default component, possibly null, and forwards to the four-argument form.
   */
  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Produces an unattached hierarchy: root null and attachToRoot false, leaving placement to the
   * caller.
   */
  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the layout_config id so that inflateInternal returns this binding type.
   */
  @Deprecated
  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfigBinding>inflateInternal(inflater, R.layout.layout_config, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutConfigBinding>inflateInternal(inflater, R.layout.layout_config, null, false, component);
  }

  /**
   * The cast in the deprecated overload holds only for a view inflated from layout_config.
   */
  public static LayoutConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConfigBinding)bind(component, view, R.layout.layout_config);
  }
}
