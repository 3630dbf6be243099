/*
 * Declares the typed binding for the explore_no_internet layout, which exposes no views and takes
 * no variables. The factory overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those inflate through inflateInternal with
 * this layout's id, or bind an existing view through the base bind.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for explore_no_internet.xml.
 */
public abstract class ExploreNoInternetBinding extends ViewDataBinding {
  /**
   * The count of observable fields is passed through to the base class unchanged.
   */
  protected ExploreNoInternetBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExploreNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller must add the returned view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout parameters come from a parent and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreNoInternetBinding>inflateInternal(inflater, R.layout.explore_no_internet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExploreNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreNoInternetBinding>inflateInternal(inflater, R.layout.explore_no_internet, null, false, component);
  }

  public static ExploreNoInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreNoInternetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives this layout's id, and the binding it returns is narrowed to this
    // type.
    return (ExploreNoInternetBinding)bind(component, view, R.layout.explore_no_internet);
  }
}
