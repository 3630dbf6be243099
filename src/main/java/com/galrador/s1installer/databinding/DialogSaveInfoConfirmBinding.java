/*
 * Holds typed references to the six views of the save-info confirmation dialog layout and provides
 * static entry points that either inflate that layout or attach to a view that is already
 * inflated. Every bind and inflate overload ends in one of two base-class helpers that receive
 * R.layout.dialog_save_info_confirm. When the caller gives no binding component, the default one
 * is filled in, and the helper's result is cast to this type.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.s1installer.R;
import com.galrador.widget.efbutton.EFButton;

public abstract class DialogSaveInfoConfirmBinding extends ViewDataBinding {
  @NonNull
  public final EFButton btnLeft;

  @NonNull
  public final EFButton btnRight;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View viewBtnInterval;

  /**
   * Receives views that a subclass has already resolved, together with the root view, and stores
   * them unchanged; the local field count is passed straight to the base class.
   */
  public DialogSaveInfoConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EFButton btnLeft, EFButton btnRight, RecyclerView itemList, LinearLayout llBtnContainer,
      TextView titleTv, View viewBtnInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.itemList = itemList;
    this.llBtnContainer = llBtnContainer;
    this.titleTv = titleTv;
    this.viewBtnInterval = viewBtnInterval;
  }

  public static DialogSaveInfoConfirmBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, so plain callers never deal with
    // components.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveInfoConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper takes the component first and the view second, the reverse of this method's
    // order; the cast assumes the view was inflated from this layout.
    return (DialogSaveInfoConfirmBinding)bind(component, view, R.layout.dialog_save_info_confirm);
  }

  @NonNull
  public static DialogSaveInfoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSaveInfoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which decides whether the new
    // view is attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaveInfoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSaveInfoConfirmBinding)inflateInternal(inflater, R.layout.dialog_save_info_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSaveInfoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view gets no parent layout params and is not
    // attached; the caller has to add it somewhere.
    return (DialogSaveInfoConfirmBinding)inflateInternal(inflater, R.layout.dialog_save_info_confirm, null, false, component);
  }
}
