package com.galrador.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.webmodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Data binding for explore_native_fragment_layout.xml.
 */
public abstract class ExploreNativeFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView n;

  @NonNull
  public final View g;

  @NonNull
  public final View i;

  @NonNull
  public final SmartRefreshLayout k;

  @NonNull
  public final View f;

  @NonNull
  public final Banner d;

  protected ExploreNativeFragmentLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView n,
      View g,
      View i,
      SmartRefreshLayout k,
      View f,
      Banner d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.n = n;
    this.g = g;
    this.i = i;
    this.k = k;
    this.f = f;
    this.d = d;
  }

  @NonNull
  public static ExploreNativeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreNativeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreNativeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreNativeFragmentLayoutBinding>inflateInternal(inflater, R.layout.explore_native_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExploreNativeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreNativeFragmentLayoutBinding>inflateInternal(inflater, R.layout.explore_native_fragment_layout, null, false, component);
  }

  public static ExploreNativeFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreNativeFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExploreNativeFragmentLayoutBinding)bind(component, view, R.layout.explore_native_fragment_layout);
  }
}
