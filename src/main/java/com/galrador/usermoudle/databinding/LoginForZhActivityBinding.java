/*
 * Declares the binding for login_for_zh_activity, holding nineteen references and one bindable
 * variable, vm. The references cover phone, password and protocol inputs, their titles, two
 * checkboxes, error texts, a login button and a toolbar held in llHead. llThirdLogin is a nested
 * binding for an included layout rather than a view. Subclasses implement setVm to store the
 * variable. Every static factory passes this layout's id to ViewDataBinding so that the library
 * builds the matching subclass.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.LoginForZhViewModel;
import com.galrador.usermoudle.R;

/**
 * Data binding for login_for_zh_activity.xml, with the variable vm.
 */
public abstract class LoginForZhActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoginCancel;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginWay;

  /**
   * Typed as a Button despite its tv prefix.
   */
  @NonNull
  public final Button tvLoginBtn;

  @NonNull
  public final TextView tvGetProtocol;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final CheckBox cbShowPwd;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final EditText etProtocol;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvPwdTitle;

  @NonNull
  public final TextView tvProtocolTitle;

  /**
   * Holds the toolbar, not a LinearLayout, despite the ll prefix.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar llHead;

  @NonNull
  public final TextView tvAgreementDesc;

  /**
   * A nested binding for an included layout; its own fields reach the views inside it.
   */
  @NonNull
  public final LoginThirdLoginLayoutBinding llThirdLogin;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView emailErrorMsg;

  @NonNull
  public final TextView tvAccount;

  @Bindable
  protected LoginForZhViewModel mVm;

  protected LoginForZhActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivLoginCancel,
      TextView tvForgetPwd,
      TextView tvLoginWay,
      Button tvLoginBtn,
      TextView tvGetProtocol,
      CheckBox cbProtocol,
      CheckBox cbShowPwd,
      EditText etPhone,
      TextView tvPhoneTitle,
      EditText etProtocol,
      EditText etPwd,
      TextView tvPwdTitle,
      TextView tvProtocolTitle,
      com.galrador.toolbar.EcoToolbar llHead,
      TextView tvAgreementDesc,
      LoginThirdLoginLayoutBinding llThirdLogin,
      TextView tvErrorMsg,
      TextView emailErrorMsg,
      TextView tvAccount) {
    // Registers component and root with ViewDataBinding before the nineteen final assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoginCancel = ivLoginCancel;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginWay = tvLoginWay;
    this.tvLoginBtn = tvLoginBtn;
    this.tvGetProtocol = tvGetProtocol;
    this.cbProtocol = cbProtocol;
    this.cbShowPwd = cbShowPwd;
    this.etPhone = etPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.etProtocol = etProtocol;
    this.etPwd = etPwd;
    this.tvPwdTitle = tvPwdTitle;
    this.tvProtocolTitle = tvProtocolTitle;
    this.llHead = llHead;
    this.tvAgreementDesc = tvAgreementDesc;
    this.llThirdLogin = llThirdLogin;
    this.tvErrorMsg = tvErrorMsg;
    this.emailErrorMsg = emailErrorMsg;
    this.tvAccount = tvAccount;
  }

  /**
   * Implemented in the subclass, which also routes setVariable calls with the vm id here.
   */
  public abstract void setVm(@Nullable LoginForZhViewModel vm);

  @NonNull
  public static LoginForZhActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null when none has been configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginForZhActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; layout params from the XML root are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginForZhActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<LoginForZhActivityBinding>inflateInternal(inflater, R.layout.login_for_zh_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginForZhActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginForZhActivityBinding>inflateInternal(inflater, R.layout.login_for_zh_activity, null, false, component);
  }

  public static LoginForZhActivityBinding bind(@NonNull View view) {
    // Wraps an existing root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginForZhActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library maps the layout id to the binding class it creates for the view.
    return (LoginForZhActivityBinding)bind(component, view, R.layout.login_for_zh_activity);
  }
}
