/*
 * Binds the upgrade history layout and holds its toolbar and history RecyclerView as final fields,
 * set once in the constructor. The inflate and bind overloads without a component argument add
 * DataBindingUtil's default component. They then call the deprecated overloads, which inflate or
 * bind R.layout.act_update_history through ViewDataBinding. ActUpdateHistoryBindingImpl extends
 * this class and supplies the two views.
 */
package com.galrador.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.upgrade.R;

/**
 * Data binding for act_update_history.xml.
 */
public abstract class ActUpdateHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final EcoToolbar toolbar;

  protected ActUpdateHistoryBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount, RecyclerView rvHistory, EcoToolbar toolbar) {
    // The constructor's view parameters come list first and toolbar second, so a subclass must
    // pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistory = rvHistory;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActUpdateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActUpdateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActUpdateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUpdateHistoryBinding>inflateInternal(inflater, R.layout.act_update_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActUpdateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is attached nowhere, and the caller
    // must add it.
    return ViewDataBinding.<ActUpdateHistoryBinding>inflateInternal(inflater, R.layout.act_update_history, null, false, component);
  }

  public static ActUpdateHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUpdateHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a plain ViewDataBinding for this layout id, so the result is
    // cast to this type.
    return (ActUpdateHistoryBinding)bind(component, view, R.layout.act_update_history);
  }
}
