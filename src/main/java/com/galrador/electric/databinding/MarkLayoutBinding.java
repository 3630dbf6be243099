/*
 * Declares the binding for the mark_layout resource, with its name, price and unit text views as
 * final fields, plus static factories that either inflate that layout or attach to a view already
 * inflated from it. Each short factory fills in DataBindingUtil's default binding component and
 * delegates to a variant that takes a component, which hands the layout id to the ViewDataBinding
 * helpers that build the concrete instance.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;

public abstract class MarkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  /**
   * Subclasses pass in the views already looked up from the inflated hierarchy; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public MarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, AppCompatTextView tvPrice, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static MarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MarkLayoutBinding>inflateInternal(inflater, R.layout.mark_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<MarkLayoutBinding>inflateInternal(inflater, R.layout.mark_layout, null, false, component);
  }

  public static MarkLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing which binding type ViewDataBinding creates for the
    // given view.
    return (MarkLayoutBinding)bind(component, view, R.layout.mark_layout);
  }
}
