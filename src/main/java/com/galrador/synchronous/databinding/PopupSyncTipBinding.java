/*
 * Gives typed access to the popup_sync_tip layout and keeps direct references to three of its text
 * views, so callers can set title, subtitle and message text directly. The views reach the
 * constructor from a subclass that takes them from the mapped hierarchy. The static factories
 * either inflate the layout via inflateInternal or wrap an existing view via ViewDataBinding.bind,
 * both keyed on R.layout.popup_sync_tip.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for popup_sync_tip.xml.
 */
public abstract class PopupSyncTipBinding extends ViewDataBinding {
  /**
   * Each field is final and is set once in the constructor, so it keeps pointing at the same view
   * for the binding's lifetime.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvMessage;

  /**
   * All three views share the TextView type, so the argument order alone decides which field gets
   * which view; swapping two would still compile and mislabel them.
   */
  protected PopupSyncTipBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvTitle,
      TextView tvSubtitle,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvMessage = tvMessage;
  }

  /**
   * Supplies the default component, possibly null, and forwards to the four-argument overload.
   */
  @NonNull
  public static PopupSyncTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, leaving placement to the caller.
   */
  @NonNull
  public static PopupSyncTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The popup_sync_tip id tells inflateInternal to return a binding with its three text fields
   * filled.
   */
  @Deprecated
  @NonNull
  public static PopupSyncTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupSyncTipBinding>inflateInternal(inflater, R.layout.popup_sync_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupSyncTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupSyncTipBinding>inflateInternal(inflater, R.layout.popup_sync_tip, null, false, component);
  }

  /**
   * Valid only for a view inflated from popup_sync_tip; the deprecated overload casts the result
   * to this type.
   */
  public static PopupSyncTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSyncTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupSyncTipBinding)bind(component, view, R.layout.popup_sync_tip);
  }
}
