/*
 * Gives typed access to the pro_me_fragment_layout view tree: seventeen views as public final
 * fields and a MeViewModel variable held in mViewModel. The concrete subclass fills the fields
 * from the views it maps by id and implements setViewModel; getViewModel only reads back whatever
 * was last stored. The non-deprecated inflate and bind overloads supply DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout id to ViewDataBinding to
 * inflate the tree and create the subclass.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.MeViewModel;
import com.galrador.usermoudle.R;

/**
 * Data binding for pro_me_fragment_layout.xml, with the variable viewModel.
 */
public abstract class ProMeFragmentLayoutBinding extends ViewDataBinding {
  /**
   * The setting* fields are typed as plain View, so callers must cast before using any
   * widget-specific API.
   */
  @NonNull
  public final View settingCredits;

  @NonNull
  public final View settingWorkOrder;

  @NonNull
  public final View settingWarrantyCard;

  @NonNull
  public final View settingContact;

  @NonNull
  public final View settingSet;

  @NonNull
  public final View settingLanguage;

  @NonNull
  public final View settingSnHistory;

  @NonNull
  public final View settingAppUpdate;

  @NonNull
  public final View settingDeviceShare;

  @NonNull
  public final View settingAbout;

  @NonNull
  public final View settingNetworkCheck;

  /**
   * Every field is final and assigned once in the constructor, so it points at the view present
   * when the binding was built.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvEmail;

  @NonNull
  public final View settingUserInfo;

  @NonNull
  public final View settingHelpCenter;

  /**
   * Stays null until setViewModel is called, so getViewModel may return null.
   */
  @Bindable
  protected MeViewModel mViewModel;

  protected ProMeFragmentLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View settingCredits,
      View settingWorkOrder,
      View settingWarrantyCard,
      View settingContact,
      View settingSet,
      View settingLanguage,
      View settingSnHistory,
      View settingAppUpdate,
      View settingDeviceShare,
      View settingAbout,
      View settingNetworkCheck,
      com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.ImageView ivAvatar,
      android.widget.TextView tvName,
      android.widget.TextView tvEmail,
      View settingUserInfo,
      View settingHelpCenter) {
    // Arguments arrive in the order the subclass unpacks them from its mapped-view array; swapping
    // two View arguments would still compile but bind the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingCredits = settingCredits;
    this.settingWorkOrder = settingWorkOrder;
    this.settingWarrantyCard = settingWarrantyCard;
    this.settingContact = settingContact;
    this.settingSet = settingSet;
    this.settingLanguage = settingLanguage;
    this.settingSnHistory = settingSnHistory;
    this.settingAppUpdate = settingAppUpdate;
    this.settingDeviceShare = settingDeviceShare;
    this.settingAbout = settingAbout;
    this.settingNetworkCheck = settingNetworkCheck;
    this.appBar = appBar;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvEmail = tvEmail;
    this.settingUserInfo = settingUserInfo;
    this.settingHelpCenter = settingHelpCenter;
  }

  /**
   * Implemented by the subclass, which routes setVariable calls for the viewModel id here.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProMeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProMeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProMeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMeFragmentLayoutBinding>inflateInternal(inflater, R.layout.pro_me_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProMeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so layout_ attributes on the root element are not
    // applied.
    return ViewDataBinding.<ProMeFragmentLayoutBinding>inflateInternal(inflater, R.layout.pro_me_fragment_layout, null, false, component);
  }

  public static ProMeFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMeFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for an inflated view of this layout; the cast narrows the
    // base type that ViewDataBinding.bind returns.
    return (ProMeFragmentLayoutBinding)bind(component, view, R.layout.pro_me_fragment_layout);
  }
}
