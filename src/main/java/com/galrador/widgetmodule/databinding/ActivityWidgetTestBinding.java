/*
 * Holds typed references to the nineteen views of the widget test layout and gives two static ways
 * to get them. inflate builds R.layout.activity_widget_test through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that already exists. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that takes a component. Every public path therefore ends in either inflateInternal or
 * ViewDataBinding.bind. Each field is final and set once in the constructor, so a subclass must
 * resolve every view before it calls that constructor.
 */
package com.galrador.widgetmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.button.EcoButton;
import com.galrador.button.SwitchButton;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widgetmodule.R;

/**
 * Abstract because the view lookup happens in a subclass. That subclass hands finished view
 * references to the constructor, and this class only stores them.
 */
public abstract class ActivityWidgetTestBinding extends ViewDataBinding {
  /**
   * Marked non-null, so the subclass must find a matching view for every one of the nineteen
   * fields. Otherwise a caller can get a null despite the annotation.
   */
  @NonNull
  public final EcoButton button1;

  @NonNull
  public final EcoButton button2;

  @NonNull
  public final EcoButton button3;

  @NonNull
  public final EcoButton dialogButton1;

  @NonNull
  public final EcoButton dialogButton2;

  @NonNull
  public final EcoButton dialogButton3;

  @NonNull
  public final EcoButton dialogButton4;

  @NonNull
  public final EcoButton dialogButton5;

  @NonNull
  public final EcoButton toastButton1;

  @NonNull
  public final EcoButton toastButton2;

  @NonNull
  public final EcoButton toastButton3;

  @NonNull
  public final EcoButton toastButton4;

  @NonNull
  public final EcoButton toastButton5;

  @NonNull
  public final EcoButton toastButton6;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final SwitchButton switch1;

  @NonNull
  public final SwitchButton switch2;

  @NonNull
  public final SwitchButton switch3;

  /**
   * The view parameters arrive in field order, not slot order. For example, the fourth view
   * parameter is dialogButton1, which the Impl fills from slot 14.
   */
  public ActivityWidgetTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EcoButton button1, EcoButton button2, EcoButton button3, EcoButton dialogButton1,
      EcoButton dialogButton2, EcoButton dialogButton3, EcoButton dialogButton4,
      EcoButton dialogButton5, EcoButton toastButton1, EcoButton toastButton2,
      EcoButton toastButton3, EcoButton toastButton4, EcoButton toastButton5,
      EcoButton toastButton6, NestedScrollView scrollView, EcoToolbar toolbar, SwitchButton switch1,
      SwitchButton switch2, SwitchButton switch3) {
    // _localFieldCount tells the base class how many observable fields it tracks. The Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogButton3 = dialogButton3;
    this.dialogButton4 = dialogButton4;
    this.dialogButton5 = dialogButton5;
    this.toastButton1 = toastButton1;
    this.toastButton2 = toastButton2;
    this.toastButton3 = toastButton3;
    this.toastButton4 = toastButton4;
    this.toastButton5 = toastButton5;
    this.toastButton6 = toastButton6;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
  }

  @NonNull
  public static ActivityWidgetTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ params have no parent to be resolved against,
    // and the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWidgetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is non-null and attachToParent is false, the inflater builds layout params for the
    // root from that parent but does not add the root to it. If attachToParent is true, it does
    // both.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which XML is inflated. The result is typed as this class, so the layout
    // must yield a binding of this type.
    return ViewDataBinding.<ActivityWidgetTestBinding>inflateInternal(inflater, R.layout.activity_widget_test, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWidgetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<ActivityWidgetTestBinding>inflateInternal(inflater, R.layout.activity_widget_test, null, false, component);
  }

  public static ActivityWidgetTestBinding bind(@NonNull View view) {
    // Unlike inflate, this does not create views. It wraps a tree that was already inflated from
    // activity_widget_test.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetTestBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type. This cast holds only when view is the root of
    // activity_widget_test.
    return (ActivityWidgetTestBinding)bind(component, view, R.layout.activity_widget_test);
  }
}
