/*
 * Holds typed references to the views of multiple_device_synchronous_layout: a content text, a
 * device name, a retry text, a state image and a state loading view. It also exposes static entry
 * points that inflate the layout or wrap an existing tree. Each overload that omits the component
 * fills in DataBindingUtil's default and forwards. That way every path reaches ViewDataBinding
 * with the same layout id, and the returned object's fields stay fixed for its life.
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

import com.galrador.dialog.LoadingView;
import com.galrador.synchronous.R;

/**
 * Abstract holder for multiple_device_synchronous_layout. stateLoadingView is a LoadingView from
 * com.galrador.dialog, so the layout needs that view class available when it is inflated.
 */
public abstract class MultipleDeviceSynchronousLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final LoadingView stateLoadingView;

  /**
   * The three TextView parameters in a row (content, device name, retry) are told apart only by
   * position, so swapping two of them silently misassigns the fields.
   */
  public MultipleDeviceSynchronousLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentTv, TextView deviceNameText, TextView retryText,
      ImageView stateImage, LoadingView stateLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.deviceNameText = deviceNameText;
    this.retryText = retryText;
    this.stateImage = stateImage;
    this.stateLoadingView = stateLoadingView;
  }

  @NonNull
  public static MultipleDeviceSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleDeviceSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no container, so it carries no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<MultipleDeviceSynchronousLayoutBinding>inflateInternal(inflater, R.layout.multiple_device_synchronous_layout, null, false, component);
  }

  @NonNull
  public static MultipleDeviceSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultipleDeviceSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies layout params for the root, and the root is added to it only when
    // attachToParent is true.
    return ViewDataBinding.<MultipleDeviceSynchronousLayoutBinding>inflateInternal(inflater, R.layout.multiple_device_synchronous_layout, parent, attachToParent, component);
  }

  public static MultipleDeviceSynchronousLayoutBinding bind(@NonNull View view) {
    // Wraps a tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleDeviceSynchronousLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view came from multiple_device_synchronous_layout.
    return (MultipleDeviceSynchronousLayoutBinding)bind(component, view, R.layout.multiple_device_synchronous_layout);
  }
}
