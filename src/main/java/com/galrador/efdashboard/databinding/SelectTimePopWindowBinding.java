/*
 * Declares the data-binding holder for select_time_pop_window. The layout has a title row with a
 * cancel image and text, a confirm image, and an EFSelectTimeView for choosing a time. Every
 * static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. When no component is given, the factories use DataBindingUtil.getDefaultComponent().
 * SelectTimePopWindowBindingImpl supplies the views through the constructor.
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
import com.galrador.widget.efdashboard.dateselect.ui.EFSelectTimeView;

public abstract class SelectTimePopWindowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as the custom EFSelectTimeView, so the layout's svTime element must be that class or a
   * subclass, or the cast that fills this field fails.
   */
  @NonNull
  public final EFSelectTimeView svTime;

  @NonNull
  public final TextView tvCancel;

  /**
   * The root view and _localFieldCount go to ViewDataBinding; the five views are stored without
   * checks.
   */
  public SelectTimePopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivConfirm, RelativeLayout rlTitle, EFSelectTimeView svTime,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.rlTitle = rlTitle;
    this.svTime = svTime;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static SelectTimePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the root is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTimePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  public static SelectTimePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTimePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This layout id must match the one bind uses below.
    return ViewDataBinding.<SelectTimePopWindowBinding>inflateInternal(inflater, R.layout.select_time_pop_window, root, attachToRoot, bindingComponent);
  }

  public static SelectTimePopWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTimePopWindowBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view by layout id and casts the result to this type.
    return (SelectTimePopWindowBinding)bind(bindingComponent, view, R.layout.select_time_pop_window);
  }
}
