/*
 * Holds the password-verification layout's four views as public final fields and offers static
 * factories that return this binding type. Inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal with
 * R.layout.mine_verify_pwd_activity; bind overloads do the same through ViewDataBinding.bind. A
 * subclass locates the views and passes them to the protected constructor.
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
 * Data binding for mine_verify_pwd_activity.xml.
 */
public abstract class MineVerifyPwdActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.TextView tvErrorTip;

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * A subclass passes the views by position, so argument order matters: an EditText also fits the
   * TextView parameter, and a swap there would still compile but store each view in the wrong
   * field.
   */
  protected MineVerifyPwdActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.EditText etPassword,
      android.widget.TextView tvErrorTip,
      android.widget.Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.etPassword = etPassword;
    this.tvErrorTip = tvErrorTip;
    this.btnNext = btnNext;
  }

  @NonNull
  public static MineVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineVerifyPwdActivityBinding>inflateInternal(inflater, R.layout.mine_verify_pwd_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineVerifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned views stand alone until the caller adds
    // them to a hierarchy.
    return ViewDataBinding.<MineVerifyPwdActivityBinding>inflateInternal(inflater, R.layout.mine_verify_pwd_activity, null, false, component);
  }

  public static MineVerifyPwdActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineVerifyPwdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineVerifyPwdActivityBinding)bind(component, view, R.layout.mine_verify_pwd_activity);
  }
}
