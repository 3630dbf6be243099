/*
 * Gives typed access to the item_manually_add_devcie_title layout, keeping that resource name as
 * spelled. The static factories either inflate the layout through inflateInternal or wrap an
 * already inflated view through ViewDataBinding.bind, and both use
 * R.layout.item_manually_add_devcie_title. No child views are exposed as fields, so callers work
 * with the root view and the inherited binding methods only.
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
 * Data binding for item_manually_add_devcie_title.xml.
 */
public abstract class ItemManuallyAddDevcieTitleBinding extends ViewDataBinding {
  /**
   * Subclasses supply the component, the root and a local field count, here zero, since nothing is
   * observed.
   */
  protected ItemManuallyAddDevcieTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Resolves DataBindingUtil's default component, possibly null, then delegates to the
   * four-argument overload.
   */
  @NonNull
  public static ItemManuallyAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates the views detached: root is null and attachToRoot is false, so the caller places the
   * returned root.
   */
  @NonNull
  public static ItemManuallyAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the result to this layout id; a different id would yield a binding of another type.
   */
  @Deprecated
  @NonNull
  public static ItemManuallyAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemManuallyAddDevcieTitleBinding>inflateInternal(inflater, R.layout.item_manually_add_devcie_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemManuallyAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemManuallyAddDevcieTitleBinding>inflateInternal(inflater, R.layout.item_manually_add_devcie_title, null, false, component);
  }

  /**
   * Assumes the view came from item_manually_add_devcie_title; the cast in the deprecated overload
   * relies on it.
   */
  public static ItemManuallyAddDevcieTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManuallyAddDevcieTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemManuallyAddDevcieTitleBinding)bind(component, view, R.layout.item_manually_add_devcie_title);
  }
}
