/*
 * Holds typed references to the five views of the widget_energy_progress_view layout: the root
 * ConstraintLayout, a ProgressBar and three TextViews. Static inflate and bind overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those call inflateInternal or bind with this layout's id to build the concrete
 * binding. The constructor only stores what it is given.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

public abstract class WidgetEnergyProgressViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final TextView progressValueUnit;

  /**
   * The three TextView parameters share a type, so swapping any two still compiles but fills the
   * wrong fields. _localFieldCount is how many observable fields the subclass watches.
   */
  public WidgetEnergyProgressViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ProgressBar progressBar,
      TextView progressTitle, TextView progressValue, TextView progressValueUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.progressTitle = progressTitle;
    this.progressValue = progressValue;
    this.progressValueUnit = progressValueUnit;
  }

  @NonNull
  public static WidgetEnergyProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and ends with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEnergyProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false the tree is returned unattached. Layout parameters
    // on its root element are not resolved against a parent.
    return ViewDataBinding.<WidgetEnergyProgressViewBinding>inflateInternal(inflater, R.layout.widget_energy_progress_view, null, false, bindingComponent);
  }

  @NonNull
  public static WidgetEnergyProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetEnergyProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true the tree is added to root. The binding still refers to the inflated
    // layout's view.
    return ViewDataBinding.<WidgetEnergyProgressViewBinding>inflateInternal(inflater, R.layout.widget_energy_progress_view, root, attachToRoot, bindingComponent);
  }

  public static WidgetEnergyProgressViewBinding bind(@NonNull View view) {
    // The view must come from widget_energy_progress_view, because that layout id picks the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetEnergyProgressViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the general binding returned by ViewDataBinding.bind.
    return (WidgetEnergyProgressViewBinding)bind(bindingComponent, view, R.layout.widget_energy_progress_view);
  }
}
