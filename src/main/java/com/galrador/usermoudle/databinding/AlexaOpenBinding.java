/*
 * Inflates or binds the alexa_open layout as a data binding; each overload ends in a
 * ViewDataBinding call tied to R.layout.alexa_open.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for alexa_open.xml.
 */
public abstract class AlexaOpenBinding extends ViewDataBinding {
  /**
   * Subclasses pass a local field count; the shown implementation passes 0.
   */
  protected AlexaOpenBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlexaOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlexaOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlexaOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<AlexaOpenBinding>inflateInternal(inflater, R.layout.alexa_open, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlexaOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlexaOpenBinding>inflateInternal(inflater, R.layout.alexa_open, null, false, component);
  }

  public static AlexaOpenBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlexaOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding that bind produces for this view and R.layout.alexa_open.
    return (AlexaOpenBinding)bind(component, view, R.layout.alexa_open);
  }
}
