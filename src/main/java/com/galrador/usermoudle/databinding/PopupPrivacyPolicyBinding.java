/*
 * Gives typed entry points for the popup_privacy_policy layout, which exposes no views or
 * variables on the binding. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding, which inflates the view tree and builds the concrete binding.
 */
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
 * Data binding for popup_privacy_policy.xml.
 */
public abstract class PopupPrivacyPolicyBinding extends ViewDataBinding {
  /**
   * Forwards straight to ViewDataBinding; the local field count is how many observable fields the
   * subclass tracks.
   */
  protected PopupPrivacyPolicyBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPrivacyPolicyBinding>inflateInternal(inflater, R.layout.popup_privacy_policy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, layout_ attributes on the root element are not
    // applied.
    return ViewDataBinding.<PopupPrivacyPolicyBinding>inflateInternal(inflater, R.layout.popup_privacy_policy, null, false, component);
  }

  public static PopupPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view; the cast is needed because
    // ViewDataBinding.bind returns the base type.
    return (PopupPrivacyPolicyBinding)bind(component, view, R.layout.popup_privacy_policy);
  }
}
