/*
 * Declares the verify-code screen layout's six views as public final fields and offers static
 * factories that return this binding type. Each inflate overload ends in inflateInternal with
 * R.layout.mine_verify_code_activity, and each bind overload ends in ViewDataBinding.bind with the
 * same id. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). A
 * subclass locates the views and hands them to the protected constructor, which only stores them.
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
 * Data binding for mine_verify_code_activity.xml.
 */
public abstract class MineVerifyCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.TextView tvSendCode;

  @NonNull
  public final android.widget.TextView tvErrorTip;

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * Receives views a subclass has already found and stores each one as given; _localFieldCount
   * goes up to ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected MineVerifyCodeActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.TextView tvAccount,
      android.widget.EditText etCode,
      android.widget.TextView tvSendCode,
      android.widget.TextView tvErrorTip,
      android.widget.Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
    this.tvErrorTip = tvErrorTip;
    this.btnNext = btnNext;
  }

  @NonNull
  public static MineVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the two-argument overload below
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, creates its binding and casts it to this type; attachToRoot decides
    // whether the new views are added to root.
    return ViewDataBinding.<MineVerifyCodeActivityBinding>inflateInternal(inflater, R.layout.mine_verify_code_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineVerifyCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineVerifyCodeActivityBinding>inflateInternal(inflater, R.layout.mine_verify_code_activity, null, false, component);
  }

  public static MineVerifyCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineVerifyCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the binding created matches mine_verify_code_activity, then
    // narrows the result to this type.
    return (MineVerifyCodeActivityBinding)bind(component, view, R.layout.mine_verify_code_activity);
  }
}
