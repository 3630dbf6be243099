/*
 * Holds typed references to the views of layout_fast_synchronous and offers static factories that
 * either inflate that layout or wrap a view tree that already has it. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to the overload
 * that takes one. That overload hands the layout id to ViewDataBinding's inflateInternal or bind,
 * which builds the instance that gets returned. The fields are final and set once in the
 * constructor, so a holder keeps the same views for its whole life.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

public abstract class LayoutFastSynchronousBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivWpsNav;

  @NonNull
  public final AppCompatImageView ivZeroConfigHelp;

  @NonNull
  public final LinearLayout ivZeroConfigHelpLayout;

  @NonNull
  public final AppCompatImageView ivZeroConfigNav;

  @NonNull
  public final ConstraintLayout layoutWpsSetup;

  @NonNull
  public final ConstraintLayout layoutZeroConfig;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvWpsDesc;

  @NonNull
  public final AppCompatTextView tvWpsTitle;

  @NonNull
  public final AppCompatTextView tvZeroConfigDesc;

  @NonNull
  public final AppCompatTextView tvZeroConfigTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the eleven views are stored in the
   * order given. A caller that swaps two arguments of the same type, such as the two titles or the
   * two descriptions, binds the wrong view and gets no error.
   */
  public LayoutFastSynchronousBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivWpsNav, AppCompatImageView ivZeroConfigHelp,
      LinearLayout ivZeroConfigHelpLayout, AppCompatImageView ivZeroConfigNav,
      ConstraintLayout layoutWpsSetup, ConstraintLayout layoutZeroConfig,
      LinearLayout rootLayout, AppCompatTextView tvWpsDesc, AppCompatTextView tvWpsTitle,
      AppCompatTextView tvZeroConfigDesc, AppCompatTextView tvZeroConfigTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWpsNav = ivWpsNav;
    this.ivZeroConfigHelp = ivZeroConfigHelp;
    this.ivZeroConfigHelpLayout = ivZeroConfigHelpLayout;
    this.ivZeroConfigNav = ivZeroConfigNav;
    this.layoutWpsSetup = layoutWpsSetup;
    this.layoutZeroConfig = layoutZeroConfig;
    this.rootLayout = rootLayout;
    this.tvWpsDesc = tvWpsDesc;
    this.tvWpsTitle = tvWpsTitle;
    this.tvZeroConfigDesc = tvZeroConfigDesc;
    this.tvZeroConfigTitle = tvZeroConfigTitle;
  }

  @NonNull
  public static LayoutFastSynchronousBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, and the inflated root is not attached to any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFastSynchronousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToParent is false, so the root gets no layout params from a
    // container and the caller must add it somewhere.
    return ViewDataBinding.<LayoutFastSynchronousBinding>inflateInternal(inflater, R.layout.layout_fast_synchronous, null, false, component);
  }

  @NonNull
  public static LayoutFastSynchronousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFastSynchronousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent lets LayoutInflater build layout params for the root even when attachToParent is
    // false, and the root is added to it only when the flag is true.
    return ViewDataBinding.<LayoutFastSynchronousBinding>inflateInternal(inflater, R.layout.layout_fast_synchronous, parent, attachToParent, component);
  }

  public static LayoutFastSynchronousBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout's tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFastSynchronousBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from layout_fast_synchronous, because bind chooses
    // the binding class from that layout id.
    return (LayoutFastSynchronousBinding)bind(component, view, R.layout.layout_fast_synchronous);
  }
}
