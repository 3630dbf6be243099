/*
 * Gives typed access to the popu_device_error layout and to four of its views: two buttons and two
 * text views. The inflate overloads build a new tree, and the bind overloads wrap an existing view
 * from that layout. Overloads without a component fill in DataBindingUtil's default one, and
 * inflate(inflater) also fills in a null parent and attachToRoot false. They then reach the
 * component overloads, which pass R.layout.popu_device_error to ViewDataBinding. That library call
 * constructs the binding, and the binding's constructor fills the four final view fields.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for popu_device_error.xml.
 */
public abstract class PopuDeviceErrorBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so it refers to the same
   * view for the binding's whole lifetime.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button btnCancel;

  /**
   * The four views arrive in the order the subclass reads them from its bindings array, slots 1 to
   * 4. The subclass shown passes 0 for _localFieldCount.
   */
  protected PopuDeviceErrorBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btnConfirm,
      TextView tvErrorMsg,
      TextView tvTitle,
      Button btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.tvErrorMsg = tvErrorMsg;
    this.tvTitle = tvTitle;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public static PopuDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopuDeviceErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopuDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root supplies only layout parameters and the inflated
    // view stays detached.
    return ViewDataBinding.<PopuDeviceErrorBinding>inflateInternal(inflater, R.layout.popu_device_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopuDeviceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopuDeviceErrorBinding>inflateInternal(inflater, R.layout.popu_device_error, null, false, component);
  }

  public static PopuDeviceErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopuDeviceErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from popu_device_error, whose layout id selects the
    // binding that is built.
    return (PopuDeviceErrorBinding)bind(component, view, R.layout.popu_device_error);
  }
}
