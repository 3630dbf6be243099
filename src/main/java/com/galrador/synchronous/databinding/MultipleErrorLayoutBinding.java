/*
 * Gives typed access to the multiple_error_layout layout. Its inflate overloads create the views
 * via inflateInternal, and its bind overloads attach to existing views via ViewDataBinding.bind,
 * both using R.layout.multiple_error_layout. Overloads without a component use DataBindingUtil's
 * default one. The binding exposes no child views, so only the root view and the inherited binding
 * lifecycle are available.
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
 * Data binding for multiple_error_layout.xml.
 */
public abstract class MultipleErrorLayoutBinding extends ViewDataBinding {
  /**
   * Subclasses pass zero local fields, because the layout observes no data objects.
   */
  protected MultipleErrorLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Resolves the default component, which may be null, and hands off to the four-argument
   * overload.
   */
  @NonNull
  public static MultipleErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller adds the root to a container.
   */
  @NonNull
  public static MultipleErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The resource id fixed here is what makes inflateInternal return a MultipleErrorLayoutBinding.
   */
  @Deprecated
  @NonNull
  public static MultipleErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultipleErrorLayoutBinding>inflateInternal(inflater, R.layout.multiple_error_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MultipleErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MultipleErrorLayoutBinding>inflateInternal(inflater, R.layout.multiple_error_layout, null, false, component);
  }

  /**
   * Expects a view inflated from multiple_error_layout; the deprecated overload casts to this type
   * on that basis.
   */
  public static MultipleErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MultipleErrorLayoutBinding)bind(component, view, R.layout.multiple_error_layout);
  }
}
