/*
 * Abstract binding base for item_work_order_list with no view fields. It wires every inflate and
 * bind overload to the framework using that layout id. The overloads without a component argument
 * insert DataBindingUtil's default and forward to the deprecated overloads.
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
 * Data binding for item_work_order_list.xml.
 */
public abstract class ItemWorkOrderListBinding extends ViewDataBinding {
  protected ItemWorkOrderListBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    // Forwards the local field count to ViewDataBinding. The subclass supplies 0 because nothing
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemWorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root, or whether root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWorkOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWorkOrderListBinding>inflateInternal(inflater, R.layout.item_work_order_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment are used, so the caller must attach the returned root.
    return ViewDataBinding.<ItemWorkOrderListBinding>inflateInternal(inflater, R.layout.item_work_order_list, null, false, component);
  }

  public static ItemWorkOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from this layout. The cast narrows the ViewDataBinding returned by
    // the helper.
    return (ItemWorkOrderListBinding)bind(component, view, R.layout.item_work_order_list);
  }
}
