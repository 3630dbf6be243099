/*
 * Binds the upgrade content detail layout and holds its five text views and back image as final
 * fields, set once in the constructor. The inflate and bind overloads without a component argument
 * add DataBindingUtil's default component. They then call the deprecated overloads, which inflate
 * or bind R.layout.activity_upgrade_content_detail through ViewDataBinding.
 * ActivityUpgradeContentDetailBindingImpl extends this class and supplies the views.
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
 * Data binding for activity_upgrade_content_detail.xml.
 */
public abstract class ActivityUpgradeContentDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvCurVersion;

  @NonNull
  public final TextView tvNoteDetail;

  @NonNull
  public final TextView wifiHint;

  @NonNull
  public final TextView wifiHintDesc;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each view arrives as its own parameter, in the same order the Impl reads slots 1 to 6, so
   * reordering them means changing the Impl's casts too.
   */
  protected ActivityUpgradeContentDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvNewVersion,
      TextView tvCurVersion,
      TextView tvNoteDetail,
      TextView wifiHint,
      TextView wifiHintDesc,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNewVersion = tvNewVersion;
    this.tvCurVersion = tvCurVersion;
    this.tvNoteDetail = tvNoteDetail;
    this.wifiHint = wifiHint;
    this.wifiHintDesc = wifiHintDesc;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityUpgradeContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpgradeContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater: when attachToRoot is true, the inflated
    // view is added to root.
    return ViewDataBinding.<ActivityUpgradeContentDetailBinding>inflateInternal(inflater, R.layout.activity_upgrade_content_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and attachToRoot false, so nothing is attached.
    return ViewDataBinding.<ActivityUpgradeContentDetailBinding>inflateInternal(inflater, R.layout.activity_upgrade_content_detail, null, false, component);
  }

  public static ActivityUpgradeContentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpgradeContentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a plain ViewDataBinding for this layout id, so the result is
    // cast to this type.
    return (ActivityUpgradeContentDetailBinding)bind(component, view, R.layout.activity_upgrade_content_detail);
  }
}
