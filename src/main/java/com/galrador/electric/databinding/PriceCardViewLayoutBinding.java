/*
 * Declares the binding for price_card_view_layout, holding final references to its card
 * ConstraintLayout, jump ImageView, data, label, name and time text views, and a plain View named
 * vLine. Static factories either inflate the layout or wrap a view that was already inflated from
 * it. The one-argument and three-argument forms substitute DataBindingUtil's default component and
 * forward to variants that take a component. Those variants pass the layout id to ViewDataBinding,
 * which builds the concrete subclass.
 */
package com.galrador.electric.databinding;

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

import com.galrador.electric.R;

public abstract class PriceCardViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vLine;

  /**
   * The concrete subclass must pass the seven views in exactly this parameter order, which differs
   * from their slot order in its mapped bindings array.
   */
  public PriceCardViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCard, ImageView ivJump, TextView tvData, TextView tvLabel, TextView tvName,
      TextView tvTime, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCard = clCard;
    this.ivJump = ivJump;
    this.tvData = tvData;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  @NonNull
  public static PriceCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout params for the inflated view, and attachToRoot
    // decides whether the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceCardViewLayoutBinding>inflateInternal(inflater, R.layout.price_card_view_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PriceCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceCardViewLayoutBinding>inflateInternal(inflater, R.layout.price_card_view_layout, null, false, component);
  }

  public static PriceCardViewLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from price_card_view_layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceCardViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PriceCardViewLayoutBinding)bind(component, view, R.layout.price_card_view_layout);
  }
}
