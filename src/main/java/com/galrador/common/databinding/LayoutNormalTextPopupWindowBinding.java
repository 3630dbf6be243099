/*
 * Gives typed entry points for the layout_normal_text_popup_window layout: inflate overloads build
 * a new view hierarchy with its binding, and bind overloads wrap a view that already came from
 * that layout. Every overload without a component supplies DataBindingUtil's default, and
 * inflate(inflater) also supplies a null parent with attachToRoot false. They then delegate to the
 * component overloads, which pass R.layout.layout_normal_text_popup_window to ViewDataBinding. The
 * class declares no view fields, so the root view is all a caller receives.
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
 * Data binding for layout_normal_text_popup_window.xml.
 */
public abstract class LayoutNormalTextPopupWindowBinding extends ViewDataBinding {
  /**
   * The subclass shown passes 0 for _localFieldCount, because it observes no fields.
   */
  protected LayoutNormalTextPopupWindowBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNormalTextPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNormalTextPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNormalTextPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only provides layout parameters; the inflated view
    // is returned unattached.
    return ViewDataBinding.<LayoutNormalTextPopupWindowBinding>inflateInternal(inflater, R.layout.layout_normal_text_popup_window, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNormalTextPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNormalTextPopupWindowBinding>inflateInternal(inflater, R.layout.layout_normal_text_popup_window, null, false, component);
  }

  public static LayoutNormalTextPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNormalTextPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only for a view inflated from layout_normal_text_popup_window. The
    // layout id passed here picks the binding that is built for it.
    return (LayoutNormalTextPopupWindowBinding)bind(component, view, R.layout.layout_normal_text_popup_window);
  }
}
