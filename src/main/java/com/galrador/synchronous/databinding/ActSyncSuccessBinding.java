/*
 * Gives typed access to three views of act_sync_success, plus the static ways to get that binding.
 * Each inflate overload that takes no component fetches DataBindingUtil's default component and
 * ends in inflateInternal with R.layout.act_sync_success. bind does the same for a view that is
 * already inflated. The fields are set once, by the constructor that ActSyncSuccessBindingImpl
 * calls.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for act_sync_success.xml.
 */
public abstract class ActSyncSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDeviceSn;

  /**
   * _localFieldCount goes straight to ViewDataBinding; ActSyncSuccessBindingImpl passes 0.
   */
  protected ActSyncSuccessBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvDone,
      ImageView ivBack,
      TextView tvDeviceSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDone = tvDone;
    this.ivBack = ivBack;
    this.tvDeviceSn = tvDeviceSn;
  }

  @NonNull
  public static ActSyncSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSyncSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSyncSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActSyncSuccessBinding>inflateInternal(inflater, R.layout.act_sync_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActSyncSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_width and layout_height from the XML are not
    // applied until the view is added to one.
    return ViewDataBinding.<ActSyncSuccessBinding>inflateInternal(inflater, R.layout.act_sync_success, null, false, component);
  }

  public static ActSyncSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSyncSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this type because the layout id is fixed to act_sync_success.
    return (ActSyncSuccessBinding)bind(component, view, R.layout.act_sync_success);
  }
}
