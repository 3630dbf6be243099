/*
 * Declares the typed binding for the explore_no_content layout, which has no variables and no
 * exposed views. The overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated ones. Those pass this layout's id to inflateInternal for inflating, or
 * to the base bind for a view that already exists.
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
 * Data binding for explore_no_content.xml.
 */
public abstract class ExploreNoContentBinding extends ViewDataBinding {
  /**
   * Subclasses pass the number of observable fields to track here.
   */
  protected ExploreNoContentBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExploreNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the view is added to root. Otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreNoContentBinding>inflateInternal(inflater, R.layout.explore_no_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExploreNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreNoContentBinding>inflateInternal(inflater, R.layout.explore_no_content, null, false, component);
  }

  public static ExploreNoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreNoContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by this layout's id, and its result is cast to this type.
    return (ExploreNoContentBinding)bind(component, view, R.layout.explore_no_content);
  }
}
