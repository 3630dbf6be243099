/*
 * Holds typed references to the nineteen views that have ids in the
 * login_register_for_overseas_activity layout, and offers static factories that inflate that
 * layout or bind to a view already inflated from it. The views form a title bar, a region row, and
 * email, password and confirm-password groups, each with its own error TextView. An agreement
 * CheckBox with its text and a register Button follow. Factories without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to an overload that takes one. That overload
 * passes R.layout.login_register_for_overseas_activity to ViewDataBinding.inflateInternal or bind.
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
 * Data binding for login_register_for_overseas_activity.xml.
 */
public abstract class LoginRegisterForOverseasActivityBinding extends ViewDataBinding {
  /**
   * All nineteen view fields are final and assigned once in the constructor, so a binding never
   * swaps a view after it is built.
   */
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final android.widget.TextView regionLabel;

  @NonNull
  public final android.widget.TextView regionText;

  /**
   * regionLabel, regionText and regionHint are all plain TextViews; the region row has no editable
   * widget.
   */
  @NonNull
  public final android.widget.TextView regionHint;

  @NonNull
  public final android.widget.TextView emailLabel;

  @NonNull
  public final android.widget.EditText emailEdit;

  /**
   * emailClear is an ImageView placed between emailEdit and emailError, both in the parameter list
   * and in the subclass's array slots 6 to 8.
   */
  @NonNull
  public final android.widget.ImageView emailClear;

  @NonNull
  public final android.widget.TextView emailError;

  @NonNull
  public final android.widget.TextView passwordLabel;

  @NonNull
  public final android.widget.EditText passwordEdit;

  /**
   * Both toggles are CheckBox widgets, each placed straight after the EditText it belongs to, in
   * slots 11 and 15.
   */
  @NonNull
  public final android.widget.CheckBox passwordToggle;

  @NonNull
  public final android.widget.TextView passwordError;

  @NonNull
  public final android.widget.TextView confirmPasswordLabel;

  @NonNull
  public final android.widget.EditText confirmPasswordEdit;

  @NonNull
  public final android.widget.CheckBox confirmPasswordToggle;

  @NonNull
  public final android.widget.TextView confirmPasswordError;

  /**
   * agreementCheckbox is a third CheckBox, separate from the two password toggles; it comes in
   * slot 17, just before agreementText.
   */
  @NonNull
  public final android.widget.CheckBox agreementCheckbox;

  @NonNull
  public final android.widget.TextView agreementText;

  @NonNull
  public final android.widget.Button registerButton;

  /**
   * The nineteen views must be passed in exactly this order, because the subclass casts array
   * slots 1 to 19 positionally and each argument is stored in the field of the same name.
   */
  protected LoginRegisterForOverseasActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      android.widget.TextView regionLabel,
      android.widget.TextView regionText,
      android.widget.TextView regionHint,
      android.widget.TextView emailLabel,
      android.widget.EditText emailEdit,
      android.widget.ImageView emailClear,
      android.widget.TextView emailError,
      android.widget.TextView passwordLabel,
      android.widget.EditText passwordEdit,
      android.widget.CheckBox passwordToggle,
      android.widget.TextView passwordError,
      android.widget.TextView confirmPasswordLabel,
      android.widget.EditText confirmPasswordEdit,
      android.widget.CheckBox confirmPasswordToggle,
      android.widget.TextView confirmPasswordError,
      android.widget.CheckBox agreementCheckbox,
      android.widget.TextView agreementText,
      android.widget.Button registerButton) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.regionLabel = regionLabel;
    this.regionText = regionText;
    this.regionHint = regionHint;
    this.emailLabel = emailLabel;
    this.emailEdit = emailEdit;
    this.emailClear = emailClear;
    this.emailError = emailError;
    this.passwordLabel = passwordLabel;
    this.passwordEdit = passwordEdit;
    this.passwordToggle = passwordToggle;
    this.passwordError = passwordError;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.confirmPasswordError = confirmPasswordError;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementText = agreementText;
    this.registerButton = registerButton;
  }

  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so the plain and component-taking inflate calls share one
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated and which binding class the library creates.
    return ViewDataBinding.<LoginRegisterForOverseasActivityBinding>inflateInternal(inflater, R.layout.login_register_for_overseas_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginRegisterForOverseasActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root, which the caller must add to a
    // window or container.
    return ViewDataBinding.<LoginRegisterForOverseasActivityBinding>inflateInternal(inflater, R.layout.login_register_for_overseas_activity, null, false, component);
  }

  public static LoginRegisterForOverseasActivityBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate factories use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginRegisterForOverseasActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding, then narrows the
    // returned ViewDataBinding to this type.
    return (LoginRegisterForOverseasActivityBinding)bind(component, view, R.layout.login_register_for_overseas_activity);
  }
}
