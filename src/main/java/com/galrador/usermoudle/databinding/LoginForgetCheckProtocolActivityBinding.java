/*
 * Holds typed references to the seven views that have ids in the
 * login_forget_check_protocol_activity layout, and offers static factories that either inflate
 * that layout or attach to a view already inflated from it. Each factory without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and forwards to an overload that takes a
 * component. That overload hands this layout's id to ViewDataBinding.inflateInternal or bind. The
 * concrete subclass finds the views and decides when to rebind; this class only keeps the views it
 * is given.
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
 * Data binding for login_forget_check_protocol_activity.xml.
 */
public abstract class LoginForgetCheckProtocolActivityBinding extends ViewDataBinding {
  /**
   * All seven view fields are final and set once in the constructor, so a binding keeps the same
   * view objects for its whole life.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.TextView tvCodeTip;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final com.galrador.view.VerifyCodeEditText codeInput;

  @NonNull
  public final android.widget.TextView tvResendCode;

  @NonNull
  public final android.widget.TextView tvNoCodeReceived;

  @NonNull
  public final android.widget.TextView tvErrorMsg;

  /**
   * The subclass must pass the views in exactly this order, because each argument is stored in the
   * field of the same name and nothing here checks the types beyond the declared parameters.
   */
  protected LoginForgetCheckProtocolActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.TextView tvCodeTip,
      android.widget.TextView tvAccount,
      com.galrador.view.VerifyCodeEditText codeInput,
      android.widget.TextView tvResendCode,
      android.widget.TextView tvNoCodeReceived,
      android.widget.TextView tvErrorMsg) {
    // _localFieldCount is the number of observed local fields; it goes straight to
    // ViewDataBinding, which sizes its change tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCodeTip = tvCodeTip;
    this.tvAccount = tvAccount;
    this.codeInput = codeInput;
    this.tvResendCode = tvResendCode;
    this.tvNoCodeReceived = tvNoCodeReceived;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static LoginForgetCheckProtocolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so inflating with a parent and inflating without one share
    // the same route through inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginForgetCheckProtocolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginForgetCheckProtocolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate, and which binding class to build
    // for it.
    return ViewDataBinding.<LoginForgetCheckProtocolActivityBinding>inflateInternal(inflater, R.layout.login_forget_check_protocol_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginForgetCheckProtocolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root is not placed in any hierarchy;
    // the caller must add it, for example with setContentView.
    return ViewDataBinding.<LoginForgetCheckProtocolActivityBinding>inflateInternal(inflater, R.layout.login_forget_check_protocol_activity, null, false, component);
  }

  public static LoginForgetCheckProtocolActivityBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads, so the same component is used
    // whichever factory a caller picks.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginForgetCheckProtocolActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the binding that matches it, then narrows the
    // returned ViewDataBinding to this type.
    return (LoginForgetCheckProtocolActivityBinding)bind(component, view, R.layout.login_forget_check_protocol_activity);
  }
}
