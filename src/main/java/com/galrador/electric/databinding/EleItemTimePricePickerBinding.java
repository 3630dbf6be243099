/*
 * Declares the typed views of the ele_item_time_price_picker layout: one TextView, two EditTexts
 * and an ImageView. It also declares the static factories that create or attach the binding.
 * Overloads without a component fetch DataBindingUtil's default component and forward to
 * deprecated overloads. Those pass the layout id to ViewDataBinding.
 * EleItemTimePricePickerBindingImpl supplies the concrete views.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrador.electric.R;

/**
 * Data binding for ele_item_time_price_picker.xml.
 */
public abstract class EleItemTimePricePickerBinding extends ViewDataBinding {
  /**
   * The start value is typed as a plain TextView, unlike the end value and price, which are
   * EditTexts.
   */
  @NonNull
  public final TextView tvStartValue;

  @NonNull
  public final EditText etEndValue;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivEdit;

  /**
   * The four views arrive already found and cast by the subclass, which passes 0 local fields.
   */
  protected EleItemTimePricePickerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvStartValue,
      EditText etEndValue,
      EditText etPrice,
      ImageView ivEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStartValue = tvStartValue;
    this.etEndValue = etEndValue;
    this.etPrice = etPrice;
    this.ivEdit = ivEdit;
  }

  @NonNull
  public static EleItemTimePricePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleItemTimePricePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleItemTimePricePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by id and returns the binding associated with it.
    return ViewDataBinding.<EleItemTimePricePickerBinding>inflateInternal(inflater, R.layout.ele_item_time_price_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleItemTimePricePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleItemTimePricePickerBinding>inflateInternal(inflater, R.layout.ele_item_time_price_picker, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating one.
   */
  public static EleItemTimePricePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleItemTimePricePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-typed result to this class.
    return (EleItemTimePricePickerBinding)bind(component, view, R.layout.ele_item_time_price_picker);
  }
}
