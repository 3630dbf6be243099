/*
 * Typed handle on the synchronous_sn_error layout. Every inflate overload finishes in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload passes an existing
 * view to the base bind. Overloads that omit the component supply DataBindingUtil's default
 * component and forward the call, so all of them build the same binding.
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
 * Data binding for synchronous_sn_error.xml.
 */
public abstract class SynchronousSnErrorBinding extends ViewDataBinding {
  /**
   * Only subclasses construct it. The count is the number of observable fields the base class will
   * track.
   */
  protected SynchronousSnErrorBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SynchronousSnErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SynchronousSnErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SynchronousSnErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the root is added to root; if false, root only sets its layout
    // parameters.
    return ViewDataBinding.<SynchronousSnErrorBinding>inflateInternal(inflater, R.layout.synchronous_sn_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SynchronousSnErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root is returned on its own without parent layout parameters.
    return ViewDataBinding.<SynchronousSnErrorBinding>inflateInternal(inflater, R.layout.synchronous_sn_error, null, false, component);
  }

  public static SynchronousSnErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SynchronousSnErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding that matches synchronous_sn_error over the already inflated
    // view.
    return (SynchronousSnErrorBinding)bind(component, view, R.layout.synchronous_sn_error);
  }
}
