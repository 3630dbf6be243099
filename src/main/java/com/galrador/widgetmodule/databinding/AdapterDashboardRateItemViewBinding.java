/*
 * Exposes four views of the dashboard rate item layout as final fields set once in the
 * constructor: three text views and a point view typed only as View. inflate builds
 * R.layout.adapter_dashboard_rate_item_view through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * Only stores view references. Finding the views is left to the subclass, which passes them into
 * the constructor.
 */
public abstract class AdapterDashboardRateItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  /**
   * Declared as View rather than a subclass, so only base View calls are available on pointView
   * without a cast.
   */
  @NonNull
  public final View pointView;

  /**
   * The fields follow parameter order, not slot order. The Impl passes slots 4, 2, 1 and 3 into
   * descText, unitText, valueText and pointView.
   */
  public AdapterDashboardRateItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descText, TextView unitText, TextView valueText, View pointView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.unitText = unitText;
    this.valueText = valueText;
    this.pointView = pointView;
  }

  @NonNull
  public static AdapterDashboardRateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the returned root is detached and its layout_ params are not resolved
    // against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterDashboardRateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null and attachToParent is false, the root gets layout params from parent
    // but is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDashboardRateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id chooses the XML to inflate. The result is typed as this class.
    return ViewDataBinding.<AdapterDashboardRateItemViewBinding>inflateInternal(inflater, R.layout.adapter_dashboard_rate_item_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static AdapterDashboardRateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<AdapterDashboardRateItemViewBinding>inflateInternal(inflater, R.layout.adapter_dashboard_rate_item_view, null, false, component);
  }

  public static AdapterDashboardRateItemViewBinding bind(@NonNull View view) {
    // Wraps an already inflated tree instead of creating views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDashboardRateItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of adapter_dashboard_rate_item_view, because
    // ViewDataBinding.bind returns the base type.
    return (AdapterDashboardRateItemViewBinding)bind(component, view, R.layout.adapter_dashboard_rate_item_view);
  }
}
