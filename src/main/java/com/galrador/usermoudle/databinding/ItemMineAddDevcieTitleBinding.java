/*
 * Abstract binding base for item_mine_add_devcie_title with no view fields; it only routes inflate
 * and bind calls to the framework with that layout id. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal or bind.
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
 * Data binding for item_mine_add_devcie_title.xml.
 */
public abstract class ItemMineAddDevcieTitleBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded unchanged. The generated subclass passes 0 because it
   * observes nothing.
   */
  protected ItemMineAddDevcieTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMineAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters. With true, the view is
    // also added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMineAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineAddDevcieTitleBinding>inflateInternal(inflater, R.layout.item_mine_add_devcie_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMineAddDevcieTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemMineAddDevcieTitleBinding>inflateInternal(inflater, R.layout.item_mine_add_devcie_title, null, false, component);
  }

  public static ItemMineAddDevcieTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineAddDevcieTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this layout. The cast narrows the helper's general return
    // type.
    return (ItemMineAddDevcieTitleBinding)bind(component, view, R.layout.item_mine_add_devcie_title);
  }
}
