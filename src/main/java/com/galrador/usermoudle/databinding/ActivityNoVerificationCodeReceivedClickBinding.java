/*
 * Typed binding for the activity_no_verification_code_received_click layout, exposing a toolbar, a
 * TextView and a Button as final fields. The constructor stores them after the superclass
 * constructor returns. Static inflate and bind methods add DataBindingUtil.getDefaultComponent()
 * when the caller gives no component, and end in inflateInternal or ViewDataBinding.bind with this
 * layout's id.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_no_verification_code_received_click.xml.
 */
public abstract class ActivityNoVerificationCodeReceivedClickBinding extends ViewDataBinding {
  /**
   * Filled once from the subclass's bindings array; the field is final and never changes.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final TextView tvSkipDescription;

  @NonNull
  public final Button btnSkip;

  /**
   * Parameter order mirrors slots 1 to 3 of the subclass's id map.
   */
  protected ActivityNoVerificationCodeReceivedClickBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      TextView tvSkipDescription,
      Button btnSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvSkipDescription = tvSkipDescription;
    this.btnSkip = btnSkip;
  }

  @NonNull
  public static ActivityNoVerificationCodeReceivedClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form: the default component is filled in before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoVerificationCodeReceivedClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoVerificationCodeReceivedClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the caller must add the view.
    return ViewDataBinding.<ActivityNoVerificationCodeReceivedClickBinding>inflateInternal(inflater, R.layout.activity_no_verification_code_received_click, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoVerificationCodeReceivedClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all.
    return ViewDataBinding.<ActivityNoVerificationCodeReceivedClickBinding>inflateInternal(inflater, R.layout.activity_no_verification_code_received_click, null, false, component);
  }

  public static ActivityNoVerificationCodeReceivedClickBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoVerificationCodeReceivedClickBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout fails this cast.
    return (ActivityNoVerificationCodeReceivedClickBinding)bind(component, view, R.layout.activity_no_verification_code_received_click);
  }
}
