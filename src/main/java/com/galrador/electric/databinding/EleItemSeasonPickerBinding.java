/*
 * Declares typed view fields for the ele_item_season_picker layout and the static factories that
 * inflate it or bind an existing view. Calls without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads. Those give this layout's id to
 * ViewDataBinding, which creates the binding. A subclass such as EleItemSeasonPickerBindingImpl
 * supplies the views and the rebind logic.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;

/**
 * Data binding for ele_item_season_picker.xml.
 */
public abstract class EleItemSeasonPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStartMonth;

  @NonNull
  public final TextView tvEndMonth;

  @NonNull
  public final android.widget.ImageView ivAction;

  /**
   * Typed only as View, so only View methods such as background or visibility changes are
   * available without a cast.
   */
  @NonNull
  public final View viewSeasonColor;

  @NonNull
  public final TextView tvSeason;

  /**
   * The five views arrive already found by the subclass; _localFieldCount is 0 from
   * EleItemSeasonPickerBindingImpl.
   */
  protected EleItemSeasonPickerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvStartMonth,
      TextView tvEndMonth,
      android.widget.ImageView ivAction,
      View viewSeasonColor,
      TextView tvSeason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStartMonth = tvStartMonth;
    this.tvEndMonth = tvEndMonth;
    this.ivAction = ivAction;
    this.viewSeasonColor = viewSeasonColor;
    this.tvSeason = tvSeason;
  }

  @NonNull
  public static EleItemSeasonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleItemSeasonPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleItemSeasonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id through ViewDataBinding and returns the binding associated with that
    // layout.
    return ViewDataBinding.<EleItemSeasonPickerBinding>inflateInternal(inflater, R.layout.ele_item_season_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleItemSeasonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleItemSeasonPickerBinding>inflateInternal(inflater, R.layout.ele_item_season_picker, null, false, component);
  }

  /**
   * Binds a view inflated elsewhere instead of creating a new tree.
   */
  public static EleItemSeasonPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleItemSeasonPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a base-typed binding for the layout id, and the cast narrows it to
    // this class.
    return (EleItemSeasonPickerBinding)bind(component, view, R.layout.ele_item_season_picker);
  }
}
