/*
 * Declares the views of the email-binding screen and its viewModel variable, with static factories
 * that inflate or bind mine_bind_email_activity. The subclass hands in all fourteen views through
 * the constructor, which stores them as fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, filling in the
 * default binding component when the caller gives none.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.BindEmailViewModel;
import com.galrador.usermoudle.R;
import com.galrador.widget.eftoolbar.EFToolbar;

/**
 * Data binding for mine_bind_email_activity.xml, with the variable viewModel.
 */
public abstract class MineBindEmailActivityBinding extends ViewDataBinding {
  /**
   * The input field for the email address; its current text is read from here.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivLoginCancel;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EFToolbar titleBar;

  /**
   * The text view for an email error, kept apart from tvHint and tvTip.
   */
  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClear;

  /**
   * Named with its full package because Button is not imported in this file.
   */
  @NonNull
  public final android.widget.Button btnNext;

  @NonNull
  public final TextView tvEmailLabel;

  /**
   * Holds the last value given to setViewModel; getViewModel returns it as is, and it is null
   * until one is set.
   */
  @Bindable
  protected BindEmailViewModel mViewModel;

  /**
   * The subclass must pass its views in exactly this order; swapping two TextView or ImageView
   * arguments would compile but attach views to the wrong fields.
   */
  protected MineBindEmailActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EditText etEmail,
      ImageView ivLoginCancel,
      ImageView ivLoginLogo,
      LinearLayout llAccount,
      ProgressBar progressBar,
      EFToolbar titleBar,
      TextView tvEmailError,
      TextView tvHint,
      TextView tvSubmit,
      TextView tvTip,
      TextView tvTitle,
      ImageView ivClear,
      android.widget.Button btnNext,
      TextView tvEmailLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.ivLoginCancel = ivLoginCancel;
    this.ivLoginLogo = ivLoginLogo;
    this.llAccount = llAccount;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.tvEmailError = tvEmailError;
    this.tvHint = tvHint;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.ivClear = ivClear;
    this.btnNext = btnNext;
    this.tvEmailLabel = tvEmailLabel;
  }

  /**
   * Implemented by the concrete subclass, which decides what storing the view model triggers.
   */
  public abstract void setViewModel(@Nullable BindEmailViewModel viewModel);

  @Nullable
  public BindEmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineBindEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineBindEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineBindEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument lets a caller supply binding adapters other than the default ones.
    return ViewDataBinding.<MineBindEmailActivityBinding>inflateInternal(inflater, R.layout.mine_bind_email_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineBindEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineBindEmailActivityBinding>inflateInternal(inflater, R.layout.mine_bind_email_activity, null, false, component);
  }

  public static MineBindEmailActivityBinding bind(@NonNull View view) {
    // Binds a view already inflated from mine_bind_email_activity, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineBindEmailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from mine_bind_email_activity, the layout id passed here.
    return (MineBindEmailActivityBinding)bind(component, view, R.layout.mine_bind_email_activity);
  }
}
