/*
 * Exposes inflate and bind factories for the popup layout; with no id-bearing views there are no
 * typed fields, and callers work from getRoot(). Each factory passes this layout's resource id to
 * ViewDataBinding, with the overloads without a component supplying DataBindingUtil's default one.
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
 * Data binding for common_new_popup_layout.xml.
 */
public abstract class CommonNewPopupLayoutBinding extends ViewDataBinding {
  /**
   * Reachable only from subclasses, since the class is abstract and the constructor protected.
   */
  protected CommonNewPopupLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonNewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false lets root supply only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonNewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonNewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonNewPopupLayoutBinding>inflateInternal(inflater, R.layout.common_new_popup_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonNewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonNewPopupLayoutBinding>inflateInternal(inflater, R.layout.common_new_popup_layout, null, false, component);
  }

  public static CommonNewPopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonNewPopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library creating the binding registered for this layout id, so the
    // view should come from this layout.
    return (CommonNewPopupLayoutBinding)bind(component, view, R.layout.common_new_popup_layout);
  }
}
