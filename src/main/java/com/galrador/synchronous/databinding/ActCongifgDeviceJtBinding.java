/*
 * Declares typed references to eight views of layout act_congifg_device_jt, together with the
 * static methods that produce a binding for it. The four inflate overloads all end in
 * inflateInternal with this layout. The two bind overloads attach to a view that was already
 * inflated from it. The overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent(), which can be null. A subclass hands the views to the
 * constructor, which stores each one once in a final field.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;
import com.galrador.synchronous.widget.ConfigLayout;

/**
 * Data binding for act_congifg_device_jt.xml.
 */
public abstract class ActCongifgDeviceJtBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final ConfigLayout stepView;

  @NonNull
  public final View layoutErrorInfo;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvSn;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding
   * watches. The view arguments are stored in the order they are declared.
   */
  protected ActCongifgDeviceJtBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvDeviceName,
      Button btnCancel,
      Button btnAction,
      TextView tvErrorTip,
      ConfigLayout stepView,
      View layoutErrorInfo,
      ImageView ivWifi,
      TextView tvSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
    this.btnCancel = btnCancel;
    this.btnAction = btnAction;
    this.tvErrorTip = tvErrorTip;
    this.stepView = stepView;
    this.layoutErrorInfo = layoutErrorInfo;
    this.ivWifi = ivWifi;
    this.tvSn = tvSn;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActCongifgDeviceJtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to apply to and the
   * view is attached nowhere.
   */
  @NonNull
  public static ActCongifgDeviceJtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates this layout and returns its binding, cast to this type, with the given component
   * passed through.
   */
  @Deprecated
  @NonNull
  public static ActCongifgDeviceJtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActCongifgDeviceJtBinding>inflateInternal(inflater, R.layout.act_congifg_device_jt, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form called with a null parent and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static ActCongifgDeviceJtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActCongifgDeviceJtBinding>inflateInternal(inflater, R.layout.act_congifg_device_jt, null, false, component);
  }

  public static ActCongifgDeviceJtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding.bind which binding to build. The cast assumes the view was
   * inflated from act_congifg_device_jt.
   */
  @Deprecated
  public static ActCongifgDeviceJtBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActCongifgDeviceJtBinding)bind(component, view, R.layout.act_congifg_device_jt);
  }
}
