/*
 * Holds the popup_time_schedule_config_layout views by name: a subclass finds them and passes them
 * to the constructor, which stores them in final fields that callers read directly. Inflate
 * overloads go through ViewDataBinding.inflateInternal and bind overloads through
 * ViewDataBinding.bind, both keyed by the layout id, and the shorter forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.galrador.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.galrador.upgrade.R;

/**
 * Data binding for popup_time_schedule_config_layout.xml.
 */
public abstract class PopupTimeScheduleConfigLayoutBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so any element type under this id fits.
   */
  @NonNull
  public final View scheduleCancel;

  @NonNull
  public final View scheduleClose;

  @NonNull
  public final View scheduleConfirm;

  /**
   * A WheelView from the contrarywind wheel picker; the layout element must be one, or the
   * subclass's cast fails.
   */
  @NonNull
  public final WheelView scheduleEndHourWheel;

  @NonNull
  public final WheelView scheduleStartHourWheel;

  @NonNull
  public final TextView scheduleNote;

  /**
   * The argument order must match the order in which the subclass passes views from its bindings
   * array.
   */
  protected PopupTimeScheduleConfigLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View scheduleCancel,
      View scheduleClose,
      View scheduleConfirm,
      WheelView scheduleEndHourWheel,
      WheelView scheduleStartHourWheel,
      TextView scheduleNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleCancel = scheduleCancel;
    this.scheduleClose = scheduleClose;
    this.scheduleConfirm = scheduleConfirm;
    this.scheduleEndHourWheel = scheduleEndHourWheel;
    this.scheduleStartHourWheel = scheduleStartHourWheel;
    this.scheduleNote = scheduleNote;
  }

  @NonNull
  public static PopupTimeScheduleConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTimeScheduleConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTimeScheduleConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupTimeScheduleConfigLayoutBinding>inflateInternal(inflater, R.layout.popup_time_schedule_config_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupTimeScheduleConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from one.
    return ViewDataBinding.<PopupTimeScheduleConfigLayoutBinding>inflateInternal(inflater, R.layout.popup_time_schedule_config_layout, null, false, component);
  }

  public static PopupTimeScheduleConfigLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTimeScheduleConfigLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root; the cast narrows the base binding.
    return (PopupTimeScheduleConfigLayoutBinding)bind(component, view, R.layout.popup_time_schedule_config_layout);
  }
}
