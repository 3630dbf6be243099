/*
 * Declares the views and the single viewModel variable of the cancel-logout screen, with static
 * factories that inflate or bind logouting_activity. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload in
 * ViewDataBinding.bind, filling in the default binding component when the caller gives none. The
 * object returned is a concrete subclass that supplies setViewModel.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.CancelLogoutViewModel;
import com.galrador.usermoudle.R;

/**
 * Data binding for logouting_activity.xml, with the variable viewModel.
 */
public abstract class LogoutingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button btnCancelLogout;

  /**
   * Holds the last value given to setViewModel; getViewModel returns it as is, and it stays null
   * until a view model is set.
   */
  @Bindable
  protected CancelLogoutViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * LogoutingActivityBindingImpl passes 0.
   */
  protected LogoutingActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivAvatar,
      TextView tvName,
      TextView tvEmail,
      ImageView ivBack,
      Button btnCancelLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.ivBack = ivBack;
    this.btnCancelLogout = btnCancelLogout;
  }

  public abstract void setViewModel(@Nullable CancelLogoutViewModel viewModel);

  @Nullable
  public CancelLogoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LogoutingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogoutingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogoutingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LogoutingActivityBinding>inflateInternal(inflater, R.layout.logouting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LogoutingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a parent and is left unattached.
    return ViewDataBinding.<LogoutingActivityBinding>inflateInternal(inflater, R.layout.logouting_activity, null, false, component);
  }

  public static LogoutingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoutingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from logouting_activity, the layout id given here.
    return (LogoutingActivityBinding)bind(component, view, R.layout.logouting_activity);
  }
}
