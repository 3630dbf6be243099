/*
 * Gives typed access to the select_region_activity view tree through two public final fields, an
 * EcoToolbar and a RecyclerView, with no binding variables. The concrete subclass maps both views
 * by id and passes them into the constructor. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the layout id
 * to ViewDataBinding.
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
 * Data binding for select_region_activity.xml.
 */
public abstract class SelectRegionActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRegion;

  /**
   * The views must be passed as titleBar and then rvRegion; the subclass supplies them from slots
   * 1 and 2 of its mapped array.
   */
  protected SelectRegionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      androidx.recyclerview.widget.RecyclerView rvRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.rvRegion = rvRegion;
  }

  @NonNull
  public static SelectRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectRegionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectRegionActivityBinding>inflateInternal(inflater, R.layout.select_region_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectRegionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and its layout_
    // attributes are not applied.
    return ViewDataBinding.<SelectRegionActivityBinding>inflateInternal(inflater, R.layout.select_region_activity, null, false, component);
  }

  public static SelectRegionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectRegionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectRegionActivityBinding)bind(component, view, R.layout.select_region_activity);
  }
}
