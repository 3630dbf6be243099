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
 * Data binding for login_register_for_overseas_activity.xml.
 */
public abstract class LoginRegisterForOverseasActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final View passwordEdit;

  @NonNull
  public final View confirmPasswordEdit;

  @NonNull
  public final View emailClear;

  @NonNull
  public final View passwordToggle;

  @NonNull
  public final View confirmPasswordToggle;

  @NonNull
  public final View emailEdit;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final View agreementCheckbox;

  @NonNull
  public final View emailError;

  @NonNull
  public final View confirmPasswordError;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView regionLabel;

  @NonNull
  public final TextView regionHint;

  protected LoginRegisterForOverseasActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView agreementText,
      TextView titleBar,
      Button registerButton,
      View passwordEdit,
      View confirmPasswordEdit,
      View emailClear,
      View passwordToggle,
      View confirmPasswordToggle,
      View emailEdit,
      TextView passwordLabel,
      TextView confirmPasswordLabel,
      TextView regionText,
      View agreementCheckbox,
      View emailError,
      View confirmPasswordError,
      TextView emailLabel,
      TextView regionLabel,
      TextView regionHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.titleBar = titleBar;
    this.registerButton = registerButton;
    this.passwordEdit = passwordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.emailClear = emailClear;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.emailEdit = emailEdit;
    this.passwordLabel = passwordLabel;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.regionText = regionText;
    this.agreementCheckbox = agreementCheckbox;
    this.emailError = emailError;
    this.confirmPasswordError = confirmPasswordError;
    this.emailLabel = emailLabel;
    this.regionLabel = regionLabel;
    this.regionHint = regionHint;
  }

  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginRegisterForOverseasActivityBinding>inflateInternal(inflater, R.layout.login_register_for_overseas_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginRegisterForOverseasActivityBinding>inflateInternal(inflater, R.layout.login_register_for_overseas_activity, null, false, component);
  }

  public static LoginRegisterForOverseasActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginRegisterForOverseasActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginRegisterForOverseasActivityBinding)bind(component, view, R.layout.login_register_for_overseas_activity);
  }
}
