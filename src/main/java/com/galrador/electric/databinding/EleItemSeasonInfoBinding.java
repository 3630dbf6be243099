/*
 * Declares typed view fields for the ele_item_season_info layout and the static entry points that
 * inflate or bind it. Overloads without a component argument fetch the default component from
 * DataBindingUtil and delegate to the deprecated overloads that take one. Those pass this layout's
 * id to ViewDataBinding, which does the inflating or binding. Rebind behaviour lives in a subclass
 * such as EleItemSeasonInfoBindingImpl.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

import com.galrador.electric.R;

/**
 * Data binding for ele_item_season_info.xml.
 */
public abstract class EleItemSeasonInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvMonthRange;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWeek;

  /**
   * Typed as an ImageView despite its name, so callers must treat it as an image view, not as
   * text.
   */
  @NonNull
  public final android.widget.ImageView tvControl;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * EleItemSeasonInfoBindingImpl passes 0.
   */
  protected EleItemSeasonInfoBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvSeason,
      TextView tvMonthRange,
      androidx.recyclerview.widget.RecyclerView rvWeek,
      android.widget.ImageView tvControl,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSeason = tvSeason;
    this.tvMonthRange = tvMonthRange;
    this.rvWeek = rvWeek;
    this.tvControl = tvControl;
    this.vDivider = vDivider;
  }

  @NonNull
  public static EleItemSeasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil and may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleItemSeasonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleItemSeasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the data binding library
    // associates with it.
    return ViewDataBinding.<EleItemSeasonInfoBinding>inflateInternal(inflater, R.layout.ele_item_season_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleItemSeasonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleItemSeasonInfoBinding>inflateInternal(inflater, R.layout.ele_item_season_info, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one.
   */
  public static EleItemSeasonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleItemSeasonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a base-typed binding looked up by layout id; the cast narrows
    // it to this class.
    return (EleItemSeasonInfoBinding)bind(component, view, R.layout.ele_item_season_info);
  }
}
