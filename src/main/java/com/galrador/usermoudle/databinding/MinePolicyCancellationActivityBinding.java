/*
 * Declares the data-binding type for the policy-cancellation screen. It has typed fields for the
 * toolbar, checkbox, avatar and text views, plus one viewModel variable. The static inflate and
 * bind overloads create the concrete binding for this layout id. The subclass fills the view
 * fields through the constructor and stores the view model through setViewModel, which
 * getViewModel reads back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.ui.viewmodel.PolicyCancellationViewModel;
import com.galrador.usermoudle.R;

/**
 * Data binding for mine_policy_cancellation_activity.xml, with the variable viewModel.
 */
public abstract class MinePolicyCancellationActivityBinding extends ViewDataBinding {
  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPolicy;

  @Bindable
  protected PolicyCancellationViewModel mViewModel;

  /**
   * The seven views arrive already cast by the subclass, in the order its bindings array lists
   * them; _localFieldCount is the number of observed fields.
   */
  protected MinePolicyCancellationActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EcoToolbar titleBar,
      TextView tvNext,
      CheckBox cbAgree,
      ImageView ivAvatar,
      TextView tvNickname,
      TextView tvAccount,
      TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.cbAgree = cbAgree;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvAccount = tvAccount;
    this.tvPolicy = tvPolicy;
  }

  /**
   * Implemented by MinePolicyCancellationActivityBindingImpl, which also reaches it through
   * setVariable.
   */
  public abstract void setViewModel(@Nullable PolicyCancellationViewModel viewModel);

  @Nullable
  public PolicyCancellationViewModel getViewModel() {
    // Null until a view model is set, and again after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static MinePolicyCancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MinePolicyCancellationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MinePolicyCancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and binds it through DataBindingUtil.
    return ViewDataBinding.<MinePolicyCancellationActivityBinding>inflateInternal(inflater, R.layout.mine_policy_cancellation_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MinePolicyCancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MinePolicyCancellationActivityBinding>inflateInternal(inflater, R.layout.mine_policy_cancellation_activity, null, false, component);
  }

  public static MinePolicyCancellationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MinePolicyCancellationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type; the base-class lookup is keyed by this layout id.
    return (MinePolicyCancellationActivityBinding)bind(component, view, R.layout.mine_policy_cancellation_activity);
  }
}
