package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for login_forget_pwd_activity.xml.
 */
public abstract class LoginForgetPwdActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvRegionTip;

  @NonNull
  public final TextView tvRegionLabel;

  protected LoginForgetPwdActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EditText etAccount,
      TextView tvRegion,
      Button btnNext,
      TextView titleBar,
      ImageView ivClear,
      TextView tvError,
      TextView tvAccountLabel,
      TextView tvRegionTip,
      TextView tvRegionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.tvRegion = tvRegion;
    this.btnNext = btnNext;
    this.titleBar = titleBar;
    this.ivClear = ivClear;
    this.tvError = tvError;
    this.tvAccountLabel = tvAccountLabel;
    this.tvRegionTip = tvRegionTip;
    this.tvRegionLabel = tvRegionLabel;
  }

  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginForgetPwdActivityBinding>inflateInternal(inflater, R.layout.login_forget_pwd_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginForgetPwdActivityBinding>inflateInternal(inflater, R.layout.login_forget_pwd_activity, null, false, component);
  }

  public static LoginForgetPwdActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginForgetPwdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginForgetPwdActivityBinding)bind(component, view, R.layout.login_forget_pwd_activity);
  }
}
