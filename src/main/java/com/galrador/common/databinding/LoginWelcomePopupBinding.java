/*
 * Gives typed entry points for the login_welcome_popup layout: inflate makes a new view tree with
 * its binding, and bind wraps a view already inflated from that layout. Overloads with no
 * component use DataBindingUtil's default one, and inflate(inflater) also uses a null parent and
 * attachToRoot false. They then pass through to the component overloads, which give
 * R.layout.login_welcome_popup to ViewDataBinding. Because no view fields are declared, callers
 * reach the layout only through getRoot.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for login_welcome_popup.xml.
 */
public abstract class LoginWelcomePopupBinding extends ViewDataBinding {
  /**
   * The subclass shown passes 0 for _localFieldCount, as it tracks no observable fields.
   */
  protected LoginWelcomePopupBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoginWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginWelcomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root lends only its layout parameters, and the new view
    // is not added to it.
    return ViewDataBinding.<LoginWelcomePopupBinding>inflateInternal(inflater, R.layout.login_welcome_popup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginWelcomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginWelcomePopupBinding>inflateInternal(inflater, R.layout.login_welcome_popup, null, false, component);
  }

  public static LoginWelcomePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginWelcomePopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from login_welcome_popup. The layout id passed in decides
    // which binding class is created.
    return (LoginWelcomePopupBinding)bind(component, view, R.layout.login_welcome_popup);
  }
}
