/*
 * Gives typed access to the smart_speaker_service view tree through a RecyclerView and a
 * DeviceToolbar held in public final fields, with no binding variables. The concrete subclass maps
 * both views by id and hands them to the constructor. Overloads without a component argument fill
 * in DataBindingUtil's default component and forward to the deprecated ones, which pass the layout
 * id to ViewDataBinding.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.usermoudle.R;

/**
 * Data binding for smart_speaker_service.xml.
 */
public abstract class SmartSpeakerServiceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final com.galrador.toolbar.DeviceToolbar toolbar;

  /**
   * The argument order is recyclerView and then toolbar, matching slots 1 and 2 that the subclass
   * unpacks from its mapped array.
   */
  protected SmartSpeakerServiceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView recyclerView,
      com.galrador.toolbar.DeviceToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SmartSpeakerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartSpeakerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartSpeakerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartSpeakerServiceBinding>inflateInternal(inflater, R.layout.smart_speaker_service, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmartSpeakerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the root detached with its layout_
    // attributes not applied.
    return ViewDataBinding.<SmartSpeakerServiceBinding>inflateInternal(inflater, R.layout.smart_speaker_service, null, false, component);
  }

  public static SmartSpeakerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartSpeakerServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns to this class.
    return (SmartSpeakerServiceBinding)bind(component, view, R.layout.smart_speaker_service);
  }
}
