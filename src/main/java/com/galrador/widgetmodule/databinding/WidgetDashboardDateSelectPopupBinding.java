/*
 * Holds typed references to the eleven views of the widget_dashboard_date_select_popup layout and
 * offers static factories that inflate or bind that layout. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and pass it on to the deprecated
 * overloads. Those hand the layout id to ViewDataBinding.inflateInternal or bind, which build the
 * concrete subclass. The constructor only stores the views it receives, so each field is fixed for
 * the life of the binding.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.automation.CalendarView;
import com.galrador.toolbar.EcoToolbar;
import com.contrarywind.view.WheelView;
import com.galrador.widgetmodule.R;

/**
 * Abstract because dirty-flag tracking and the mapping from view ids to array slots live in the
 * subclass; this class only declares the view fields.
 */
public abstract class WidgetDashboardDateSelectPopupBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView cvDate;

  @NonNull
  public final FrameLayout flDateLayout;

  @NonNull
  public final FrameLayout flDateYearMonth;

  @NonNull
  public final ImageView ivDateCurrent;

  @NonNull
  public final ImageView ivDateNext;

  @NonNull
  public final ImageView ivDatePrevious;

  @NonNull
  public final LinearLayout llDateCurrent;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvDateCurrent;

  @NonNull
  public final WheelView wvDateMonth;

  @NonNull
  public final WheelView wvDateYear;

  /**
   * Several parameters share a type: three ImageViews, two FrameLayouts and two WheelViews. A
   * caller that passes two of them in swapped order still compiles but fills the wrong field.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  public WidgetDashboardDateSelectPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView cvDate, FrameLayout flDateLayout,
      FrameLayout flDateYearMonth, ImageView ivDateCurrent, ImageView ivDateNext,
      ImageView ivDatePrevious, LinearLayout llDateCurrent, EcoToolbar toolbar,
      TextView tvDateCurrent, WheelView wvDateMonth, WheelView wvDateYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvDate = cvDate;
    this.flDateLayout = flDateLayout;
    this.flDateYearMonth = flDateYearMonth;
    this.ivDateCurrent = ivDateCurrent;
    this.ivDateNext = ivDateNext;
    this.ivDatePrevious = ivDatePrevious;
    this.llDateCurrent = llDateCurrent;
    this.toolbar = toolbar;
    this.tvDateCurrent = tvDateCurrent;
    this.wvDateMonth = wvDateMonth;
    this.wvDateYear = wvDateYear;
  }

  @NonNull
  public static WidgetDashboardDateSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result comes from the overload below, which passes null and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDashboardDateSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated tree unattached. Layout
    // parameters on its root element are then not resolved against any parent.
    return ViewDataBinding.<WidgetDashboardDateSelectPopupBinding>inflateInternal(inflater, R.layout.widget_dashboard_date_select_popup, null, false, bindingComponent);
  }

  @NonNull
  public static WidgetDashboardDateSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetDashboardDateSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the tree is added to root. The binding still refers to the
    // inflated layout's view, not to root.
    return ViewDataBinding.<WidgetDashboardDateSelectPopupBinding>inflateInternal(inflater, R.layout.widget_dashboard_date_select_popup, root, attachToRoot, bindingComponent);
  }

  public static WidgetDashboardDateSelectPopupBinding bind(@NonNull View view) {
    // The view must come from this same layout, because the layout id passed below is what selects
    // the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetDashboardDateSelectPopupBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the general ViewDataBinding that bind returns to this layout's type.
    return (WidgetDashboardDateSelectPopupBinding)bind(bindingComponent, view, R.layout.widget_dashboard_date_select_popup);
  }
}
