/*
 * Abstract data-binding type for the activity_google_select_places layout. It holds typed
 * references to the layout's views: a search field, a map fragment container, a location button, a
 * results list, the selected-address texts, and the no-permission and network-error sections.
 * Static factories inflate the layout or bind an existing root view. All of them pass the layout
 * id to ViewDataBinding's inflateInternal or bind, using DataBindingUtil's default component
 * unless one is given. The concrete ActivityGoogleSelectPlacesBindingImpl supplies every view
 * through the constructor.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.common.R;
import com.galrador.edit.ClearableEditText;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widgetmodule.databinding.UserModuleCreditNetworkErrorLayoutBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityGoogleSelectPlacesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clCurSelectPlaceAddress;

  @NonNull
  public final Button ecoBtnSelectPlace;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final FragmentContainerView fcvMap;

  /**
   * A nested binding for an included layout rather than a plain View; its constructor parameter is
   * named llNetworkError.
   */
  @NonNull
  public final UserModuleCreditNetworkErrorLayoutBinding networkErrorLayout;

  @NonNull
  public final LinearLayout llNoPermission;

  @NonNull
  public final LinearLayout llSearchPlacesByName;

  @NonNull
  public final RecyclerView rvSearchPlaces;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoogleLogo;

  @NonNull
  public final TextView tvGoogleLogoLine;

  @NonNull
  public final TextView tvMainAddress;

  @NonNull
  public final TextView tvSubAddress;

  /**
   * Arguments are assigned by position, so a caller's argument order must match this parameter
   * order exactly; _localFieldCount is the number of observed local fields handed to
   * ViewDataBinding.
   */
  public ActivityGoogleSelectPlacesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clCurSelectPlaceAddress, Button ecoBtnSelectPlace,
      ClearableEditText etSearch, FloatingActionButton fabLocation, FragmentContainerView fcvMap,
      UserModuleCreditNetworkErrorLayoutBinding llNetworkError, LinearLayout llNoPermission,
      LinearLayout llSearchPlacesByName, RecyclerView rvSearchPlaces, EcoToolbar toolbar,
      TextView tvCancel, TextView tvGoogleLogo, TextView tvGoogleLogoLine, TextView tvMainAddress,
      TextView tvSubAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCurSelectPlaceAddress = clCurSelectPlaceAddress;
    this.ecoBtnSelectPlace = ecoBtnSelectPlace;
    this.etSearch = etSearch;
    this.fabLocation = fabLocation;
    this.fcvMap = fcvMap;
    this.networkErrorLayout = llNetworkError;
    this.llNoPermission = llNoPermission;
    this.llSearchPlacesByName = llSearchPlacesByName;
    this.rvSearchPlaces = rvSearchPlaces;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvGoogleLogo = tvGoogleLogo;
    this.tvGoogleLogoLine = tvGoogleLogoLine;
    this.tvMainAddress = tvMainAddress;
    this.tvSubAddress = tvSubAddress;
  }

  @NonNull
  public static ActivityGoogleSelectPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoogleSelectPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoogleSelectPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding type to
    // create; the caller's generic type decides the cast.
    return ViewDataBinding.<ActivityGoogleSelectPlacesBinding>inflateInternal(inflater, R.layout.activity_google_select_places, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGoogleSelectPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoogleSelectPlacesBinding>inflateInternal(inflater, R.layout.activity_google_select_places, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_google_select_places layout for the cast in
   * the component overload to succeed.
   */
  public static ActivityGoogleSelectPlacesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleSelectPlacesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGoogleSelectPlacesBinding)bind(component, view, R.layout.activity_google_select_places);
  }
}
