/*
 * Declares the typed view fields of the dashboard_date_select layout, a date selector with title
 * controls, a calendar, a time selector and a year picker. The class is abstract; the static
 * inflate and bind methods go through ViewDataBinding, which asks the registered mapper for the
 * concrete DashboardDateSelectBindingImpl. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component as a plain
 * Object.
 */
package com.galrador.efdashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.efdashboard.R;
import com.galrador.automation.CalendarView;
import com.galrador.widget.efdashboard.dateselect.ui.PickerView;
import com.galrador.widget.efdashboard.dateselect.ui.SelectTimeView;

public abstract class DashboardDateSelectBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView selectLeft;

  @NonNull
  public final ImageView selectRight;

  @NonNull
  public final SelectTimeView selectTimeView;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PickerView yearPickerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0; the views arrive already resolved and are stored as given.
   */
  public DashboardDateSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ImageView cancel, ImageView confirm, RelativeLayout content,
      RelativeLayout rlTitle, ImageView selectLeft, ImageView selectRight,
      SelectTimeView selectTimeView, RelativeLayout title, ImageView titleImg,
      RelativeLayout titleRl, TextView titleTv, TextView tvTitle, PickerView yearPickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.rlTitle = rlTitle;
    this.selectLeft = selectLeft;
    this.selectRight = selectRight;
    this.selectTimeView = selectTimeView;
    this.title = title;
    this.titleImg = titleImg;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvTitle = tvTitle;
    this.yearPickerView = yearPickerView;
  }

  @NonNull
  public static DashboardDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, then binds it through the mapper, which checks the root
    // tag layout/dashboard_date_select_0 before creating the implementation.
    return ViewDataBinding.<DashboardDateSelectBinding>inflateInternal(inflater, R.layout.dashboard_date_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DashboardDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root is never attached.
    return ViewDataBinding.<DashboardDateSelectBinding>inflateInternal(inflater, R.layout.dashboard_date_select, null, false, component);
  }

  /**
   * Uses the default component set through DataBindingUtil, which stays null unless one was set.
   */
  public static DashboardDateSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardDateSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view goes through the same tag check: in DataBinderMapperImpl a view
    // from another layout raises IllegalArgumentException, and an untagged one raises
    // RuntimeException.
    return (DashboardDateSelectBinding)bind(component, view, R.layout.dashboard_date_select);
  }
}
