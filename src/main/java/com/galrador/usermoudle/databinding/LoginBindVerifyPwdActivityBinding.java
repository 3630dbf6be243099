package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
  public final TextView tvEmailTip;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final View loadingView;

  protected LoginBindVerifyPwdActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvEmailTip,
      EditText etPassword,
      Button btnNext,
      TextView titleBar,
      TextView tvForgetPassword,
      CheckBox cbShowPassword,
      TextView tvPasswordLabel,
      TextView tvPasswordError,
      View loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmailTip = tvEmailTip;
    this.etPassword = etPassword;
    this.btnNext = btnNext;
    this.titleBar = titleBar;
    this.tvForgetPassword = tvForgetPassword;
    this.cbShowPassword = cbShowPassword;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvPasswordError = tvPasswordError;
    this.loadingView = loadingView;
  }

  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBindVerifyPwdActivityBinding>inflateInternal(inflater, R.layout.login_bind_verify_pwd_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginBindVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginBindVerifyPwdActivityBinding>inflateInternal(inflater, R.layout.login_bind_verify_pwd_activity, null, false, component);
  }

  public static LoginBindVerifyPwdActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBindVerifyPwdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginBindVerifyPwdActivityBinding)bind(component, view, R.layout.login_bind_verify_pwd_activity);
  }
}
