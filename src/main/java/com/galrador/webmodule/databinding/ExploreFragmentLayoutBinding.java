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
  @NonNull
  public final View f;

  @NonNull
  public final TextView k;

  @NonNull
  public final View e;

  @NonNull
  public final TextView i;

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final LinearLayout g;

  protected ExploreFragmentLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View f,
      TextView k,
      View e,
      TextView i,
      LinearLayout a,
      LinearLayout g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.k = k;
    this.e = e;
    this.i = i;
    this.a = a;
    this.g = g;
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
    return ViewDataBinding.<ExploreFragmentLayoutBinding>inflateInternal(inflater, R.layout.explore_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExploreFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreFragmentLayoutBinding>inflateInternal(inflater, R.layout.explore_fragment_layout, null, false, component);
  }

  public static ExploreFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExploreFragmentLayoutBinding)bind(component, view, R.layout.explore_fragment_layout);
  }
}
