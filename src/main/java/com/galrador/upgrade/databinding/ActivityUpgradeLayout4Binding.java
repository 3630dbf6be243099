/*
 * Holds the views of the activity_upgrade_layout_4 upgrade screen as final fields. These are a
 * back image, a history text view, a title include, and five included content bindings whose names
 * pair with the five UiMode values. The constructor also copies two of the references into alias
 * fields, so code using either name reaches the same objects. The inflate and bind overloads go
 * through DataBindingUtil's default component to ViewDataBinding with
 * R.layout.activity_upgrade_layout_4.
 */
package com.galrador.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.upgrade.R;

/**
 * Data binding for activity_upgrade_layout_4.xml.
 */
public abstract class ActivityUpgradeLayout4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final IncludeUpgradeGetVersionFailBinding getVersionFailLayout;

  @NonNull
  public final IncludeUpgradeLoadingBinding loadingLayout;

  @NonNull
  public final IncludeUpgradeMainBinding mainLayout;

  @NonNull
  public final IncludeUpgradeNoNetworkBinding noNetworkLayout;

  @NonNull
  public final IncludeUpgradeUpToDateBinding upToDateLayout;

  /**
   * The title include sits apart from the five content includes above; its name has no matching
   * UiMode value.
   */
  @NonNull
  public final IncludeUpgradeTitleBinding layoutTitle;

  @NonNull
  public final TextView btnHistory;

  /** Same view as backButton, under its layout id (WifiModuleUpgradeActivity's name). */
  @NonNull
  public final ImageView ivBack;

  /** Same binding as mainLayout, under the name WifiModuleUpgradeActivity uses. */
  @NonNull
  public final IncludeUpgradeMainBinding layoutUpgradeContent;

  /**
   * The parameter order decides which object lands in which field, so a subclass must pass the
   * views in exactly this order.
   */
  protected ActivityUpgradeLayout4Binding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backButton,
      IncludeUpgradeGetVersionFailBinding getVersionFailLayout,
      IncludeUpgradeLoadingBinding loadingLayout,
      IncludeUpgradeMainBinding mainLayout,
      IncludeUpgradeNoNetworkBinding noNetworkLayout,
      IncludeUpgradeUpToDateBinding upToDateLayout,
      IncludeUpgradeTitleBinding layoutTitle,
      TextView btnHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.getVersionFailLayout = getVersionFailLayout;
    this.loadingLayout = loadingLayout;
    this.mainLayout = mainLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.upToDateLayout = upToDateLayout;
    this.layoutTitle = layoutTitle;
    this.btnHistory = btnHistory;
    // The aliases have no parameters of their own and are assigned only here, after the originals,
    // so a subclass passes each view once and both names hold the same reference.
    this.ivBack = backButton;
    this.layoutUpgradeContent = mainLayout;
  }

  @NonNull
  public static ActivityUpgradeLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpgradeLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, while the two-argument form below always
    // passes a null root and false.
    return ViewDataBinding.<ActivityUpgradeLayout4Binding>inflateInternal(inflater, R.layout.activity_upgrade_layout_4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpgradeLayout4Binding>inflateInternal(inflater, R.layout.activity_upgrade_layout_4, null, false, component);
  }

  public static ActivityUpgradeLayout4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpgradeLayout4Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a plain ViewDataBinding for this layout id, so the result is
    // cast to this type.
    return (ActivityUpgradeLayout4Binding)bind(component, view, R.layout.activity_upgrade_layout_4);
  }
}
