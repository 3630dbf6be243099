/*
 * Holds typed references to the views of the mine_account_mgt_activity layout and offers inflate
 * and bind factories that return its binding. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with the mine_account_mgt_activity layout id. Whoever
 * constructs the binding supplies every view to the constructor, which stores each in a final
 * field.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;
import com.galrador.view.CircleImageView;
import com.galrador.widget.eftoolbar.EFToolbar;

public abstract class MineAccountMgtActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView avatar;

  @NonNull
  public final TextView btnLogOut;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailArrow;

  @NonNull
  public final ImageView imgAvatarArrow;

  @NonNull
  public final ImageView imgBindFacebookArrow;

  @NonNull
  public final ImageView imgBindGoogleArrow;

  @NonNull
  public final ImageView imgBindWechatArrow;

  @NonNull
  public final ImageView imgNameArrow;

  @NonNull
  public final CircleImageView ivUserIcon;

  @NonNull
  public final ConstraintLayout llBindFacebook;

  @NonNull
  public final ConstraintLayout llBindGoogle;

  @NonNull
  public final ConstraintLayout llBindWechat;

  @NonNull
  public final ConstraintLayout llModifyName;

  @NonNull
  public final TextView region;

  @NonNull
  public final ImageView regionArrow;

  @NonNull
  public final RelativeLayout rlAccountCancellation;

  @NonNull
  public final RelativeLayout rlAvator;

  @NonNull
  public final RelativeLayout rlBindEmail;

  @NonNull
  public final RelativeLayout rlModifyPwd;

  @NonNull
  public final ConstraintLayout rlSelectRegion;

  @NonNull
  public final EFToolbar toolbar;

  @NonNull
  public final TextView tvBindFacebook;

  @NonNull
  public final TextView tvBindFacebookTip;

  @NonNull
  public final TextView tvBindGoogle;

  @NonNull
  public final TextView tvBindGoogleTip;

  @NonNull
  public final TextView tvBindWechat;

  @NonNull
  public final TextView tvBindWechatTip;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHasPwd;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvRegion;

  /**
   * Typed as a plain View rather than a TextView, so only View methods are available on it.
   */
  @NonNull
  public final View tvSettingsLine;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvUserName;

  public MineAccountMgtActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatar, TextView btnLogOut, TextView email, ImageView emailArrow,
      ImageView imgAvatarArrow, ImageView imgBindFacebookArrow, ImageView imgBindGoogleArrow,
      ImageView imgBindWechatArrow, ImageView imgNameArrow, CircleImageView ivUserIcon,
      ConstraintLayout llBindFacebook, ConstraintLayout llBindGoogle,
      ConstraintLayout llBindWechat, ConstraintLayout llModifyName, TextView region,
      ImageView regionArrow, RelativeLayout rlAccountCancellation, RelativeLayout rlAvator,
      RelativeLayout rlBindEmail, RelativeLayout rlModifyPwd, ConstraintLayout rlSelectRegion,
      EFToolbar toolbar, TextView tvBindFacebook, TextView tvBindFacebookTip, TextView tvBindGoogle,
      TextView tvBindGoogleTip, TextView tvBindWechat, TextView tvBindWechatTip, TextView tvEmail,
      TextView tvHasPwd, TextView tvNameTip, TextView tvRegion, View tvSettingsLine,
      TextView tvSettingsTitle, TextView tvUserName) {
    // _localFieldCount goes to ViewDataBinding as the number of observed fields; the assignments
    // below are the only writes to these final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnLogOut = btnLogOut;
    this.email = email;
    this.emailArrow = emailArrow;
    this.imgAvatarArrow = imgAvatarArrow;
    this.imgBindFacebookArrow = imgBindFacebookArrow;
    this.imgBindGoogleArrow = imgBindGoogleArrow;
    this.imgBindWechatArrow = imgBindWechatArrow;
    this.imgNameArrow = imgNameArrow;
    this.ivUserIcon = ivUserIcon;
    this.llBindFacebook = llBindFacebook;
    this.llBindGoogle = llBindGoogle;
    this.llBindWechat = llBindWechat;
    this.llModifyName = llModifyName;
    this.region = region;
    this.regionArrow = regionArrow;
    this.rlAccountCancellation = rlAccountCancellation;
    this.rlAvator = rlAvator;
    this.rlBindEmail = rlBindEmail;
    this.rlModifyPwd = rlModifyPwd;
    this.rlSelectRegion = rlSelectRegion;
    this.toolbar = toolbar;
    this.tvBindFacebook = tvBindFacebook;
    this.tvBindFacebookTip = tvBindFacebookTip;
    this.tvBindGoogle = tvBindGoogle;
    this.tvBindGoogleTip = tvBindGoogleTip;
    this.tvBindWechat = tvBindWechat;
    this.tvBindWechatTip = tvBindWechatTip;
    this.tvEmail = tvEmail;
    this.tvHasPwd = tvHasPwd;
    this.tvNameTip = tvNameTip;
    this.tvRegion = tvRegion;
    this.tvSettingsLine = tvSettingsLine;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Inflates with no parent and without attaching, through the overload that takes a component.
   */
  @NonNull
  public static MineAccountMgtActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root, which must then be non-null; a
   * non-null root also supplies the layout params for the inflated root view.
   */
  @NonNull
  public static MineAccountMgtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.mine_account_mgt_activity through ViewDataBinding.inflateInternal with the
   * given component, which may be null.
   */
  @NonNull
  @Deprecated
  public static MineAccountMgtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineAccountMgtActivityBinding>inflateInternal(inflater, R.layout.mine_account_mgt_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MineAccountMgtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching.
    return ViewDataBinding.<MineAccountMgtActivityBinding>inflateInternal(inflater, R.layout.mine_account_mgt_activity, null, false, component);
  }

  /**
   * Binds a view already inflated from the mine_account_mgt_activity layout, using the default
   * component.
   */
  public static MineAccountMgtActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineAccountMgtActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding found by
    // layout id.
    return (MineAccountMgtActivityBinding)bind(component, view, R.layout.mine_account_mgt_activity);
  }
}
