/*
 * Declares the typed handle for the user_module_user_credit_detail_layout layout: a toolbar, a
 * SmartRefreshLayout, network-error and empty-state sub-bindings, a list container, a
 * frozen-points TextView and a RecyclerView. It declares no data variables, so callers reach the
 * views through these final fields and fill them in code. Factories without a component argument
 * call the deprecated overloads with DataBindingUtil's default component. Those overloads pass
 * this layout's id to ViewDataBinding's inflateInternal or bind and cast the result. The concrete
 * subclass builds both sub-bindings and supplies the other views from its id mapping.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

/**
 * Data binding for user_module_user_credit_detail_layout.xml.
 */
public abstract class UserModuleUserCreditDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * A holder for the network-error part of the screen. The concrete subclass obtains it by passing
   * the view mapped at that id to UserModuleCreditNetworkErrorBinding.bind.
   */
  @NonNull
  public final UserModuleCreditNetworkErrorBinding networkErrorLayout;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View listContainer;

  @NonNull
  public final TextView tvFrozenPoints;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A holder for the empty-state part, obtained in the concrete subclass through
   * UserModuleCreditEmptyBinding.bind on the mapped view.
   */
  @NonNull
  public final UserModuleCreditEmptyBinding emptyLayout;

  protected UserModuleUserCreditDetailLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EcoToolbar titleBar,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      UserModuleCreditNetworkErrorBinding networkErrorLayout,
      View listContainer,
      TextView tvFrozenPoints,
      RecyclerView recyclerView,
      UserModuleCreditEmptyBinding emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.listContainer = listContainer;
    this.tvFrozenPoints = tvFrozenPoints;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static UserModuleUserCreditDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserModuleUserCreditDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserModuleUserCreditDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserModuleUserCreditDetailLayoutBinding>inflateInternal(inflater, R.layout.user_module_user_credit_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserModuleUserCreditDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserModuleUserCreditDetailLayoutBinding>inflateInternal(inflater, R.layout.user_module_user_credit_detail_layout, null, false, component);
  }

  public static UserModuleUserCreditDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserModuleUserCreditDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserModuleUserCreditDetailLayoutBinding)bind(component, view, R.layout.user_module_user_credit_detail_layout);
  }
}
