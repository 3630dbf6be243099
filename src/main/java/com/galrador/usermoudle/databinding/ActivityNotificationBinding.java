/*
 * Typed binding for the activity_notification layout. It exposes a nested
 * ActivityNotificationContentBinding, an EcoToolbar and a SmartRefreshLayout as final fields set
 * once in the constructor. Static factories inflate or bind the layout. They fill in
 * DataBindingUtil.getDefaultComponent() when none is passed and route through deprecated overloads
 * into inflateInternal or ViewDataBinding.bind.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_notification.xml.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  /**
   * This is a binding, not a view, so the included content layout's own views are reached through
   * it.
   */
  @NonNull
  public final ActivityNotificationContentBinding content;

  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Arguments follow the subclass's slot order, 1 to 3.
   */
  protected ActivityNotificationBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ActivityNotificationContentBinding content,
      com.galrador.toolbar.EcoToolbar titleBar,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    // Fields are assigned only after the superclass constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the new tree is added under root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, so the result is not attached.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from activity_notification; another layout's binding fails
    // the cast.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
