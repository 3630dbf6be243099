/*
 * Declares the data-binding view holder for ef_dashboard_data_line. The layout has an icon image;
 * title, value, unit, background and line texts; and constraint containers for the percent area,
 * the unit and the layout root. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Overloads that take no component argument supply
 * DataBindingUtil.getDefaultComponent(). A subclass such as EfDashboardDataLineBindingImpl passes
 * the views in through the constructor.
 */
package com.galrador.efdashboard.databinding;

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

import com.galrador.efdashboard.R;

/**
 * Abstract, so callers get instances only from the static factories or from a subclass.
 */
public abstract class EfDashboardDataLineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPercentLayout;

  @NonNull
  public final ConstraintLayout clUnit;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A view field named root, separate from the binding's root view kept by ViewDataBinding.
   * EfDashboardDataLineBindingImpl fills it from slot 0, the layout's root element.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * The component, root and _localFieldCount go to ViewDataBinding unchanged. The remaining views
   * are stored as given.
   */
  public EfDashboardDataLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPercentLayout, ConstraintLayout clUnit, ImageView ivIcon,
      ConstraintLayout root, TextView tvBg, TextView tvLine, TextView tvTitle, TextView tvUnit,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPercentLayout = clPercentLayout;
    this.clUnit = clUnit;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvBg = tvBg;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @NonNull
  public static EfDashboardDataLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EfDashboardDataLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static EfDashboardDataLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EfDashboardDataLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id here must stay the same as the one bind uses, so both paths produce a binding
    // for the same layout.
    return ViewDataBinding.<EfDashboardDataLineBinding>inflateInternal(inflater, R.layout.ef_dashboard_data_line, root, attachToRoot, bindingComponent);
  }

  public static EfDashboardDataLineBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EfDashboardDataLineBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (EfDashboardDataLineBinding)bind(bindingComponent, view, R.layout.ef_dashboard_data_line);
  }
}
