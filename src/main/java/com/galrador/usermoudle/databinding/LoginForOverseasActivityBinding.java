/*
 * Declares the binding for login_for_overseas_activity, holding eighteen references and no layout
 * variables. The references cover email and password inputs, their labels and error texts, two
 * checkboxes, a region text, a login button, a toolbar and a loading view. One member,
 * layoutThirdLogin, is itself a binding for an included layout rather than a view. Every inflate
 * and bind overload ends in a ViewDataBinding call carrying this layout's id. That call builds or
 * wraps the view tree and returns the subclass the library maps to the layout.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

/**
 * Data binding for login_for_overseas_activity.xml.
 */
public abstract class LoginForOverseasActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbPasswordVisible;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ImageView ivLoginCancel;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Typed as a Button even though its name starts with tv.
   */
  @NonNull
  public final Button tvLoginBtn;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvPasswordLabel;

  @NonNull
  public final TextView tvProtocol;

  /**
   * A nested binding, not a view; its own fields reach the views inside the included layout.
   */
  @NonNull
  public final LoginThirdLoginLayoutBinding layoutThirdLogin;

  @NonNull
  public final TextView thirdLoginTitle;

  @NonNull
  public final TextView tvRegionLabel;

  @NonNull
  public final TextView tvLoginError;

  @NonNull
  public final EcoToolbar titleBar;

  /**
   * A plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View loadingView;

  /**
   * Parameter order here is the contract the implementation follows when it casts its slots 1 to
   * 18.
   */
  protected LoginForOverseasActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CheckBox cbPasswordVisible,
      EditText etPassword,
      TextView tvLocation,
      ImageView ivLoginCancel,
      TextView tvForgetPwd,
      Button tvLoginBtn,
      CheckBox cbProtocol,
      EditText etEmail,
      TextView tvEmailError,
      TextView tvEmailLabel,
      TextView tvPasswordLabel,
      TextView tvProtocol,
      LoginThirdLoginLayoutBinding layoutThirdLogin,
      TextView thirdLoginTitle,
      TextView tvRegionLabel,
      TextView tvLoginError,
      EcoToolbar titleBar,
      View loadingView) {
    // Registers component and root with ViewDataBinding first; the eighteen assignments that
    // follow are final and happen once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPasswordVisible = cbPasswordVisible;
    this.etPassword = etPassword;
    this.tvLocation = tvLocation;
    this.ivLoginCancel = ivLoginCancel;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginBtn = tvLoginBtn;
    this.cbProtocol = cbProtocol;
    this.etEmail = etEmail;
    this.tvEmailError = tvEmailError;
    this.tvEmailLabel = tvEmailLabel;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvProtocol = tvProtocol;
    this.layoutThirdLogin = layoutThirdLogin;
    this.thirdLoginTitle = thirdLoginTitle;
    this.tvRegionLabel = tvRegionLabel;
    this.tvLoginError = tvLoginError;
    this.titleBar = titleBar;
    this.loadingView = loadingView;
  }

  @NonNull
  public static LoginForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null when none has been configured on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; layout params from the XML root are therefore not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<LoginForOverseasActivityBinding>inflateInternal(inflater, R.layout.login_for_overseas_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null parent and no attaching.
    return ViewDataBinding.<LoginForOverseasActivityBinding>inflateInternal(inflater, R.layout.login_for_overseas_activity, null, false, component);
  }

  public static LoginForOverseasActivityBinding bind(@NonNull View view) {
    // Wraps an existing root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginForOverseasActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to pick the binding class for the view.
    return (LoginForOverseasActivityBinding)bind(component, view, R.layout.login_for_overseas_activity);
  }
}
