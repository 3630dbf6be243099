/*
 * Declares typed references to twelve views of layout act_select_device, including two
 * RecyclerViews, a ScrollView and an EcoToolbar, along with the static factories for its binding.
 * The inflate overloads without a component use DataBindingUtil.getDefaultComponent(). Those with
 * a component call inflateInternal with this layout. bind wraps a tree that was already inflated
 * from it. The constructor stores each view once in a final field.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.synchronous.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Data binding for act_select_device.xml.
 */
public abstract class ActSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRefresh;

  /**
   * Several sections, including this one and layoutJtEntrance, layoutEmpty and layoutAddWifi, are
   * typed only as View, so showing or hiding them needs no cast.
   */
  @NonNull
  public final View layoutThirdParty;

  @NonNull
  public final EcoToolbar titleBar;

  /**
   * rvBleDevice and rvManually are separate RecyclerViews, so each needs its own adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvBleDevice;

  @NonNull
  public final RecyclerView rvManually;

  @NonNull
  public final TextView tvAddManually;

  @NonNull
  public final TextView tvScanResult;

  @NonNull
  public final View layoutJtEntrance;

  @NonNull
  public final View layoutEmpty;

  /**
   * The ScrollView wraps part of the content, which matters when nesting the RecyclerViews'
   * scrolling.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View layoutAddWifi;

  @NonNull
  public final TextView tvAddSystem;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The twelve views
   * are stored in the order they are declared.
   */
  protected ActSelectDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvRefresh,
      View layoutThirdParty,
      EcoToolbar titleBar,
      RecyclerView rvBleDevice,
      RecyclerView rvManually,
      TextView tvAddManually,
      TextView tvScanResult,
      View layoutJtEntrance,
      View layoutEmpty,
      ScrollView scrollView,
      View layoutAddWifi,
      TextView tvAddSystem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRefresh = tvRefresh;
    this.layoutThirdParty = layoutThirdParty;
    this.titleBar = titleBar;
    this.rvBleDevice = rvBleDevice;
    this.rvManually = rvManually;
    this.tvAddManually = tvAddManually;
    this.tvScanResult = tvScanResult;
    this.layoutJtEntrance = layoutJtEntrance;
    this.layoutEmpty = layoutEmpty;
    this.scrollView = scrollView;
    this.layoutAddWifi = layoutAddWifi;
    this.tvAddSystem = tvAddSystem;
  }

  /**
   * attachToRoot true adds the inflated tree to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view comes back detached.
   */
  @NonNull
  public static ActSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with this layout id and the given component, and returns the binding
   * cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSelectDeviceBinding>inflateInternal(inflater, R.layout.act_select_device, root, attachToRoot, component);
  }

  /**
   * Equals the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActSelectDeviceBinding>inflateInternal(inflater, R.layout.act_select_device, null, false, component);
  }

  /**
   * Binds a view that was already inflated from act_select_device, using the default component.
   */
  public static ActSelectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. The cast assumes the view came from this layout.
    return (ActSelectDeviceBinding)bind(component, view, R.layout.act_select_device);
  }
}
