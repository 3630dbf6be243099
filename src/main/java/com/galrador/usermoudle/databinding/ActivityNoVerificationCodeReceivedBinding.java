/*
 * Typed binding for the activity_no_verification_code_received layout. It holds four final view
 * references, a toolbar, two TextViews and a Button, assigned once by the constructor. Static
 * factories inflate or bind the layout. They supply DataBindingUtil.getDefaultComponent() when no
 * component is given and funnel through deprecated overloads into inflateInternal or
 * ViewDataBinding.bind.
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
 * Data binding for activity_no_verification_code_received.xml.
 */
public abstract class ActivityNoVerificationCodeReceivedBinding extends ViewDataBinding {
  /**
   * Public and final: set once from the subclass's bindings array and never reassigned.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvSkipDescription;

  @NonNull
  public final android.widget.Button btnSkip;

  /**
   * View arguments arrive in the order of slots 1 to 4 that the subclass maps, so each lands in
   * its matching field.
   */
  protected ActivityNoVerificationCodeReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.TextView tvTitle,
      android.widget.TextView tvSkipDescription,
      android.widget.Button btnSkip) {
    // The superclass constructor must finish before these fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.tvSkipDescription = tvSkipDescription;
    this.btnSkip = btnSkip;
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
    // attachToRoot decides whether the new tree is added under root or only takes root's layout
    // params.
    return ViewDataBinding.<ActivityNoVerificationCodeReceivedBinding>inflateInternal(inflater, R.layout.activity_no_verification_code_received, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoVerificationCodeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is left detached.
    return ViewDataBinding.<ActivityNoVerificationCodeReceivedBinding>inflateInternal(inflater, R.layout.activity_no_verification_code_received, null, false, component);
  }

  public static ActivityNoVerificationCodeReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoVerificationCodeReceivedBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from this layout yields a binding of this type; any other view fails
    // the cast.
    return (ActivityNoVerificationCodeReceivedBinding)bind(component, view, R.layout.activity_no_verification_code_received);
  }
}
