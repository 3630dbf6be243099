/*
 * Holds typed references to the nine views that have ids in the login_forget_pwd_activity layout,
 * and offers static factories that inflate that layout or bind to a view already inflated from it.
 * Each convenience factory supplies DataBindingUtil.getDefaultComponent() and forwards to an
 * overload that takes a component. That overload passes R.layout.login_forget_pwd_activity to
 * ViewDataBinding.inflateInternal or bind. The subclass resolves the views; this class stores them
 * in final fields.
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
 * Data binding for login_forget_pwd_activity.xml.
 */
public abstract class LoginForgetPwdActivityBinding extends ViewDataBinding {
  /**
   * All nine view fields are final and assigned once in the constructor, so callers can keep them
   * for as long as the binding lives.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.TextView tvRegionLabel;

  @NonNull
  public final android.widget.TextView tvRegion;

  @NonNull
  public final android.widget.TextView tvRegionTip;

  @NonNull
  public final android.widget.TextView tvAccountLabel;

  /**
   * etAccount is an EditText, unlike the other text fields, which are TextView labels and
   * messages.
   */
  @NonNull
  public final android.widget.EditText etAccount;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * The order of the view parameters is fixed; the subclass casts array slots 1 to 9 in this same
   * order before calling here.
   */
  protected LoginForgetPwdActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.TextView tvRegionLabel,
      android.widget.TextView tvRegion,
      android.widget.TextView tvRegionTip,
      android.widget.TextView tvAccountLabel,
      android.widget.EditText etAccount,
      android.widget.ImageView ivClear,
      android.widget.TextView tvError,
      android.widget.Button btnNext) {
    // _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvRegionLabel = tvRegionLabel;
    this.tvRegion = tvRegion;
    this.tvRegionTip = tvRegionTip;
    this.tvAccountLabel = tvAccountLabel;
    this.etAccount = etAccount;
    this.ivClear = ivClear;
    this.tvError = tvError;
    this.btnNext = btnNext;
  }

  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so this overload and the deprecated one inflate by the same
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the XML to inflate and the binding class that the library
    // returns.
    return ViewDataBinding.<LoginForgetPwdActivityBinding>inflateInternal(inflater, R.layout.login_forget_pwd_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new root detached; the caller must put it
    // into a window or container.
    return ViewDataBinding.<LoginForgetPwdActivityBinding>inflateInternal(inflater, R.layout.login_forget_pwd_activity, null, false, component);
  }

  public static LoginForgetPwdActivityBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate factories use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginForgetPwdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding, then narrows the
    // returned ViewDataBinding to this type.
    return (LoginForgetPwdActivityBinding)bind(component, view, R.layout.login_forget_pwd_activity);
  }
}
