/*
 * Holds the activity_about views as public final fields, filled once by a subclass through the
 * constructor. The inflate overloads all reach ViewDataBinding.inflateInternal and the bind
 * overloads ViewDataBinding.bind, each with R.layout.activity_about, and the forms without a
 * component supply DataBindingUtil.getDefaultComponent(). Callers get the generated subclass back,
 * typed as this class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_about.xml.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout websiteLayout;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final TextView tvSupportContact;

  /**
   * This and the next seven ImageView fields each hold the view with the matching id.
   */
  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final ImageView ivDouyin;

  @NonNull
  public final ImageView ivXiaohongshu;

  @NonNull
  public final ImageView ivBilibili;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as EFToolbar, so the titleBar element must be one for the subclass's cast to work.
   */
  @NonNull
  public final com.galrador.widget.eftoolbar.EFToolbar titleBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final ImageView ivSupportAction;

  /**
   * Takes the eighteen views in the same order as the fields; the subclass passes them in that
   * order from its bindings array.
   */
  protected ActivityAboutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout websiteLayout,
      TextView tvWebsite,
      LinearLayout supportLayout,
      TextView tvSupportContact,
      ImageView ivFacebook,
      ImageView ivTwitter,
      ImageView ivInstagram,
      ImageView ivYoutube,
      ImageView ivDouyin,
      ImageView ivXiaohongshu,
      ImageView ivBilibili,
      ImageView ivWechat,
      ImageView ivLogo,
      TextView tvAgreement,
      TextView tvVersion,
      com.galrador.widget.eftoolbar.EFToolbar titleBar,
      TextView tvAppName,
      ImageView ivSupportAction) {
    // _localFieldCount tells the base class how many observable fields to track listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.websiteLayout = websiteLayout;
    this.tvWebsite = tvWebsite;
    this.supportLayout = supportLayout;
    this.tvSupportContact = tvSupportContact;
    this.ivFacebook = ivFacebook;
    this.ivTwitter = ivTwitter;
    this.ivInstagram = ivInstagram;
    this.ivYoutube = ivYoutube;
    this.ivDouyin = ivDouyin;
    this.ivXiaohongshu = ivXiaohongshu;
    this.ivBilibili = ivBilibili;
    this.ivWechat = ivWechat;
    this.ivLogo = ivLogo;
    this.tvAgreement = tvAgreement;
    this.tvVersion = tvVersion;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.ivSupportAction = ivSupportAction;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, which is null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_about under root as attachToRoot says and hands the tree
    // to DataBindingUtil to build its binding.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // Binds a tree already inflated from activity_about; view must be its root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind's ViewDataBinding to this class.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
