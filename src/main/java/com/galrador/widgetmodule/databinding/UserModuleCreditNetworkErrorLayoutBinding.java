/*
 * Gives typed access to the user_module_credit_network_error_layout layout, including its btnRetry
 * text view. The overloads without a component supply DataBindingUtil's default component and pass
 * the call to the overloads that take one. Those give this layout's id to ViewDataBinding, which
 * builds the concrete binding and fills the btnRetry field. Callers either inflate the layout
 * fresh or bind a view already inflated from it.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * Data binding for user_module_credit_network_error_layout.xml.
 */
public abstract class UserModuleCreditNetworkErrorLayoutBinding extends ViewDataBinding {
  /**
   * The view with id btnRetry, found while the views are mapped and set once in the constructor.
   */
  @NonNull
  public final TextView btnRetry;

  /**
   * Subclasses pass the observable field count through and hand over the TextView they mapped for
   * btnRetry.
   */
  protected UserModuleCreditNetworkErrorLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
  }

  @NonNull
  public static UserModuleCreditNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleCreditNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleCreditNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters, and the caller adds the
    // view itself.
    return ViewDataBinding.<UserModuleCreditNetworkErrorLayoutBinding>inflateInternal(inflater, R.layout.user_module_credit_network_error_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleCreditNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's declared layout parameters wait until the caller
    // places the view.
    return ViewDataBinding.<UserModuleCreditNetworkErrorLayoutBinding>inflateInternal(inflater, R.layout.user_module_credit_network_error_layout, null, false, component);
  }

  public static UserModuleCreditNetworkErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModuleCreditNetworkErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns ViewDataBinding for the given layout id, so the result is cast
    // back to this type.
    return (UserModuleCreditNetworkErrorLayoutBinding)bind(component, view, R.layout.user_module_credit_network_error_layout);
  }
}
