/*
 * Holds typed references to the eight views that have ids in the login_forget_reset_activity
 * layout: a title bar, two label and EditText rows with a CheckBox each, and a submit Button.
 * Static factories inflate the layout or bind to an inflated view. Each factory without a
 * component uses DataBindingUtil.getDefaultComponent() and forwards to one that takes a component.
 * That overload hands R.layout.login_forget_reset_activity to ViewDataBinding.inflateInternal or
 * bind. The subclass supplies the views through the protected constructor.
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
 * Data binding for login_forget_reset_activity.xml.
 */
public abstract class LoginForgetResetActivityBinding extends ViewDataBinding {
  /**
   * All eight fields are final and set once in the constructor, so each always refers to the same
   * view.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.TextView passwordLabel;

  @NonNull
  public final android.widget.EditText passwordEdit;

  /**
   * passwordToggle and confirmPasswordToggle are CheckBox widgets, each placed next to its own
   * EditText in the parameter order.
   */
  @NonNull
  public final android.widget.CheckBox passwordToggle;

  @NonNull
  public final android.widget.TextView confirmPasswordLabel;

  @NonNull
  public final android.widget.EditText confirmPasswordEdit;

  @NonNull
  public final android.widget.CheckBox confirmPasswordToggle;

  @NonNull
  public final android.widget.Button submitButton;

  /**
   * Views must arrive in exactly this order, because the subclass passes array slots 1 to 8
   * positionally and each argument goes to the field of the same name.
   */
  protected LoginForgetResetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.TextView passwordLabel,
      android.widget.EditText passwordEdit,
      android.widget.CheckBox passwordToggle,
      android.widget.TextView confirmPasswordLabel,
      android.widget.EditText confirmPasswordEdit,
      android.widget.CheckBox confirmPasswordToggle,
      android.widget.Button submitButton) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which sizes its observed-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.passwordLabel = passwordLabel;
    this.passwordEdit = passwordEdit;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.submitButton = submitButton;
  }

  @NonNull
  public static LoginForgetResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so both inflate paths run through inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginForgetResetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginForgetResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the XML to inflate and the binding class the library returns.
    return ViewDataBinding.<LoginForgetResetActivityBinding>inflateInternal(inflater, R.layout.login_forget_reset_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginForgetResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root is detached, and the caller must
    // attach it.
    return ViewDataBinding.<LoginForgetResetActivityBinding>inflateInternal(inflater, R.layout.login_forget_reset_activity, null, false, component);
  }

  public static LoginForgetResetActivityBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate factories use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginForgetResetActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding, then narrows the
    // returned ViewDataBinding to this type.
    return (LoginForgetResetActivityBinding)bind(component, view, R.layout.login_forget_reset_activity);
  }
}
