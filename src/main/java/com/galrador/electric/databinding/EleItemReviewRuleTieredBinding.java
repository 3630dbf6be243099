/*
 * Declares the data binding for ele_item_review_rule_tiered, exposing the title, month and
 * month-range TextViews and the week RecyclerView as public final fields, plus a bindable Boolean
 * isExpire. The fields are filled once, by the constructor, from views the concrete subclass has
 * already mapped. The subclass also implements setIsExpire. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload reaches
 * ViewDataBinding's static bind. DataBindingUtil's default component is used when the caller gives
 * none.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;

/**
 * Data binding for ele_item_review_rule_tiered.xml, with the variable isExpire.
 */
public abstract class EleItemReviewRuleTieredBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthRange;

  @NonNull
  public final RecyclerView rvWeek;

  /**
   * Boxed, so it may be null; it holds whatever setIsExpire last stored.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * The view arguments come from the subclass's mapping array; EleItemReviewRuleTieredBindingImpl
   * passes slots 1 to 4 in this order.
   */
  protected EleItemReviewRuleTieredBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvTitle,
      TextView tvMonth,
      TextView tvMonthRange,
      RecyclerView rvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvMonth = tvMonth;
    this.tvMonthRange = tvMonthRange;
    this.rvWeek = rvWeek;
  }

  /**
   * Also reached through setVariable when given the isExpire variable id.
   */
  public abstract void setIsExpire(@Nullable Boolean isExpire);

  @NonNull
  public static EleItemReviewRuleTieredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleItemReviewRuleTieredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleItemReviewRuleTieredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params and gets the view as a child only when attachToRoot is true.
    return ViewDataBinding.<EleItemReviewRuleTieredBinding>inflateInternal(inflater, R.layout.ele_item_review_rule_tiered, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleItemReviewRuleTieredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleItemReviewRuleTieredBinding>inflateInternal(inflater, R.layout.ele_item_review_rule_tiered, null, false, component);
  }

  public static EleItemReviewRuleTieredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleItemReviewRuleTieredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for ele_item_review_rule_tiered to be this type.
    return (EleItemReviewRuleTieredBinding)bind(component, view, R.layout.ele_item_review_rule_tiered);
  }
}
