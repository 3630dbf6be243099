/*
 * Abstract data binding for explore_fragment_layout. It exposes six views with ids as final
 * fields: two View and TextView pairs and two LinearLayout containers. The constructor fills the
 * fields once, with views the concrete class finds through the layout. Every static inflate and
 * bind overload ends in a library call that, through DataBinderMapperImpl, builds
 * ExploreFragmentLayoutBindingImpl. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.galrador.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.webmodule.R;

/**
 * Data binding for explore_fragment_layout.xml.
 */
public abstract class ExploreFragmentLayoutBinding extends ViewDataBinding {
  /**
   * exploreBack and exploreAssetBack are typed as plain View, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View exploreBack;

  @NonNull
  public final TextView exploreTitle;

  @NonNull
  public final View exploreAssetBack;

  @NonNull
  public final TextView exploreAssetTitle;

  @NonNull
  public final LinearLayout exploreWebContainer;

  @NonNull
  public final LinearLayout exploreAssetContainer;

  protected ExploreFragmentLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View exploreBack,
      TextView exploreTitle,
      View exploreAssetBack,
      TextView exploreAssetTitle,
      LinearLayout exploreWebContainer,
      LinearLayout exploreAssetContainer) {
    // The base class is set up before the view fields are stored, and the fields never change
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreBack = exploreBack;
    this.exploreTitle = exploreTitle;
    this.exploreAssetBack = exploreAssetBack;
    this.exploreAssetTitle = exploreAssetTitle;
    this.exploreWebContainer = exploreWebContainer;
    this.exploreAssetContainer = exploreAssetContainer;
  }

  @NonNull
  public static ExploreFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root must carry the tag "layout/explore_fragment_layout_0", or DataBinderMapperImpl
    // throws IllegalArgumentException instead of building the binding.
    return ViewDataBinding.<ExploreFragmentLayoutBinding>inflateInternal(inflater, R.layout.explore_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExploreFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null, so the inflated view has no parent and gets no layout params until it is
    // attached.
    return ViewDataBinding.<ExploreFragmentLayoutBinding>inflateInternal(inflater, R.layout.explore_fragment_layout, null, false, component);
  }

  public static ExploreFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBinderMapperImpl throws if the view has no tag or its tag isn't this layout's root tag.
    return (ExploreFragmentLayoutBinding)bind(component, view, R.layout.explore_fragment_layout);
  }
}
