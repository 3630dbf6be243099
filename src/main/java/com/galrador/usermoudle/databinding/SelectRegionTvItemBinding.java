/*
 * Gives typed entry points for the select_region_tv_item layout, which exposes no views or
 * variables on the binding. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated ones. Those give the layout id
 * to ViewDataBinding to inflate the tree and build the concrete binding.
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
 * Data binding for select_region_tv_item.xml.
 */
public abstract class SelectRegionTvItemBinding extends ViewDataBinding {
  /**
   * Passes everything to ViewDataBinding; the subclass supplies 0 as the local field count, so no
   * observable fields are tracked.
   */
  protected SelectRegionTvItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SelectRegionTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectRegionTvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectRegionTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectRegionTvItemBinding>inflateInternal(inflater, R.layout.select_region_tv_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectRegionTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree: with no parent and attachToRoot false, the root's layout_ attributes
    // are not applied.
    return ViewDataBinding.<SelectRegionTvItemBinding>inflateInternal(inflater, R.layout.select_region_tv_item, null, false, component);
  }

  public static SelectRegionTvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectRegionTvItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectRegionTvItemBinding)bind(component, view, R.layout.select_region_tv_item);
  }
}
