/*
 * Declares the typed view fields and factory methods for the email_verification_activity data
 * binding. A subclass resolves the eight views and passes them to the constructor, which stores
 * each one in a final field. The inflate and bind overloads mirror one another: those without a
 * component fetch the default one and forward to the deprecated forms, which call ViewDataBinding
 * to inflate or bind R.layout.email_verification_activity.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for email_verification_activity.xml.
 */
public abstract class EmailVerificationActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final com.galrador.view.VerifyCodeEditText etVerifyCode;

  @NonNull
  public final TextView tvCodeToAccount;

  /**
   * Held as a plain View, so callers need a cast to use any subtype-specific methods.
   */
  @NonNull
  public final View layoutSendCode;

  @NonNull
  public final TextView tvNotReceivedCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSendCodeTip;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * The views arrive already resolved and are stored as given; the shown implementation passes 0
   * local fields.
   */
  protected EmailVerificationActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      com.galrador.view.VerifyCodeEditText etVerifyCode,
      TextView tvCodeToAccount,
      View layoutSendCode,
      TextView tvNotReceivedCode,
      TextView tvSendCode,
      TextView tvSendCodeTip,
      TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.etVerifyCode = etVerifyCode;
    this.tvCodeToAccount = tvCodeToAccount;
    this.layoutSendCode = layoutSendCode;
    this.tvNotReceivedCode = tvNotReceivedCode;
    this.tvSendCode = tvSendCode;
    this.tvSendCodeTip = tvSendCodeTip;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static EmailVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EmailVerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmailVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding built for it.
    return ViewDataBinding.<EmailVerificationActivityBinding>inflateInternal(inflater, R.layout.email_verification_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EmailVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmailVerificationActivityBinding>inflateInternal(inflater, R.layout.email_verification_activity, null, false, component);
  }

  public static EmailVerificationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmailVerificationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view to this layout and casts the result.
    return (EmailVerificationActivityBinding)bind(component, view, R.layout.email_verification_activity);
  }
}
