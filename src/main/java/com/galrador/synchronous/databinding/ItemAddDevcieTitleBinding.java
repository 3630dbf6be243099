/*
 * Abstract data binding for the item_add_devcie_title layout, exposing inflate and bind factories
 * typed to this class. The overloads without a component argument pass DataBindingUtil's default
 * component through to the deprecated overloads. Those inflate via inflateInternal, or bind via
 * the superclass lookup, using this layout's id.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for item_add_devcie_title.xml.
 */
public abstract class ItemAddDevcieTitleBinding extends ViewDataBinding {
  protected ItemAddDevcieTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and it is forwarded unchanged to the overload that
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout's id decides which binding inflateInternal builds, and the type argument types
    // the result as this class.
    return ViewDataBinding.<ItemAddDevcieTitleBinding>inflateInternal(inflater, R.layout.item_add_devcie_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root is inflated detached and receives no parent layout
    // params.
    return ViewDataBinding.<ItemAddDevcieTitleBinding>inflateInternal(inflater, R.layout.item_add_devcie_title, null, false, component);
  }

  public static ItemAddDevcieTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddDevcieTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_add_devcie_title, because the lookup uses that
    // layout's id.
    return (ItemAddDevcieTitleBinding)bind(component, view, R.layout.item_add_devcie_title);
  }
}
