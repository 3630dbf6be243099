/*
 * Declares typed references to nine views of layout act_reset_guide and the static factories for
 * its binding. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The overloads with one go to inflateInternal with this
 * layout. bind attaches to a tree already inflated from it. The views arrive through the
 * constructor and are held in final fields, so they are fixed for the binding's lifetime.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for act_reset_guide.xml.
 */
public abstract class ActResetGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvTitle;

  /**
   * bluetoothTipView is typed only as View, so its contents must be reached through a cast or a
   * lookup.
   */
  @NonNull
  public final View bluetoothTipView;

  /**
   * A CheckBox, so its checked state can be read or changed directly from this field.
   */
  @NonNull
  public final CheckBox cbResetDone;

  @NonNull
  public final TextView tvResetTip;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The nine views are
   * stored in the order they are declared.
   */
  protected ActResetGuideBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivDevice,
      ImageView ivLight,
      ImageView ivIndicator,
      TextView tvTitle,
      View bluetoothTipView,
      CheckBox cbResetDone,
      TextView tvResetTip,
      Button btnNext,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.ivLight = ivLight;
    this.ivIndicator = ivIndicator;
    this.tvTitle = tvTitle;
    this.bluetoothTipView = bluetoothTipView;
    this.cbResetDone = cbResetDone;
    this.tvResetTip = tvResetTip;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
  }

  /**
   * attachToRoot true makes root the parent of the inflated tree. With false, root only lends
   * layout parameters.
   */
  @NonNull
  public static ActResetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the root view detached.
   */
  @NonNull
  public static ActResetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with this layout id and the given component, and returns the binding
   * cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActResetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActResetGuideBinding>inflateInternal(inflater, R.layout.act_reset_guide, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActResetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActResetGuideBinding>inflateInternal(inflater, R.layout.act_reset_guide, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from act_reset_guide, using the default component.
   */
  public static ActResetGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActResetGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout.
    return (ActResetGuideBinding)bind(component, view, R.layout.act_reset_guide);
  }
}
