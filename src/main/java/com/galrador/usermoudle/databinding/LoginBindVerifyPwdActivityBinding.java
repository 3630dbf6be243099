/*
 * Declares the binding for login_bind_verify_pwd_activity: nine view references and no layout
 * variables. Among them are the password input, a show-password checkbox, error and hint texts, a
 * next button and a loading view. Callers get an instance from inflate, which builds the views
 * from the layout, or from bind, which wraps an existing root. Both paths pass this layout's id to
 * ViewDataBinding, so the library creates the matching subclass. The fields are set once in the
 * constructor and are final.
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
 * Data binding for login_bind_verify_pwd_activity.xml.
 */
public abstract class LoginBindVerifyPwdActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.TextView tvEmailTip;

  @NonNull
  public final android.widget.TextView tvPasswordLabel;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.CheckBox cbShowPassword;

  @NonNull
  public final android.widget.TextView tvPasswordError;

  @NonNull
  public final android.widget.TextView tvForgetPassword;

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * Typed as a plain View, so callers get only View methods such as setVisibility unless they
   * cast.
   */
  @NonNull
  public final android.view.View loadingView;

  protected LoginBindVerifyPwdActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.TextView tvEmailTip,
      android.widget.TextView tvPasswordLabel,
      android.widget.EditText etPassword,
      android.widget.CheckBox cbShowPassword,
      android.widget.TextView tvPasswordError,
      android.widget.TextView tvForgetPassword,
      android.widget.Button btnNext,
      android.view.View loadingView) {
    // Registers the component and root with ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvEmailTip = tvEmailTip;
    this.tvPasswordLabel = tvPasswordLabel;
    this.etPassword = etPassword;
    this.cbShowPassword = cbShowPassword;
    this.tvPasswordError = tvPasswordError;
    this.tvForgetPassword = tvForgetPassword;
    this.btnNext = btnNext;
    this.loadingView = loadingView;
  }

  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, supplying the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the work happens in the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only provides layout
    // params.
    return ViewDataBinding.<LoginBindVerifyPwdActivityBinding>inflateInternal(inflater, R.layout.login_bind_verify_pwd_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout params declared on the XML root are dropped.
    return ViewDataBinding.<LoginBindVerifyPwdActivityBinding>inflateInternal(inflater, R.layout.login_bind_verify_pwd_activity, null, false, component);
  }

  public static LoginBindVerifyPwdActivityBinding bind(@NonNull View view) {
    // Same lookup as inflate: the default component, then the layout-id based bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBindVerifyPwdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to choose which binding class to build around the view.
    return (LoginBindVerifyPwdActivityBinding)bind(component, view, R.layout.login_bind_verify_pwd_activity);
  }
}
