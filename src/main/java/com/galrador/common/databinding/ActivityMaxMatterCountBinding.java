/*
 * Abstract data-binding type for activity_max_matter_count, holding typed references to seven
 * views: a container, three images and three texts. Static factories inflate the layout or bind an
 * existing root view, passing the layout id to ViewDataBinding and using DataBindingUtil's default
 * component unless one is given. The concrete ActivityMaxMatterCountBindingImpl supplies the views
 * by constructor position.
 */
package com.galrador.common.databinding;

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

import com.galrador.common.R;

public abstract class ActivityMaxMatterCountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAboutMonitorLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView monitorImage;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView resultText;

  /**
   * Field names differ from parameter names (ivBack is stored as backImage, tvResult as
   * resultText), so the mapping goes by position, not by name.
   */
  public ActivityMaxMatterCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAboutMonitor, ImageView ivBack, ImageView ivMonitor,
      ImageView ivTips, TextView tvConfirm, TextView tvDesc, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAboutMonitorLayout = clAboutMonitor;
    this.backImage = ivBack;
    this.monitorImage = ivMonitor;
    this.tipsImage = ivTips;
    this.confirmText = tvConfirm;
    this.descText = tvDesc;
    this.resultText = tvResult;
  }

  @NonNull
  public static ActivityMaxMatterCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMaxMatterCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMaxMatterCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout to inflate and the binding type to create.
    return ViewDataBinding.<ActivityMaxMatterCountBinding>inflateInternal(inflater, R.layout.activity_max_matter_count, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMaxMatterCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMaxMatterCountBinding>inflateInternal(inflater, R.layout.activity_max_matter_count, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_max_matter_count layout for the cast to
   * succeed.
   */
  public static ActivityMaxMatterCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaxMatterCountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMaxMatterCountBinding)bind(component, view, R.layout.activity_max_matter_count);
  }
}
