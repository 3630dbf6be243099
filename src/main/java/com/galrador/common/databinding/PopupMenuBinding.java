/*
 * Gives callers a typed handle on the popup_menu layout. The short inflate and bind forms add
 * DataBindingUtil.getDefaultComponent() and defer to the forms taking a component. Those pass
 * R.layout.popup_menu to ViewDataBinding, and the library returns the concrete binding it maps to
 * that id.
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
 * Data binding for popup_menu.xml.
 */
public abstract class PopupMenuBinding extends ViewDataBinding {
  /**
   * PopupMenuBindingImpl passes 0 for _localFieldCount, since it observes no fields.
   */
  protected PopupMenuBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters; the returned view
    // stays unattached.
    return ViewDataBinding.<PopupMenuBinding>inflateInternal(inflater, R.layout.popup_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<PopupMenuBinding>inflateInternal(inflater, R.layout.popup_menu, null, false, component);
  }

  public static PopupMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout id, then narrows the result
    // with a cast.
    return (PopupMenuBinding)bind(component, view, R.layout.popup_menu);
  }
}
