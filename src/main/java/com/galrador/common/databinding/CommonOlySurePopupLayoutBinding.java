/*
 * Gives typed access to the title, content and confirm views of the common_oly_sure_popup_layout
 * layout, and builds bindings for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.common_oly_sure_popup_layout, and both bind
 * overloads end in ViewDataBinding.bind with that id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The three view fields are set once by the protected
 * constructor, which CommonOlySurePopupLayoutBindingImpl calls with the views it looked up by id.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for common_oly_sure_popup_layout.xml.
 */
public abstract class CommonOlySurePopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnConfirm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * CommonOlySurePopupLayoutBindingImpl passes 0. The three views arrive in the order of that
   * subclass's slots 1 to 3.
   */
  protected CommonOlySurePopupLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvTitle,
      TextView tvContent,
      Button btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static CommonOlySurePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are dropped.
   */
  @NonNull
  public static CommonOlySurePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonOlySurePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource through data binding and returns the result,
    // typed by the explicit type argument.
    return ViewDataBinding.<CommonOlySurePopupLayoutBinding>inflateInternal(inflater, R.layout.common_oly_sure_popup_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonOlySurePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonOlySurePopupLayoutBinding>inflateInternal(inflater, R.layout.common_oly_sure_popup_layout, null, false, component);
  }

  public static CommonOlySurePopupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonOlySurePopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast narrows the
    // ViewDataBinding that it returns.
    return (CommonOlySurePopupLayoutBinding)bind(component, view, R.layout.common_oly_sure_popup_layout);
  }
}
