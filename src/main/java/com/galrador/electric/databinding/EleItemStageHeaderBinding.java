/*
 * Declares the one typed view of the ele_item_stage_header layout, an EffectiveDatePickerView,
 * along with the static factories for it. Overloads without a component fetch DataBindingUtil's
 * default component and forward to deprecated overloads. Those pass the layout id to
 * ViewDataBinding for inflating or binding. EleItemStageHeaderBindingImpl provides the concrete
 * construction.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;
import com.galrador.electric.view.EffectiveDatePickerView;

/**
 * Data binding for ele_item_stage_header.xml.
 */
public abstract class EleItemStageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final EffectiveDatePickerView stageHeader;

  /**
   * Receives the date picker already found by the subclass, which passes 0 local fields.
   */
  protected EleItemStageHeaderBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EffectiveDatePickerView stageHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stageHeader = stageHeader;
  }

  @NonNull
  public static EleItemStageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleItemStageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleItemStageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by id and returns the binding associated with it.
    return ViewDataBinding.<EleItemStageHeaderBinding>inflateInternal(inflater, R.layout.ele_item_stage_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleItemStageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EleItemStageHeaderBinding>inflateInternal(inflater, R.layout.ele_item_stage_header, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static EleItemStageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleItemStageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-typed result of ViewDataBinding.bind to this class.
    return (EleItemStageHeaderBinding)bind(component, view, R.layout.ele_item_stage_header);
  }
}
