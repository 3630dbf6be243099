/*
 * Typed binding for the activity_firmware_upgrade_record layout. Besides the inflate and bind
 * factories, it publishes four final references set once in the constructor: a nested
 * UserNetworkErrorLayoutBinding for an included layout, a RecyclerView, an EcoToolbar and a
 * SmartRefreshLayout. Factories without a component fill in DataBindingUtil.getDefaultComponent()
 * and reach inflateInternal or ViewDataBinding.bind through the deprecated overloads.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Data binding for activity_firmware_upgrade_record.xml.
 */
public abstract class ActivityFirmwareUpgradeRecordBinding extends ViewDataBinding {
  /**
   * This is a binding object rather than a view, so the included layout's own children are reached
   * through its fields.
   */
  @NonNull
  public final UserNetworkErrorLayoutBinding networkErrorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityFirmwareUpgradeRecordBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      UserNetworkErrorLayoutBinding networkErrorLayout,
      RecyclerView recyclerView,
      EcoToolbar titleBar,
      SmartRefreshLayout refreshLayout) {
    // The superclass constructor runs first, and the four fields are assigned only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.networkErrorLayout = networkErrorLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ActivityFirmwareUpgradeRecordBinding>inflateInternal(inflater, R.layout.activity_firmware_upgrade_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareUpgradeRecordBinding>inflateInternal(inflater, R.layout.activity_firmware_upgrade_record, null, false, component);
  }

  public static ActivityFirmwareUpgradeRecordBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareUpgradeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_firmware_upgrade_record.
    return (ActivityFirmwareUpgradeRecordBinding)bind(component, view, R.layout.activity_firmware_upgrade_record);
  }
}
