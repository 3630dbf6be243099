/*
 * Holds the views of the mine_act_new_version layout and creates its binding through inflate or
 * bind. The four inflate overloads and two bind overloads end in ViewDataBinding.inflateInternal
 * or bind with R.layout.mine_act_new_version. They pass DataBindingUtil.getDefaultComponent() when
 * no component is given. Whoever constructs the binding supplies every view, plus the included
 * layout's binding, to the constructor, which keeps each in a final field.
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

import com.galrador.common.view.UpgradeProgressView;
import com.galrador.usermoudle.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Holds the views of mine_act_new_version as NewVersionActivity names them, including the binding
 * of the included check-fail layout.
 */
public abstract class MineActNewVersionBinding extends ViewDataBinding {
  /**
   * The binding of the included check-fail layout (its error container and retry button), not a
   * View.
   */
  @NonNull
  public final LayoutAppNewVersionCheckFailBinding layoutError;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final LinearLayout layoutLatest;

  @NonNull
  public final LinearLayout layoutNewVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvUpdateNote;

  @NonNull
  public final TextView tvNetworkHint;

  @NonNull
  public final UpgradeProgressView downloadProgress;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnInstall;

  /**
   * A view of its own, separate from the retry button inside layoutError, so handlers set on one
   * do not reach the other.
   */
  @NonNull
  public final TextView btnRetry;

  public MineActNewVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAppNewVersionCheckFailBinding layoutError,
      EcoToolbar titleBar,
      LinearLayout layoutLoading,
      ImageView ivLoading,
      LinearLayout layoutContent,
      TextView tvCurrentVersion,
      LinearLayout layoutLatest,
      LinearLayout layoutNewVersion,
      TextView tvNewVersion,
      TextView tvUpdateNote,
      TextView tvNetworkHint,
      UpgradeProgressView downloadProgress,
      TextView btnDownload,
      TextView btnInstall,
      TextView btnRetry) {
    // _localFieldCount is passed to ViewDataBinding as the number of observed fields; each
    // following assignment is the only write to its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutError = layoutError;
    this.titleBar = titleBar;
    this.layoutLoading = layoutLoading;
    this.ivLoading = ivLoading;
    this.layoutContent = layoutContent;
    this.tvCurrentVersion = tvCurrentVersion;
    this.layoutLatest = layoutLatest;
    this.layoutNewVersion = layoutNewVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvUpdateNote = tvUpdateNote;
    this.tvNetworkHint = tvNetworkHint;
    this.downloadProgress = downloadProgress;
    this.btnDownload = btnDownload;
    this.btnInstall = btnInstall;
    this.btnRetry = btnRetry;
  }

  @NonNull
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching needs a non-null root; a non-null root also supplies the layout params for the
    // inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; inflateInternal inflates R.layout.mine_act_new_version and
    // returns its binding.
    return ViewDataBinding.<MineActNewVersionBinding>inflateInternal(inflater, R.layout.mine_act_new_version, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MineActNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineActNewVersionBinding>inflateInternal(inflater, R.layout.mine_act_new_version, null, false, component);
  }

  public static MineActNewVersionBinding bind(@NonNull View view) {
    // The view must already be inflated from R.layout.mine_act_new_version; the default component
    // is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActNewVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding found by
    // layout id.
    return (MineActNewVersionBinding)bind(component, view, R.layout.mine_act_new_version);
  }
}
