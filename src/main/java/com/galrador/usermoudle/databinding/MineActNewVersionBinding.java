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

import com.galrador.common.view.UpgradeProgressView;
import com.galrador.usermoudle.R;
import com.galrador.widget.eftoolbar.EFToolbar;

/**
 * Holds the views of mine_act_new_version, including the binding of the included check-fail
 * layout.
 */
public abstract class MineActNewVersionBinding extends ViewDataBinding {
  /**
   * This is the binding object of the included layout, not a View. Its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutAppNewVersionCheckFailBinding checkFailLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout versionInfoLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final TextView newVersionText;

  @NonNull
  public final TextView releaseNoteText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final EFToolbar toolbar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout upgradeTipLayout;

  @NonNull
  public final UpgradeProgressView upgradeProgress;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView versionNameText;

  /**
   * The parameter order differs from the field order, with divider last. A subclass must follow
   * the parameter order.
   */
  public MineActNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAppNewVersionCheckFailBinding checkFailLayout, ImageView statusIcon,
      LinearLayout versionInfoLayout, LinearLayout contentLayout, LinearLayout upgradeTipLayout,
      EFToolbar toolbar, TextView actionText, TextView currentVersionText,
      TextView newVersionText, TextView releaseNoteText, TextView sizeText, TextView tipText,
      TextView updateTimeText, TextView versionCodeText, TextView versionNameText,
      UpgradeProgressView upgradeProgress, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkFailLayout = checkFailLayout;
    this.divider = divider;
    this.statusIcon = statusIcon;
    this.versionInfoLayout = versionInfoLayout;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.currentVersionText = currentVersionText;
    this.newVersionText = newVersionText;
    this.releaseNoteText = releaseNoteText;
    this.sizeText = sizeText;
    this.toolbar = toolbar;
    this.tipText = tipText;
    this.upgradeTipLayout = upgradeTipLayout;
    this.upgradeProgress = upgradeProgress;
    this.updateTimeText = updateTimeText;
    this.versionCodeText = versionCodeText;
    this.versionNameText = versionNameText;
  }

  @NonNull
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is fixed to mine_act_new_version. The component is only forwarded.
    return ViewDataBinding.<MineActNewVersionBinding>inflateInternal(inflater, R.layout.mine_act_new_version, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without parent layout parameters.
    return ViewDataBinding.<MineActNewVersionBinding>inflateInternal(inflater, R.layout.mine_act_new_version, null, false, component);
  }

  /**
   * For a view already inflated from mine_act_new_version, using the default component.
   */
  public static MineActNewVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActNewVersionBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineActNewVersionBinding)bind(component, view, R.layout.mine_act_new_version);
  }
}
