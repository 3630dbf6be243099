/*
 * Gives typed entry points for the data-binding layout ele_item_preview_season_info. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding's static bind. Each overload passes DataBindingUtil's default component
 * when the caller supplies none. The concrete subclass does the view mapping; this class fixes the
 * return type.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;

/**
 * Data binding for ele_item_preview_season_info.xml.
 */
public abstract class EleItemPreviewSeasonInfoBinding extends ViewDataBinding {
  /**
   * The last argument is the number of observable fields the subclass tracks;
   * EleItemPreviewSeasonInfoBindingImpl passes 0.
   */
  protected EleItemPreviewSeasonInfoBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EleItemPreviewSeasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleItemPreviewSeasonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleItemPreviewSeasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return ViewDataBinding.<EleItemPreviewSeasonInfoBinding>inflateInternal(inflater, R.layout.ele_item_preview_season_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleItemPreviewSeasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleItemPreviewSeasonInfoBinding>inflateInternal(inflater, R.layout.ele_item_preview_season_info, null, false, component);
  }

  public static EleItemPreviewSeasonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleItemPreviewSeasonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding built for this layout id is an EleItemPreviewSeasonInfoBinding.
    return (EleItemPreviewSeasonInfoBinding)bind(component, view, R.layout.ele_item_preview_season_info);
  }
}
