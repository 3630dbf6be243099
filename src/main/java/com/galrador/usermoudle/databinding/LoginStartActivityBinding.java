/*
 * Holds typed references to the four views that have ids in the login_start_activity layout: a
 * VideoView, a plain View, and two TextViews. Static factories inflate that layout or bind to a
 * view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to those that take one. Those pass
 * R.layout.login_start_activity to ViewDataBinding.inflateInternal or bind.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for login_start_activity.xml.
 */
public abstract class LoginStartActivityBinding extends ViewDataBinding {
  @NonNull
  public final VideoView videoView;

  /**
   * ipSetView is typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View ipSetView;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvLogin;

  /**
   * The subclass passes array slots 1 to 4 in this exact order, and each argument is stored in the
   * field of the same name.
   */
  protected LoginStartActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      VideoView videoView,
      View ipSetView,
      TextView tvRegister,
      TextView tvLogin) {
    // _localFieldCount is passed straight to ViewDataBinding to size its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.ipSetView = ipSetView;
    this.tvRegister = tvRegister;
    this.tvLogin = tvLogin;
  }

  @NonNull
  public static LoginStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so both inflate routes end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginStartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the XML to inflate and the binding class to create for it.
    return ViewDataBinding.<LoginStartActivityBinding>inflateInternal(inflater, R.layout.login_start_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root itself.
    return ViewDataBinding.<LoginStartActivityBinding>inflateInternal(inflater, R.layout.login_start_activity, null, false, component);
  }

  public static LoginStartActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginStartActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding, then casts the result to
    // this type.
    return (LoginStartActivityBinding)bind(component, view, R.layout.login_start_activity);
  }
}
