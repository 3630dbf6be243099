package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_no_verification_code_received.xml.
 */
public abstract class ActivityNoVerificationCodeReceivedBinding extends ViewDataBinding {
  protected ActivityNoVerificationCodeReceivedBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNoVerificationCodeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoVerificationCodeReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoVerificationCodeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoVerificationCodeReceivedBinding>inflateInternal(inflater, R.layout.activity_no_verification_code_received, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoVerificationCodeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoVerificationCodeReceivedBinding>inflateInternal(inflater, R.layout.activity_no_verification_code_received, null, false, component);
  }

  public static ActivityNoVerificationCodeReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoVerificationCodeReceivedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoVerificationCodeReceivedBinding)bind(component, view, R.layout.activity_no_verification_code_received);
  }
}
