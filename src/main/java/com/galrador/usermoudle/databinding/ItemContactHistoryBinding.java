/*
 * Typed base for the item_contact_history layout, exposing its subject TextView and an IssueBean
 * variable named item. The static inflate and bind overloads delegate to ViewDataBinding with this
 * layout's id, filling in the default component where none is given. setItem is abstract and left
 * to the concrete subclass. getItem reads back whatever that subclass stored in mItem.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.bean.user.feedback.IssueBean;
import com.galrador.usermoudle.R;

/**
 * Data binding for item_contact_history.xml, with the variable item.
 */
public abstract class ItemContactHistoryBinding extends ViewDataBinding {
  /**
   * Passed in by the subclass constructor from the mapped views, so it is set once per instance.
   */
  @NonNull
  public final TextView tvSubject;

  @Bindable
  protected IssueBean mItem;

  protected ItemContactHistoryBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubject = tvSubject;
  }

  public abstract void setItem(@Nullable IssueBean item);

  @Nullable
  public IssueBean getItem() {
    // Returns null until setItem is called with a value, and again after setItem(null).
    return mItem;
  }

  @NonNull
  public static ItemContactHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemContactHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_contact_history and returns the created binding, cast to this
    // type.
    return ViewDataBinding.<ItemContactHistoryBinding>inflateInternal(inflater, R.layout.item_contact_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemContactHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContactHistoryBinding>inflateInternal(inflater, R.layout.item_contact_history, null, false, component);
  }

  public static ItemContactHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_contact_history.
    return (ItemContactHistoryBinding)bind(component, view, R.layout.item_contact_history);
  }
}
