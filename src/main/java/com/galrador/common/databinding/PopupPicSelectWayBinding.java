/*
 * Gives callers a typed handle on the popup_pic_select_way layout. The inflate overloads create
 * that layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was
 * already inflated from it. Overloads without a component argument pass DataBindingUtil's default
 * component to the overload that takes one, so every path reaches the same layout resource id.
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
 * Data binding for popup_pic_select_way.xml.
 */
public abstract class PopupPicSelectWayBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. The local field count tells the base class how many observable
   * fields the binding tracks.
   */
  protected PopupPicSelectWayBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupPicSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupPicSelectWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupPicSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated root is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<PopupPicSelectWayBinding>inflateInternal(inflater, R.layout.popup_pic_select_way, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupPicSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is returned unattached and gets no parent layout
    // parameters.
    return ViewDataBinding.<PopupPicSelectWayBinding>inflateInternal(inflater, R.layout.popup_pic_select_way, null, false, component);
  }

  public static PopupPicSelectWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPicSelectWayBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class build this layout's binding over the existing view
    // instead of inflating it again.
    return (PopupPicSelectWayBinding)bind(component, view, R.layout.popup_pic_select_way);
  }
}
