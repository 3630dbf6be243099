/*
 * Gives callers a typed handle on the popup_normal_setting_dialog layout. The convenience inflate
 * and bind methods add DataBindingUtil.getDefaultComponent() and forward to the variants that take
 * a component. Those variants pass R.layout.popup_normal_setting_dialog to ViewDataBinding, which
 * returns the concrete binding the library associates with that id.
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
 * Data binding for popup_normal_setting_dialog.xml.
 */
public abstract class PopupNormalSettingDialogBinding extends ViewDataBinding {
  /**
   * Called by PopupNormalSettingDialogBindingImpl with 0 tracked fields, because that layout
   * observes nothing.
   */
  protected PopupNormalSettingDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupNormalSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupNormalSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupNormalSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies only layout parameters, and the new view is
    // not attached to root.
    return ViewDataBinding.<PopupNormalSettingDialogBinding>inflateInternal(inflater, R.layout.popup_normal_setting_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupNormalSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root view returns detached and without parent
    // layout parameters.
    return ViewDataBinding.<PopupNormalSettingDialogBinding>inflateInternal(inflater, R.layout.popup_normal_setting_dialog, null, false, component);
  }

  public static PopupNormalSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupNormalSettingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated earlier by looking up this layout id, then casts
    // the result to this type.
    return (PopupNormalSettingDialogBinding)bind(component, view, R.layout.popup_normal_setting_dialog);
  }
}
