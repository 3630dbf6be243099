/*
 * Declares the views of the account page and its viewModel variable, plus static factories that
 * inflate or bind me_fragment_layout through ViewDataBinding. Twenty-three views arrive from the
 * subclass through the constructor, and nine more are fetched from the root by id inside the
 * constructor itself, after the super call. All inflate overloads end in inflateInternal and all
 * bind overloads in ViewDataBinding.bind, using the default binding component unless one is given.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.MeViewModel;
import com.galrador.usermoudle.R;
import com.galrador.view.CircleImageView;
import com.galrador.view.SettingItemView;
import com.galrador.view.banner.BannerView;
import com.youth.banner.Banner;

/**
 * Data binding for me_fragment_layout.xml, with the variable viewModel.
 */
public abstract class MeFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  /**
   * A CircleImageView rather than a plain ImageView, so code that sets the user picture works with
   * that type.
   */
  @NonNull
  public final CircleImageView ivUserIcon;

  @NonNull
  public final LinearLayout llDeviceSharing;

  @NonNull
  public final LinearLayout llNonCnRegion;

  @NonNull
  public final LinearLayout llMineFunction;

  @NonNull
  public final LinearLayout llWarranty;

  /**
   * A BannerView, separate from the Banner held in banner below; each has its own id and its own
   * type.
   */
  @NonNull
  public final BannerView meBannerView;

  @NonNull
  public final SettingItemView settingAppRate;

  @NonNull
  public final SettingItemView settingVersion;

  @NonNull
  public final SettingItemView settingMessages;

  @NonNull
  public final SettingItemView settingEnergyReport;

  @NonNull
  public final SettingItemView settingHelpCenter;

  @NonNull
  public final SettingItemView settingMore;

  @NonNull
  public final SettingItemView settingPrivacy;

  @NonNull
  public final SettingItemView settingSn;

  @NonNull
  public final SettingItemView settingSubscription;

  /**
   * A ConstraintLayout, not a SettingItemView like the entries around it, so SettingItemView
   * methods do not apply to it.
   */
  @NonNull
  public final ConstraintLayout settingUserInfo;

  @NonNull
  public final SettingItemView silentUpgradeItem;

  @NonNull
  public final SettingItemView smartSpeakerService;

  @NonNull
  public final SettingItemView thirdPart;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed only as View, so any call beyond the View API needs a cast.
   */
  @NonNull
  public final View vSmartSpeakerService;

  // Views of the page that carry no binding expression: looked up by id.
  @NonNull
  public final SettingItemView settingContact;

  @NonNull
  public final SettingItemView settingAppUpdate;

  @NonNull
  public final SettingItemView settingSnHistory;

  @NonNull
  public final LinearLayout entranceLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View pointCenter;

  @NonNull
  public final View deviceSharing;

  @NonNull
  public final View warrantyRegistration;

  /**
   * A separate ImageView from ivUserIcon, found under R.id.userAvator.
   */
  @NonNull
  public final ImageView userAvator;

  /**
   * Holds the last value given to setViewModel; getViewModel returns it unchanged, and it is null
   * until one is set.
   */
  @Bindable
  protected MeViewModel mViewModel;

  /**
   * The subclass must pass its mapped views in exactly this order; swapping two arguments of the
   * same type would still compile but bind the wrong view to a field.
   */
  protected MeFragmentLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivNext,
      CircleImageView ivUserIcon,
      LinearLayout llDeviceSharing,
      LinearLayout llNonCnRegion,
      LinearLayout llMineFunction,
      LinearLayout llWarranty,
      BannerView meBannerView,
      SettingItemView settingAppRate,
      SettingItemView settingVersion,
      SettingItemView settingMessages,
      SettingItemView settingEnergyReport,
      SettingItemView settingHelpCenter,
      SettingItemView settingMore,
      SettingItemView settingPrivacy,
      SettingItemView settingSn,
      SettingItemView settingSubscription,
      ConstraintLayout settingUserInfo,
      SettingItemView silentUpgradeItem,
      SettingItemView smartSpeakerService,
      SettingItemView thirdPart,
      TextView tvUserContent,
      TextView tvUserName,
      View vSmartSpeakerService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivUserIcon = ivUserIcon;
    this.llDeviceSharing = llDeviceSharing;
    this.llNonCnRegion = llNonCnRegion;
    this.llMineFunction = llMineFunction;
    this.llWarranty = llWarranty;
    this.meBannerView = meBannerView;
    this.settingAppRate = settingAppRate;
    this.settingVersion = settingVersion;
    this.settingMessages = settingMessages;
    this.settingEnergyReport = settingEnergyReport;
    this.settingHelpCenter = settingHelpCenter;
    this.settingMore = settingMore;
    this.settingPrivacy = settingPrivacy;
    this.settingSn = settingSn;
    this.settingSubscription = settingSubscription;
    this.settingUserInfo = settingUserInfo;
    this.silentUpgradeItem = silentUpgradeItem;
    this.smartSpeakerService = smartSpeakerService;
    this.thirdPart = thirdPart;
    this.tvUserContent = tvUserContent;
    this.tvUserName = tvUserName;
    this.vSmartSpeakerService = vSmartSpeakerService;
    // findViewById searches _root and its descendants for the first view with this id, and the
    // assignment casts the result to the field's type, so a view of another type under this id
    // throws ClassCastException during construction.
    this.settingContact = _root.findViewById(R.id.setting_contact);
    this.settingAppUpdate = _root.findViewById(R.id.setting_app_update);
    this.settingSnHistory = _root.findViewById(R.id.setting_sn_history);
    this.entranceLayout = _root.findViewById(R.id.entranceLayout);
    this.banner = _root.findViewById(R.id.banner);
    this.pointCenter = _root.findViewById(R.id.pointCenter);
    this.deviceSharing = _root.findViewById(R.id.deviceSharing);
    this.warrantyRegistration = _root.findViewById(R.id.warrantyRegistration);
    this.userAvator = _root.findViewById(R.id.userAvator);
  }

  /**
   * Implemented by the concrete subclass, which decides what setting the view model triggers.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, as the overload taking a component does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument lets a caller supply its own binding adapters instead of the default
    // ones.
    return ViewDataBinding.<MeFragmentLayoutBinding>inflateInternal(inflater, R.layout.me_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeFragmentLayoutBinding>inflateInternal(inflater, R.layout.me_fragment_layout, null, false, component);
  }

  public static MeFragmentLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view of me_fragment_layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from me_fragment_layout, the layout id passed here.
    return (MeFragmentLayoutBinding)bind(component, view, R.layout.me_fragment_layout);
  }
}
