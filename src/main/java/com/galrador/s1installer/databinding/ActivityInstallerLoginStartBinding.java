/*
 * Declares the abstract data-binding holder for the installer login start layout, with final
 * fields for its checkbox, images, container, texts and dividers. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and bind ends in ViewDataBinding's bind
 * with the same id. The undeprecated overloads differ from the deprecated ones only in supplying
 * DataBindingUtil's default component. The constructor passes the component, root and count to
 * ViewDataBinding and stores the views it is given.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.s1installer.R;

public abstract class ActivityInstallerLoginStartBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerSecond;

  /**
   * Unlike the view-binding classes, this constructor does no lookup or null check of its own;
   * each view is stored exactly as passed.
   */
  public ActivityInstallerLoginStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ImageView ivIcon, ImageView ivArrow,
      ImageView ivBackground, LinearLayout llContainer, TextView tvTitle, TextView tvSubtitle,
      TextView tvAgreement, TextView tvPrivacy, TextView tvTerms, TextView tvButtonText,
      View viewDivider, View viewDividerSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.ivIcon = ivIcon;
    this.ivArrow = ivArrow;
    this.ivBackground = ivBackground;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.tvButtonText = tvButtonText;
    this.viewDivider = viewDivider;
    this.viewDividerSecond = viewDividerSecond;
  }

  @NonNull
  public static ActivityInstallerLoginStartBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes through the deprecated two-argument form, which passes a null parent and false for
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInstallerLoginStartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInstallerLoginStartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result of inflateInternal is cast to this type. With a null parent and attach false, the
    // new root is not added to any view group.
    return (ActivityInstallerLoginStartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_installer_login_start, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInstallerLoginStartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Here the caller's parent and attach flag are handed to inflateInternal unchanged, along with
    // the layout id and component.
    return (ActivityInstallerLoginStartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_installer_login_start, parent, attachToParent, component);
  }

  public static ActivityInstallerLoginStartBinding bind(@NonNull View view) {
    // The default component is fetched on each call and passed to the deprecated overload, which
    // does the actual lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstallerLoginStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for the given view from ViewDataBinding's bind, keyed by this layout's id,
    // and casts it to this type.
    return (ActivityInstallerLoginStartBinding)bind(component, view, R.layout.activity_installer_login_start);
  }
}
