/*
 * Declares the typed views of the ele_item_week_edit layout and the static factories for it: a
 * WeekViewPickerView, a TextView and a TimeRangePriceView. Overloads without a component use
 * DataBindingUtil's default component and forward to deprecated overloads, which give this
 * layout's id to ViewDataBinding. The returned object is whatever binding the library associates
 * with that id, narrowed to this type.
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
 * Data binding for ele_item_week_edit.xml.
 */
public abstract class EleItemWeekEditBinding extends ViewDataBinding {
  /**
   * Fully qualified custom view type, held as a final reference for the life of the binding.
   */
  @NonNull
  public final com.galrador.electric.view.WeekViewPickerView weekPickerView;

  @NonNull
  public final TextView tvAddDelete;

  @NonNull
  public final com.galrador.electric.view.TimeRangePriceView timeRangeView;

  /**
   * The three views arrive already found by a subclass; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected EleItemWeekEditBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.electric.view.WeekViewPickerView weekPickerView,
      TextView tvAddDelete,
      com.galrador.electric.view.TimeRangePriceView timeRangeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weekPickerView = weekPickerView;
    this.tvAddDelete = tvAddDelete;
    this.timeRangeView = timeRangeView;
  }

  @NonNull
  public static EleItemWeekEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleItemWeekEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleItemWeekEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id through ViewDataBinding and returns the associated binding.
    return ViewDataBinding.<EleItemWeekEditBinding>inflateInternal(inflater, R.layout.ele_item_week_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleItemWeekEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleItemWeekEditBinding>inflateInternal(inflater, R.layout.ele_item_week_edit, null, false, component);
  }

  /**
   * Binds a view that was inflated elsewhere.
   */
  public static EleItemWeekEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleItemWeekEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result of ViewDataBinding.bind to this class.
    return (EleItemWeekEditBinding)bind(component, view, R.layout.ele_item_week_edit);
  }
}
