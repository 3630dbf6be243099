/*
 * Gives typed entry points for inflating or binding the layout ele_layout_effective_season. Each
 * inflate overload reaches inflateInternal with this layout id, and each bind overload reaches the
 * base bind with it. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor only forwards the component,
 * root and observed-field count to the base class.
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

/**
 * Data binding for ele_layout_effective_season.xml.
 */
public abstract class EleLayoutEffectiveSeasonBinding extends ViewDataBinding {
  protected EleLayoutEffectiveSeasonBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EleLayoutEffectiveSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot is ignored and the view gets no layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EleLayoutEffectiveSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EleLayoutEffectiveSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EleLayoutEffectiveSeasonBinding>inflateInternal(inflater, R.layout.ele_layout_effective_season, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EleLayoutEffectiveSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches; placing the root is up to the caller.
    return ViewDataBinding.<EleLayoutEffectiveSeasonBinding>inflateInternal(inflater, R.layout.ele_layout_effective_season, null, false, component);
  }

  public static EleLayoutEffectiveSeasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleLayoutEffectiveSeasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (EleLayoutEffectiveSeasonBinding)bind(component, view, R.layout.ele_layout_effective_season);
  }
}
