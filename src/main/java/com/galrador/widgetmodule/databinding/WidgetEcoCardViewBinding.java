/*
 * Exposes the thirty views of the widget_eco_card_view layout as final fields and offers static
 * factories that inflate or bind that layout. The inflate and bind overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Those call inflateInternal or bind with the layout id and return the concrete binding. The
 * constructor only stores its arguments, and the subclass decides which mapped view goes into
 * which parameter. Because of that, the field list here and the subclass's casts must change
 * together. Several fields are ConstraintLayout groups, and some are custom views
 * (EnergyProgressView, DayEnergyLineView) whose behaviour is defined in their own classes.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.view.DayEnergyLineView;
import com.galrador.view.EnergyProgressView;
import com.galrador.widgetmodule.R;

/**
 * Abstract because the dirty-flag handling and the id-to-slot mapping live in the subclass; this
 * class only declares the fields.
 */
public abstract class WidgetEcoCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ConstraintLayout clItemDoubleValue;

  @NonNull
  public final ConstraintLayout clItemEnv;

  @NonNull
  public final ConstraintLayout clItemTime;

  @NonNull
  public final ConstraintLayout clItemTimeInterval;

  @NonNull
  public final ConstraintLayout clItemTimeIntervalOnline;

  @NonNull
  public final ConstraintLayout clItemValue;

  /**
   * energyDoubleBottom and energyDoubleTop share a type. The subclass fills them from different
   * slots (26 and 25), so passing them in swapped order would still compile but show data on the
   * wrong bar.
   */
  @NonNull
  public final EnergyProgressView energyDoubleBottom;

  @NonNull
  public final EnergyProgressView energyDoubleTop;

  @NonNull
  public final TextView envValue;

  @NonNull
  public final TextView itemTimeIntervalAddDay;

  @NonNull
  public final TextView itemTimeIntervalEndTime;

  @NonNull
  public final TextView itemTimeIntervalStartTime;

  @NonNull
  public final TextView itemTimeIntervalTips;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final TextView itemTimeUnitFirst;

  @NonNull
  public final TextView itemTimeUnitSec;

  @NonNull
  public final TextView itemTimeValueFirst;

  @NonNull
  public final TextView itemTimeValueSec;

  /**
   * The only DayEnergyLineView in the layout. Any drawing it does is defined by that class, not by
   * this binding.
   */
  @NonNull
  public final DayEnergyLineView itemValueLineView;

  @NonNull
  public final TextView itemValueTips;

  @NonNull
  public final TextView itemValueUnit;

  @NonNull
  public final TextView itemValueValue;

  @NonNull
  public final ImageView ivEnv;

  /**
   * rootLayout is the layout's root view itself, the same object getRoot returns, not a child of
   * it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvItemTimeIntervalOffLine;

  /**
   * vBottomPoint, vLine and vTopPoint are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View vBottomPoint;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTopPoint;

  /**
   * Thirty view parameters follow the field order, and most are TextView or ConstraintLayout. Two
   * arguments of the same type can be swapped without a compile error and would fill the wrong
   * fields. _localFieldCount is the number of observable fields the subclass watches.
   */
  public WidgetEcoCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardIcon, TextView cardTitle, ConstraintLayout clItemDoubleValue,
      ConstraintLayout clItemEnv, ConstraintLayout clItemTime,
      ConstraintLayout clItemTimeInterval, ConstraintLayout clItemTimeIntervalOnline,
      ConstraintLayout clItemValue, EnergyProgressView energyDoubleBottom,
      EnergyProgressView energyDoubleTop, TextView envValue, TextView itemTimeIntervalAddDay,
      TextView itemTimeIntervalEndTime, TextView itemTimeIntervalStartTime,
      TextView itemTimeIntervalTips, TextView itemTimeTips, TextView itemTimeUnitFirst,
      TextView itemTimeUnitSec, TextView itemTimeValueFirst, TextView itemTimeValueSec,
      DayEnergyLineView itemValueLineView, TextView itemValueTips, TextView itemValueUnit,
      TextView itemValueValue, ImageView ivEnv, ConstraintLayout rootLayout,
      TextView tvItemTimeIntervalOffLine, View vBottomPoint, View vLine, View vTopPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.cardTitle = cardTitle;
    this.clItemDoubleValue = clItemDoubleValue;
    this.clItemEnv = clItemEnv;
    this.clItemTime = clItemTime;
    this.clItemTimeInterval = clItemTimeInterval;
    this.clItemTimeIntervalOnline = clItemTimeIntervalOnline;
    this.clItemValue = clItemValue;
    this.energyDoubleBottom = energyDoubleBottom;
    this.energyDoubleTop = energyDoubleTop;
    this.envValue = envValue;
    this.itemTimeIntervalAddDay = itemTimeIntervalAddDay;
    this.itemTimeIntervalEndTime = itemTimeIntervalEndTime;
    this.itemTimeIntervalStartTime = itemTimeIntervalStartTime;
    this.itemTimeIntervalTips = itemTimeIntervalTips;
    this.itemTimeTips = itemTimeTips;
    this.itemTimeUnitFirst = itemTimeUnitFirst;
    this.itemTimeUnitSec = itemTimeUnitSec;
    this.itemTimeValueFirst = itemTimeValueFirst;
    this.itemTimeValueSec = itemTimeValueSec;
    this.itemValueLineView = itemValueLineView;
    this.itemValueTips = itemValueTips;
    this.itemValueUnit = itemValueUnit;
    this.itemValueValue = itemValueValue;
    this.ivEnv = ivEnv;
    this.rootLayout = rootLayout;
    this.tvItemTimeIntervalOffLine = tvItemTimeIntervalOffLine;
    this.vBottomPoint = vBottomPoint;
    this.vLine = vLine;
    this.vTopPoint = vTopPoint;
  }

  @NonNull
  public static WidgetEcoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this ends in the overload below with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEcoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated tree unattached. Layout
    // parameters on its root element are not resolved against any parent.
    return ViewDataBinding.<WidgetEcoCardViewBinding>inflateInternal(inflater, R.layout.widget_eco_card_view, null, false, bindingComponent);
  }

  @NonNull
  public static WidgetEcoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEcoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the tree is added to root. The binding still refers to the
    // inflated layout's view, not to root.
    return ViewDataBinding.<WidgetEcoCardViewBinding>inflateInternal(inflater, R.layout.widget_eco_card_view, root, attachToRoot, bindingComponent);
  }

  public static WidgetEcoCardViewBinding bind(@NonNull View view) {
    // The view must have been inflated from widget_eco_card_view, because the layout id below
    // selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetEcoCardViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the general binding that ViewDataBinding.bind returns to this layout's
    // type.
    return (WidgetEcoCardViewBinding)bind(bindingComponent, view, R.layout.widget_eco_card_view);
  }
}
