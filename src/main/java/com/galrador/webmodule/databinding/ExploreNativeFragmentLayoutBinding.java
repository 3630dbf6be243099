/*
 * Holds direct references to the six id-tagged views of explore_native_fragment_layout and offers
 * two ways to get an instance: the inflate overloads build the view tree from that layout, and
 * bind wraps a tree that is already inflated. Each shorter overload fills in DataBindingUtil's
 * default component and delegates to a deprecated overload. The deprecated inflate overloads call
 * inflateInternal with the layout id, and the deprecated bind calls ViewDataBinding.bind with it.
 * ExploreNativeFragmentLayoutBindingImpl supplies the views through the protected constructor.
 */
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
  public final RecyclerView exploreVideoList;

  @NonNull
  public final View exploreHelp;

  @NonNull
  public final View exploreStore;

  @NonNull
  public final SmartRefreshLayout exploreRefresh;

  @NonNull
  public final View exploreBannerPlaceholder;

  @NonNull
  public final Banner exploreBanner;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ExploreNativeFragmentLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView exploreVideoList,
      View exploreHelp,
      View exploreStore,
      SmartRefreshLayout exploreRefresh,
      View exploreBannerPlaceholder,
      Banner exploreBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreVideoList = exploreVideoList;
    this.exploreHelp = exploreHelp;
    this.exploreStore = exploreStore;
    this.exploreRefresh = exploreRefresh;
    this.exploreBannerPlaceholder = exploreBannerPlaceholder;
    this.exploreBanner = exploreBanner;
  }

  @NonNull
  public static ExploreNativeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout params.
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
    // With no parent, the tree comes back detached and gets no layout params from a container.
    return ViewDataBinding.<ExploreNativeFragmentLayoutBinding>inflateInternal(inflater, R.layout.explore_native_fragment_layout, null, false, component);
  }

  public static ExploreNativeFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreNativeFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for the view.
    return (ExploreNativeFragmentLayoutBinding)bind(component, view, R.layout.explore_native_fragment_layout);
  }
}
