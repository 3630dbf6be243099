/*
 * Declares the data-binding type for the cancellation-reasons screen, exposing its toolbar, submit
 * button, free-text reason field and radio group of reasons. It has no variables. The static
 * inflate and bind overloads produce the subclass registered for this layout, which passes the
 * views in through the protected constructor.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for mine_reasons_cancellation_activity.xml.
 */
public abstract class MineReasonsCancellationActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final Button btnSubmit;

  /**
   * Bound to R.id.et_user_reasons in the subclass, an id whose spelling differs from this field's
   * name.
   */
  @NonNull
  public final EditText etUserReasons;

  @NonNull
  public final android.widget.RadioGroup rgReasons;

  /**
   * Views arrive in the subclass's bindings-array order: toolbar, button, edit text, radio group.
   */
  protected MineReasonsCancellationActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      Button btnSubmit,
      EditText etUserReasons,
      android.widget.RadioGroup rgReasons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.btnSubmit = btnSubmit;
    this.etUserReasons = etUserReasons;
    this.rgReasons = rgReasons;
  }

  @NonNull
  public static MineReasonsCancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineReasonsCancellationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineReasonsCancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and lets DataBindingUtil create the matching
    // binding.
    return ViewDataBinding.<MineReasonsCancellationActivityBinding>inflateInternal(inflater, R.layout.mine_reasons_cancellation_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineReasonsCancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineReasonsCancellationActivityBinding>inflateInternal(inflater, R.layout.mine_reasons_cancellation_activity, null, false, component);
  }

  public static MineReasonsCancellationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineReasonsCancellationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type; the base-class lookup is keyed by this layout id.
    return (MineReasonsCancellationActivityBinding)bind(component, view, R.layout.mine_reasons_cancellation_activity);
  }
}
