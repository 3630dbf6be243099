package com.galrador.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.view.UpgradeProgressView;
import com.galrador.upgrade.R;

/**
 * Data binding for include_upgrade_main.xml.
 */
public abstract class IncludeUpgradeMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View confirmView;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final View failedInfo;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final View offlineTip;

  @NonNull
  public final View progressInfo;

  @NonNull
  public final UpgradeProgressView progressView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView versionText;

  protected IncludeUpgradeMainBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView actionButton,
      View confirmView,
      TextView explainText,
      View failedInfo,
      View hintView,
      TextView noticeText,
      View offlineTip,
      View progressInfo,
      UpgradeProgressView progressView,
      TextView tipText,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.confirmView = confirmView;
    this.explainText = explainText;
    this.failedInfo = failedInfo;
    this.hintView = hintView;
    this.noticeText = noticeText;
    this.offlineTip = offlineTip;
    this.progressInfo = progressInfo;
    this.progressView = progressView;
    this.tipText = tipText;
    this.versionText = versionText;
  }

  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeMainBinding>inflateInternal(inflater, R.layout.include_upgrade_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeMainBinding>inflateInternal(inflater, R.layout.include_upgrade_main, null, false, component);
  }

  public static IncludeUpgradeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeUpgradeMainBinding)bind(component, view, R.layout.include_upgrade_main);
  }
}
