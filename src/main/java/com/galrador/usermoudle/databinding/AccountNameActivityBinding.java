/*
 * Exposes the account_name_activity views as final fields that a subclass fills in through the
 * constructor, so screens reach each view without looking it up. Inflating goes through
 * ViewDataBinding.inflateInternal and binding an inflated tree through ViewDataBinding.bind, both
 * keyed by R.layout.account_name_activity; overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

/**
 * Data binding for account_name_activity.xml.
 */
public abstract class AccountNameActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final ImageView ivAccountIcon;

  @NonNull
  public final TextView tvBoundType;

  /**
   * Typed as EcoToolbar, so the subclass's cast needs the titleBar element to be that class or a
   * subclass of it.
   */
  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final CheckBox cbShowAccount;

  @NonNull
  public final TextView tvVerifyEmail;

  @NonNull
  public final TextView tvModifyEmail;

  @NonNull
  public final TextView tvVerifyStatus;

  /**
   * Views arrive in this order from the subclass, after the base class gets the component, root
   * and observed-field count.
   */
  protected AccountNameActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvAccount,
      ImageView ivAccountIcon,
      TextView tvBoundType,
      EcoToolbar titleBar,
      CheckBox cbShowAccount,
      TextView tvVerifyEmail,
      TextView tvModifyEmail,
      TextView tvVerifyStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccount = tvAccount;
    this.ivAccountIcon = ivAccountIcon;
    this.tvBoundType = tvBoundType;
    this.titleBar = titleBar;
    this.cbShowAccount = cbShowAccount;
    this.tvVerifyEmail = tvVerifyEmail;
    this.tvModifyEmail = tvModifyEmail;
    this.tvVerifyStatus = tvVerifyStatus;
  }

  @NonNull
  public static AccountNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent(), null until the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root, if given, just supplies
    // layout params.
    return ViewDataBinding.<AccountNameActivityBinding>inflateInternal(inflater, R.layout.account_name_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AccountNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a view tree.
    return ViewDataBinding.<AccountNameActivityBinding>inflateInternal(inflater, R.layout.account_name_activity, null, false, component);
  }

  public static AccountNameActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountNameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding class for this layout id; view has to be that layout's root.
    return (AccountNameActivityBinding)bind(component, view, R.layout.account_name_activity);
  }
}
