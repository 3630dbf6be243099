/*
 * Declares the data-binding type for the set-password screen. It has typed fields for the password
 * and confirmation inputs, their visibility checkboxes, the hint, tip and error texts, the
 * toolbar, the submit button and a loading view. It has no variables. The subclass fills the
 * eleven fields through the protected constructor, and the static inflate and bind overloads
 * create that subclass for this layout.
 */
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
 * Data binding for mine_set_pwd_activity.xml.
 */
public abstract class MineSetPwdActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final CheckBox cbPasswordVisible;

  @NonNull
  public final CheckBox cbConfirmPasswordVisible;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvConfirmPasswordHint;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView tvConfirmError;

  @NonNull
  public final TextView tvPasswordTip;

  /**
   * Parameter order matches the subclass's bindings slots 1 to 11; swapping two of the same type,
   * such as the two EditTexts, would bind the wrong views without any error.
   */
  protected MineSetPwdActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EditText etPassword,
      EditText etConfirmPassword,
      Button btnSubmit,
      com.galrador.toolbar.EcoToolbar titleBar,
      CheckBox cbPasswordVisible,
      CheckBox cbConfirmPasswordVisible,
      TextView tvPasswordHint,
      TextView tvConfirmPasswordHint,
      View loadingView,
      TextView tvConfirmError,
      TextView tvPasswordTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.btnSubmit = btnSubmit;
    this.titleBar = titleBar;
    this.cbPasswordVisible = cbPasswordVisible;
    this.cbConfirmPasswordVisible = cbConfirmPasswordVisible;
    this.tvPasswordHint = tvPasswordHint;
    this.tvConfirmPasswordHint = tvConfirmPasswordHint;
    this.loadingView = loadingView;
    this.tvConfirmError = tvConfirmError;
    this.tvPasswordTip = tvPasswordTip;
  }

  @NonNull
  public static MineSetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineSetPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached, without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and asks DataBindingUtil for the binding registered
    // for it.
    return ViewDataBinding.<MineSetPwdActivityBinding>inflateInternal(inflater, R.layout.mine_set_pwd_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineSetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineSetPwdActivityBinding>inflateInternal(inflater, R.layout.mine_set_pwd_activity, null, false, component);
  }

  public static MineSetPwdActivityBinding bind(@NonNull View view) {
    // Same default-component lookup as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSetPwdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class resolves the binding by layout id; the cast narrows it to this type.
    return (MineSetPwdActivityBinding)bind(component, view, R.layout.mine_set_pwd_activity);
  }
}
