/*
 * Gives the activity_email_modify views to callers as final fields, set once by a subclass through
 * the constructor. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind with R.layout.activity_email_modify; the shorter forms pass
 * DataBindingUtil.getDefaultComponent() as the component.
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
 * Data binding for activity_email_modify.xml.
 */
public abstract class ActivityEmailModifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final CheckBox cbShowPassword;

  /**
   * Held as a Button, so the element with this id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button tvSubmitBtn;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTipPwd;

  @NonNull
  public final TextView tvDescription;

  /**
   * Fully qualified EcoToolbar; the titleBar element must be of that class.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  /**
   * The subclass passes the seven views in this parameter order, after the component, root and
   * observed-field count.
   */
  protected ActivityEmailModifyBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EditText etInput,
      CheckBox cbShowPassword,
      Button tvSubmitBtn,
      TextView tvError,
      TextView tvTipPwd,
      TextView tvDescription,
      com.galrador.toolbar.EcoToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.cbShowPassword = cbShowPassword;
    this.tvSubmitBtn = tvSubmitBtn;
    this.tvError = tvError;
    this.tvTipPwd = tvTipPwd;
    this.tvDescription = tvDescription;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityEmailModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null until the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params to the inflated tree.
    return ViewDataBinding.<ActivityEmailModifyBinding>inflateInternal(inflater, R.layout.activity_email_modify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEmailModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailModifyBinding>inflateInternal(inflater, R.layout.activity_email_modify, null, false, component);
  }

  public static ActivityEmailModifyBinding bind(@NonNull View view) {
    // Binds an existing activity_email_modify tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root; the cast narrows what the base bind returns.
    return (ActivityEmailModifyBinding)bind(component, view, R.layout.activity_email_modify);
  }
}
