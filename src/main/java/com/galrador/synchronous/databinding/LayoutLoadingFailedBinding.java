/*
 * Holds typed references to the retry icon and the three text views of layout_loading_failed and
 * provides static inflate and bind entry points for it. Overloads without a component argument
 * pass DataBindingUtil's default component on to the ones that take it. Those overloads let
 * ViewDataBinding inflate or wrap the layout by its id.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

public abstract class LayoutLoadingFailedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final TextView failDescText;

  @NonNull
  public final TextView failTitleText;

  @NonNull
  public final TextView retryText;

  /**
   * The three TextView parameters share a type, so their order (description, then title, then
   * retry) is the only thing that keeps each field on its own view.
   */
  public LayoutLoadingFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView retryIcon, TextView failDescText, TextView failTitleText, TextView retryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryIcon = retryIcon;
    this.failDescText = failDescText;
    this.failTitleText = failTitleText;
    this.retryText = retryText;
  }

  @NonNull
  public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached and has no layout params from a container.
    return ViewDataBinding.<LayoutLoadingFailedBinding>inflateInternal(inflater, R.layout.layout_loading_failed, null, false, component);
  }

  @NonNull
  public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies the root's layout params, and the root is added to it only when
    // attachToParent is true.
    return ViewDataBinding.<LayoutLoadingFailedBinding>inflateInternal(inflater, R.layout.layout_loading_failed, parent, attachToParent, component);
  }

  public static LayoutLoadingFailedBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_loading_failed.
    return (LayoutLoadingFailedBinding)bind(component, view, R.layout.layout_loading_failed);
  }
}
