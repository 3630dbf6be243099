/*
 * Gives typed access to eight views of the common_power_schedule_card_view layout, among them a
 * PowerScheduleBarView, and builds bindings for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.common_power_schedule_card_view, and each bind
 * overload ends in ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are final and filled once by the protected
 * constructor, which CommonPowerScheduleCardViewBindingImpl calls with the views it found by id.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for common_power_schedule_card_view.xml.
 */
public abstract class CommonPowerScheduleCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivPowerScheduleTip;

  /**
   * Fully qualified rather than imported. The Impl casts slot 3 to this same type, so the view
   * under barPowerSchedule in the layout must be a PowerScheduleBarView.
   */
  @NonNull
  public final com.galrador.common.operatemode.view.PowerScheduleBarView barPowerSchedule;

  @NonNull
  public final TextView tvBtnElectricSetting;

  @NonNull
  public final TextView tvBtnRecord;

  @NonNull
  public final TextView tvPowerScheduleState;

  /**
   * Declared as plain View, so callers reach only View methods on it; the Impl passes slot 7 with
   * a View cast.
   */
  @NonNull
  public final View cslPowerScheduleState;

  @NonNull
  public final TextView tvCurrentStateTip;

  /**
   * The eight view parameters follow the subclass's slots 1 to 8 in order. Several are adjacent
   * TextViews, so reordering them would still compile but would silently swap the views.
   */
  protected CommonPowerScheduleCardViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivRefresh,
      ImageView ivPowerScheduleTip,
      com.galrador.common.operatemode.view.PowerScheduleBarView barPowerSchedule,
      TextView tvBtnElectricSetting,
      TextView tvBtnRecord,
      TextView tvPowerScheduleState,
      View cslPowerScheduleState,
      TextView tvCurrentStateTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefresh = ivRefresh;
    this.ivPowerScheduleTip = ivPowerScheduleTip;
    this.barPowerSchedule = barPowerSchedule;
    this.tvBtnElectricSetting = tvBtnElectricSetting;
    this.tvBtnRecord = tvBtnRecord;
    this.tvPowerScheduleState = tvPowerScheduleState;
    this.cslPowerScheduleState = cslPowerScheduleState;
    this.tvCurrentStateTip = tvCurrentStateTip;
  }

  @NonNull
  public static CommonPowerScheduleCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are dropped.
   */
  @NonNull
  public static CommonPowerScheduleCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonPowerScheduleCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource through data binding and returns the result,
    // typed by the explicit type argument.
    return ViewDataBinding.<CommonPowerScheduleCardViewBinding>inflateInternal(inflater, R.layout.common_power_schedule_card_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonPowerScheduleCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonPowerScheduleCardViewBinding>inflateInternal(inflater, R.layout.common_power_schedule_card_view, null, false, component);
  }

  public static CommonPowerScheduleCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonPowerScheduleCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view; the cast narrows the
    // ViewDataBinding it returns.
    return (CommonPowerScheduleCardViewBinding)bind(component, view, R.layout.common_power_schedule_card_view);
  }
}
