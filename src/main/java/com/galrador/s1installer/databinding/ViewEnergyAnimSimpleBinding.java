/*
 * Declares the data-binding type for the simple energy-flow view: twenty-eight non-null view
 * fields, set once through the protected constructor that a concrete subclass calls. Each inflate
 * overload funnels into ViewDataBinding.inflateInternal with this layout's id. Each bind overload
 * funnels into ViewDataBinding.bind. Both use DataBindingUtil's default component unless one is
 * given, and the library's result comes back as this type. The fields cover six images, six Lottie
 * animations, two linear layouts and fourteen text views.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.s1installer.R;

/**
 * Data binding for view_energy_anim_simple.xml.
 */
public abstract class ViewEnergyAnimSimpleBinding extends ViewDataBinding {
  /**
   * Fields run in alphabetical order by name, matching the constructor's parameters. A new view
   * goes at its sorted place in the fields, the parameters and the assignments alike.
   */
  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivGridOffline;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final ImageView ivSolar;

  @NonNull
  public final LottieAnimationView lavBatteryIn;

  @NonNull
  public final LottieAnimationView lavBatteryOut;

  @NonNull
  public final LottieAnimationView lavGridIn;

  @NonNull
  public final LottieAnimationView lavGridOut;

  @NonNull
  public final LottieAnimationView lavLoad;

  @NonNull
  public final LottieAnimationView lavSolar;

  @NonNull
  public final LinearLayout llBatData;

  @NonNull
  public final LinearLayout llSingleModule;

  @NonNull
  public final TextView tvBatPreconditioning;

  @NonNull
  public final TextView tvBatPwr;

  @NonNull
  public final TextView tvBatSoc;

  @NonNull
  public final TextView tvBatState;

  /**
   * Typed as AppCompatTextView, unlike the other text views, so its AppCompat-only methods need no
   * cast.
   */
  @NonNull
  public final AppCompatTextView tvDeviceLiveStatus;

  @NonNull
  public final TextView tvGridPwr;

  @NonNull
  public final TextView tvGridState;

  @NonNull
  public final TextView tvHomePwr;

  @NonNull
  public final TextView tvHomeState;

  @NonNull
  public final TextView tvModuleHelpLine;

  @NonNull
  public final TextView tvModuleName;

  @NonNull
  public final TextView tvModulePwr;

  @NonNull
  public final TextView tvSolarPwr;

  @NonNull
  public final TextView tvSolarState;

  /**
   * Parameters are positional: two views of the same type swapped at the call site still compile
   * but bind the wrong view.
   */
  protected ViewEnergyAnimSimpleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivBattery,
      ImageView ivGrid,
      ImageView ivGridOffline,
      ImageView ivHome,
      ImageView ivOffline,
      ImageView ivSolar,
      LottieAnimationView lavBatteryIn,
      LottieAnimationView lavBatteryOut,
      LottieAnimationView lavGridIn,
      LottieAnimationView lavGridOut,
      LottieAnimationView lavLoad,
      LottieAnimationView lavSolar,
      LinearLayout llBatData,
      LinearLayout llSingleModule,
      TextView tvBatPreconditioning,
      TextView tvBatPwr,
      TextView tvBatSoc,
      TextView tvBatState,
      AppCompatTextView tvDeviceLiveStatus,
      TextView tvGridPwr,
      TextView tvGridState,
      TextView tvHomePwr,
      TextView tvHomeState,
      TextView tvModuleHelpLine,
      TextView tvModuleName,
      TextView tvModulePwr,
      TextView tvSolarPwr,
      TextView tvSolarState) {
    // The superclass keeps the binding component, the root view and the count of observable local
    // fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBattery = ivBattery;
    this.ivGrid = ivGrid;
    this.ivGridOffline = ivGridOffline;
    this.ivHome = ivHome;
    this.ivOffline = ivOffline;
    this.ivSolar = ivSolar;
    this.lavBatteryIn = lavBatteryIn;
    this.lavBatteryOut = lavBatteryOut;
    this.lavGridIn = lavGridIn;
    this.lavGridOut = lavGridOut;
    this.lavLoad = lavLoad;
    this.lavSolar = lavSolar;
    this.llBatData = llBatData;
    this.llSingleModule = llSingleModule;
    this.tvBatPreconditioning = tvBatPreconditioning;
    this.tvBatPwr = tvBatPwr;
    this.tvBatSoc = tvBatSoc;
    this.tvBatState = tvBatState;
    this.tvDeviceLiveStatus = tvDeviceLiveStatus;
    this.tvGridPwr = tvGridPwr;
    this.tvGridState = tvGridState;
    this.tvHomePwr = tvHomePwr;
    this.tvHomeState = tvHomeState;
    this.tvModuleHelpLine = tvModuleHelpLine;
    this.tvModuleName = tvModuleName;
    this.tvModulePwr = tvModulePwr;
    this.tvSolarPwr = tvSolarPwr;
    this.tvSolarState = tvSolarState;
  }

  @NonNull
  public static ViewEnergyAnimSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload, so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEnergyAnimSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnergyAnimSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into root, attached or not per attachToRoot, and returns the binding
    // built for it.
    return ViewDataBinding.<ViewEnergyAnimSimpleBinding>inflateInternal(inflater, R.layout.view_energy_anim_simple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewEnergyAnimSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false, so the inflated view has no parent and its layout params are
    // not resolved against one.
    return ViewDataBinding.<ViewEnergyAnimSimpleBinding>inflateInternal(inflater, R.layout.view_energy_anim_simple, null, false, component);
  }

  public static ViewEnergyAnimSimpleBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEnergyAnimSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout's id; the cast narrows the library's ViewDataBinding
    // result to this type.
    return (ViewEnergyAnimSimpleBinding)bind(component, view, R.layout.view_energy_anim_simple);
  }
}
