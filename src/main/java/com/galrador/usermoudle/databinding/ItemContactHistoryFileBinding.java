/*
 * Typed base for the item_contact_history_file layout, exposing one ImageView and a variable item
 * of type IssueBean.Images. The static inflate and bind overloads delegate to ViewDataBinding with
 * this layout's id, using the default component when none is passed. The concrete subclass
 * implements setItem and stores the value into mItem, which getItem returns as is.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.usermoudle.R;

/**
 * Data binding for item_contact_history_file.xml, with the variable item.
 */
public abstract class ItemContactHistoryFileBinding extends ViewDataBinding {
  /**
   * The only child view exposed. The subclass constructor passes it in from the mapped bindings.
   */
  @NonNull
  public final ImageView ivFile;

  /**
   * Holds the nested IssueBean.Images type, not the IssueBean used by the contact history item
   * binding.
   */
  @Bindable
  protected IssueBean.Images mItem;

  protected ItemContactHistoryFileBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFile = ivFile;
  }

  /**
   * Abstract, so the implementation decides how a new value is stored and whether it triggers a
   * rebind.
   */
  public abstract void setItem(@Nullable IssueBean.Images item);

  @Nullable
  public IssueBean.Images getItem() {
    // Null until an item has been set.
    return mItem;
  }

  @NonNull
  public static ItemContactHistoryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactHistoryFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactHistoryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the view tree for item_contact_history_file and the binding for it.
    return ViewDataBinding.<ItemContactHistoryFileBinding>inflateInternal(inflater, R.layout.item_contact_history_file, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemContactHistoryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactHistoryFileBinding>inflateInternal(inflater, R.layout.item_contact_history_file, null, false, component);
  }

  public static ItemContactHistoryFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactHistoryFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_contact_history_file.
    return (ItemContactHistoryFileBinding)bind(component, view, R.layout.item_contact_history_file);
  }
}
