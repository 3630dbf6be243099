/*
 * Abstract data-binding base for the version-check failure panel. It holds two views: the root
 * container and a TextView. Every inflate and bind overload resolves to a framework call with
 * R.layout.layout_app_new_version_check_fail. The overloads without a component argument fill in
 * DataBindingUtil's default and forward to the deprecated ones.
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
 * Data binding for layout_app_new_version_check_fail.xml.
 */
public abstract class LayoutAppNewVersionCheckFailBinding extends ViewDataBinding {
  /** The root: the panel shown when the version check failed. */
  @NonNull
  public final LinearLayout errorContainer;

  /**
   * A non-null TextView from the layout, set once in the constructor. Callers reach it directly
   * through this final field.
   */
  @NonNull
  public final TextView btnRetry;

  /**
   * Only the generated subclass calls this, after finding both views in the inflated tree. The
   * container and the TextView are stored as they are passed.
   */
  protected LayoutAppNewVersionCheckFailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout errorContainer,
      TextView btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.btnRetry = btnRetry;
  }

  @NonNull
  public static LayoutAppNewVersionCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the panel is added to root, or whether root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAppNewVersionCheckFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAppNewVersionCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAppNewVersionCheckFailBinding>inflateInternal(inflater, R.layout.layout_app_new_version_check_fail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAppNewVersionCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the panel is detached until the caller adds it to a view tree.
    return ViewDataBinding.<LayoutAppNewVersionCheckFailBinding>inflateInternal(inflater, R.layout.layout_app_new_version_check_fail, null, false, component);
  }

  public static LayoutAppNewVersionCheckFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppNewVersionCheckFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout. The cast narrows the general ViewDataBinding result to
    // this type.
    return (LayoutAppNewVersionCheckFailBinding)bind(component, view, R.layout.layout_app_new_version_check_fail);
  }
}
