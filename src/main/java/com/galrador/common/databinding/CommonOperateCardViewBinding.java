/*
 * Gives typed access to six views of the common_operate_card_view layout, from the icon and switch
 * to the content container, and builds bindings for that layout. All four inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.common_operate_card_view, and both bind overloads
 * reach ViewDataBinding.bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once by the protected
 * constructor, which CommonOperateCardViewBindingImpl calls with the views it found by id.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for common_operate_card_view.xml.
 */
public abstract class CommonOperateCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView operateCardIcon;

  @NonNull
  public final CheckBox operateCardSwitch;

  @NonNull
  public final TextView operateCardName;

  @NonNull
  public final TextView operateCardDesc;

  /**
   * Declared as plain View, so callers reach only View methods on it; the Impl passes slot 5 with
   * a View cast.
   */
  @NonNull
  public final View operateCardBackground;

  @NonNull
  public final LinearLayout operateCardContent;

  /**
   * Parameter order matches the subclass's slots 1 to 6. Swapping two same-typed arguments, such
   * as the name and description TextViews, would still compile but would wire the wrong views.
   */
  protected CommonOperateCardViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView operateCardIcon,
      CheckBox operateCardSwitch,
      TextView operateCardName,
      TextView operateCardDesc,
      View operateCardBackground,
      LinearLayout operateCardContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operateCardIcon = operateCardIcon;
    this.operateCardSwitch = operateCardSwitch;
    this.operateCardName = operateCardName;
    this.operateCardDesc = operateCardDesc;
    this.operateCardBackground = operateCardBackground;
    this.operateCardContent = operateCardContent;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static CommonOperateCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonOperateCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root element are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonOperateCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonOperateCardViewBinding>inflateInternal(inflater, R.layout.common_operate_card_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonOperateCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonOperateCardViewBinding>inflateInternal(inflater, R.layout.common_operate_card_view, null, false, component);
  }

  public static CommonOperateCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonOperateCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast narrows the
    // returned ViewDataBinding.
    return (CommonOperateCardViewBinding)bind(component, view, R.layout.common_operate_card_view);
  }
}
