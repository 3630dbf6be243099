/*
 * Offers inflate and bind factories for the mode card layout, which names no views by id, so the
 * binding carries no fields and content is reached from getRoot(). Every path ends in
 * ViewDataBinding with this layout's resource id; overloads without a component pass
 * DataBindingUtil's default.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for common_mode_card_view.xml.
 */
public abstract class CommonModeCardViewBinding extends ViewDataBinding {
  /**
   * Only the implementation subclass calls this, passing 0 observable fields.
   */
  protected CommonModeCardViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonModeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonModeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached and its root layout_ attributes go
    // unapplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonModeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonModeCardViewBinding>inflateInternal(inflater, R.layout.common_mode_card_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonModeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonModeCardViewBinding>inflateInternal(inflater, R.layout.common_mode_card_view, null, false, component);
  }

  public static CommonModeCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonModeCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the implementation for this layout id from a view
    // inflated from the layout.
    return (CommonModeCardViewBinding)bind(component, view, R.layout.common_mode_card_view);
  }
}
