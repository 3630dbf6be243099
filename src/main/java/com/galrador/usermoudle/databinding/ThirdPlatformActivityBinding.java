/*
 * Gives typed access to the third_platform_activity view tree through a DeviceToolbar and a
 * RecyclerView held in public final fields, with no binding variables. A concrete subclass
 * supplies both views to the protected constructor. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass the layout id
 * to ViewDataBinding to inflate the tree or bind an existing view.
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

import com.galrador.toolbar.DeviceToolbar;
import com.galrador.usermoudle.R;

/**
 * Data binding for third_platform_activity.xml.
 */
public abstract class ThirdPlatformActivityBinding extends ViewDataBinding {
  @NonNull
  public final DeviceToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two view parameters have different types, so a subclass passing them in the wrong order
   * fails to compile rather than binding the wrong views.
   */
  protected ThirdPlatformActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      DeviceToolbar toolbar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ThirdPlatformActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdPlatformActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdPlatformActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThirdPlatformActivityBinding>inflateInternal(inflater, R.layout.third_platform_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ThirdPlatformActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree: with no parent and attachToRoot false, the root's layout_
    // attributes are not applied.
    return ViewDataBinding.<ThirdPlatformActivityBinding>inflateInternal(inflater, R.layout.third_platform_activity, null, false, component);
  }

  public static ThirdPlatformActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdPlatformActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast narrows the base
    // type that ViewDataBinding.bind returns.
    return (ThirdPlatformActivityBinding)bind(component, view, R.layout.third_platform_activity);
  }
}
