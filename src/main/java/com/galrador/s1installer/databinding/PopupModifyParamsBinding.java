/*
 * Declares the data binding type for popup_modify_params, exposing two buttons, an EditText, a
 * delete ImageView and three TextViews as final fields set once by the concrete subclass. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads reach ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.s1installer.R;

public abstract class PopupModifyParamsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Its layout id is etParam; the subclass takes it from slot 2 of the mapped views.
   */
  @NonNull
  public final EditText paramInput;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * errorText, rangeText and titleText correspond to ids tvError, tvRange and tvTitle in the
   * subclass mapping.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView titleText;

  /**
   * The view arguments must come in this order; the subclass passes them from mapped slots that do
   * not follow the field order.
   */
  public PopupModifyParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, EditText paramInput, ImageView deleteIcon,
      TextView errorText, TextView rangeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.paramInput = paramInput;
    this.deleteIcon = deleteIcon;
    this.errorText = errorText;
    this.rangeText = rangeText;
    this.titleText = titleText;
  }

  @NonNull
  public static PopupModifyParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupModifyParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupModifyParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PopupModifyParamsBinding>inflateInternal(inflater, R.layout.popup_modify_params, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PopupModifyParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupModifyParamsBinding>inflateInternal(inflater, R.layout.popup_modify_params, null, false, component);
  }

  public static PopupModifyParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupModifyParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a popup_modify_params layout.
    return (PopupModifyParamsBinding)bind(component, view, R.layout.popup_modify_params);
  }
}
