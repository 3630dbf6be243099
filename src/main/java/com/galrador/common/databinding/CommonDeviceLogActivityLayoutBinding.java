/*
 * Declares the typed handles to the device log screen's toolbar, list, refresh container, delete
 * button, error view and empty view. It also gives static factories that inflate the layout or
 * attach to an existing copy of it. Every factory ends in the data binding library with this
 * layout's resource id. The library builds the matching implementation, which fills the final
 * fields once in its constructor, so a binding never switches to other views. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one explicitly.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.common.R;
import com.galrador.toolbar.EcoToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Data binding for common_device_log_activity_layout.xml.
 */
public abstract class CommonDeviceLogActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EcoToolbar commonTitle;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Button delLogBtn;

  /**
   * A view binding of the included error layout rather than a raw view, so its button is reached
   * as errorLayout.extraBtn.
   */
  @NonNull
  public final CommonDeviceLogErrorLayoutBinding errorLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Only the implementation subclass calls this, casting each argument out of its mapped view
   * array; _localFieldCount is how many observable fields the binding watches.
   */
  protected CommonDeviceLogActivityLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EcoToolbar commonTitle,
      RecyclerView listView,
      SmartRefreshLayout refreshLayout,
      Button delLogBtn,
      CommonDeviceLogErrorLayoutBinding errorLayout,
      LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.delLogBtn = delLogBtn;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
  }

  @NonNull
  public static CommonDeviceLogActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDeviceLogActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDeviceLogActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceLogActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_log_activity_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDeviceLogActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceLogActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_log_activity_layout, null, false, component);
  }

  public static CommonDeviceLogActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDeviceLogActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDeviceLogActivityLayoutBinding)bind(component, view, R.layout.common_device_log_activity_layout);
  }
}
