/*
 * Declares typed handles for the timezone screen: an auto switch, the title bar, and a timezone
 * row with its arrow and text. It also gives factories that inflate the layout or attach to a copy
 * of it. The implementation subclass casts each view out of a mapped array and passes it to the
 * constructor, so the final fields are set once. The types there must match the layout or
 * construction fails. Overloads without a component fall back to DataBindingUtil's default.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Data binding for common_device_timezone_activity_layout.xml.
 */
public abstract class CommonDeviceTimezoneActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Switch switchAuto;

  @NonNull
  public final EcoToolbar titleBar;

  /**
   * Typed as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View layoutTimezone;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTimezone;

  /**
   * _localFieldCount is the number of observable fields; the subclass passes 0.
   */
  protected CommonDeviceTimezoneActivityLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Switch switchAuto,
      EcoToolbar titleBar,
      View layoutTimezone,
      ImageView ivArrow,
      TextView tvTimezone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchAuto = switchAuto;
    this.titleBar = titleBar;
    this.layoutTimezone = layoutTimezone;
    this.ivArrow = ivArrow;
    this.tvTimezone = tvTimezone;
  }

  @NonNull
  public static CommonDeviceTimezoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonDeviceTimezoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonDeviceTimezoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceTimezoneActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_timezone_activity_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonDeviceTimezoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonDeviceTimezoneActivityLayoutBinding>inflateInternal(inflater, R.layout.common_device_timezone_activity_layout, null, false, component);
  }

  public static CommonDeviceTimezoneActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDeviceTimezoneActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library creates the implementation for this layout id; the view
    // must come from this layout.
    return (CommonDeviceTimezoneActivityLayoutBinding)bind(component, view, R.layout.common_device_timezone_activity_layout);
  }
}
