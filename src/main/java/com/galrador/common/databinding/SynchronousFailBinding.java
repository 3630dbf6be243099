/*
 * Typed binding entry for the synchronous_fail layout. The inflate overloads route to
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap an existing
 * view. The overloads without a component pass DataBindingUtil's default component on to those
 * with one, so both forms give the same binding.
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
 * Data binding for synchronous_fail.xml.
 */
public abstract class SynchronousFailBinding extends ViewDataBinding {
  /**
   * Reserved for subclasses. The count tells the base class how many observable fields to track.
   */
  protected SynchronousFailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SynchronousFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronousFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SynchronousFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the root view is
    // returned unattached.
    return ViewDataBinding.<SynchronousFailBinding>inflateInternal(inflater, R.layout.synchronous_fail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SynchronousFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root has neither a parent nor parent layout parameters.
    return ViewDataBinding.<SynchronousFailBinding>inflateInternal(inflater, R.layout.synchronous_fail, null, false, component);
  }

  public static SynchronousFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronousFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses the synchronous_fail id to create the matching binding for the existing
    // view.
    return (SynchronousFailBinding)bind(component, view, R.layout.synchronous_fail);
  }
}
