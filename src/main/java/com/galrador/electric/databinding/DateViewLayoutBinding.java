/*
 * Declares the data-binding type for date_view_layout, giving callers the date text view and the
 * previous and next buttons as final fields fixed in the constructor. The static inflate and bind
 * overloads pass that layout id to ViewDataBinding together with DataBindingUtil's default
 * component or a caller-given one; DateViewLayoutBindingImpl looks up the three views and hands
 * them to the constructor.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;

/**
 * Data binding for date_view_layout.xml.
 */
public abstract class DateViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnNext;

  /**
   * Takes views the subclass has already found; nothing is looked up here.
   */
  protected DateViewLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvDate,
      Button btnPrevious,
      Button btnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.btnPrevious = btnPrevious;
    this.btnNext = btnNext;
  }

  @NonNull
  public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the overload that takes a component, so both paths inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateViewLayoutBinding>inflateInternal(inflater, R.layout.date_view_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout params.
    return ViewDataBinding.<DateViewLayoutBinding>inflateInternal(inflater, R.layout.date_view_layout, null, false, component);
  }

  public static DateViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from date_view_layout.
    return (DateViewLayoutBinding)bind(component, view, R.layout.date_view_layout);
  }
}
