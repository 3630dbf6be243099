/*
 * Declares the data-binding holder for week_pick_layout, which holds seven day label texts stored
 * in fields dayLabel1 to dayLabel7. Every static factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. When no component is given, the factories use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the seven views through the
 * constructor.
 */
package com.galrador.efdashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.efdashboard.R;

/**
 * Abstract, so callers get instances only from the static factories or from a subclass.
 */
public abstract class WeekPickLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayLabel1;

  @NonNull
  public final TextView dayLabel2;

  @NonNull
  public final TextView dayLabel3;

  @NonNull
  public final TextView dayLabel4;

  @NonNull
  public final TextView dayLabel5;

  @NonNull
  public final TextView dayLabel6;

  @NonNull
  public final TextView dayLabel7;

  /**
   * The labels are stored in parameter order, so a subclass must pass them as dayLabel1 through
   * dayLabel7 to keep each field on its own view.
   */
  public WeekPickLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayLabel1, TextView dayLabel2, TextView dayLabel3, TextView dayLabel4,
      TextView dayLabel5, TextView dayLabel6, TextView dayLabel7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayLabel1 = dayLabel1;
    this.dayLabel2 = dayLabel2;
    this.dayLabel3 = dayLabel3;
    this.dayLabel4 = dayLabel4;
    this.dayLabel5 = dayLabel5;
    this.dayLabel6 = dayLabel6;
    this.dayLabel7 = dayLabel7;
  }

  @NonNull
  public static WeekPickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeekPickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment; the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static WeekPickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeekPickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This layout id must match the one bind uses below, so both paths bind the same layout.
    return ViewDataBinding.<WeekPickLayoutBinding>inflateInternal(inflater, R.layout.week_pick_layout, root, attachToRoot, bindingComponent);
  }

  public static WeekPickLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeekPickLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (WeekPickLayoutBinding)bind(bindingComponent, view, R.layout.week_pick_layout);
  }
}
