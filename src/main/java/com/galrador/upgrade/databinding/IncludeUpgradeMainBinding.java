/*
 * Abstract binding type for the main upgrade screen. It holds final references to 22 views found
 * by id, plus four extra names that point at four of those same views. The constructor stores each
 * view it is given, then copies confirmView, progressView, noticeText and tipText into
 * btnUpgradeConfirm, progressUpgrade, tvNoticeContent and tvUpgradeContent, so each pair always
 * refers to one object. The static inflate and bind overloads all resolve to the
 * include_upgrade_main layout id, and the shorter ones use DataBindingUtil's default component.
 */
package com.galrador.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.view.UpgradeProgressView;
import com.galrador.upgrade.R;

/**
 * Data binding for include_upgrade_main.xml.
 */
public abstract class IncludeUpgradeMainBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id btnUpgradeRetry, so the field name differs from the
   * view's id.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * Filled from slot 2, the view with id btnUpgradeConfirm.
   */
  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView explainText;

  /**
   * Typed as plain View, as are hintView, progressInfo, layoutUpgradeDetail, the two version tags
   * and layoutScheduleInfo. Callers therefore get only View methods, such as visibility, without a
   * cast.
   */
  @NonNull
  public final View failedInfo;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView noticeText;

  /**
   * Filled from slot 7, the view with id tvUpdateOffline.
   */
  @NonNull
  public final TextView offlineTip;

  @NonNull
  public final View progressInfo;

  /**
   * Filled from slot 9. The implementation casts that slot to UpgradeProgressView, so a different
   * view type at that id fails at construction.
   */
  @NonNull
  public final UpgradeProgressView progressView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final View layoutUpgradeDetail;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final View newVersionTag;

  @NonNull
  public final View currentVersionTag;

  @NonNull
  public final TextView btnScheduleUpgrade;

  @NonNull
  public final View layoutScheduleInfo;

  @NonNull
  public final TextView tvScheduleInfo;

  @NonNull
  public final TextView tvCancelSchedule;

  @NonNull
  public final TextView tvSkip;

  /** Same view as confirmView: the confirm button as WifiModuleUpgradeActivity names it. */
  @NonNull
  public final TextView btnUpgradeConfirm;

  /** Same view as progressView: the progress bar as WifiModuleUpgradeActivity names it. */
  @NonNull
  public final UpgradeProgressView progressUpgrade;

  /** Same view as noticeText: the notice text as WifiModuleUpgradeActivity names it. */
  @NonNull
  public final TextView tvNoticeContent;

  /** Same view as tipText: the release note text as WifiModuleUpgradeActivity names it. */
  @NonNull
  public final TextView tvUpgradeContent;

  /**
   * The view parameters arrive in slot order 1 to 22 of the implementation's mapped array. Adding
   * or reordering a view means changing the field, this list and that call together.
   */
  protected IncludeUpgradeMainBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView actionButton,
      TextView confirmView,
      TextView explainText,
      View failedInfo,
      View hintView,
      TextView noticeText,
      TextView offlineTip,
      View progressInfo,
      UpgradeProgressView progressView,
      TextView tipText,
      TextView versionText,
      TextView tvNoticeTitle,
      View layoutUpgradeDetail,
      TextView tvNewVersion,
      TextView tvCurrentVersion,
      View newVersionTag,
      View currentVersionTag,
      TextView btnScheduleUpgrade,
      View layoutScheduleInfo,
      TextView tvScheduleInfo,
      TextView tvCancelSchedule,
      TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.confirmView = confirmView;
    this.explainText = explainText;
    this.failedInfo = failedInfo;
    this.hintView = hintView;
    this.noticeText = noticeText;
    this.offlineTip = offlineTip;
    this.progressInfo = progressInfo;
    this.progressView = progressView;
    this.tipText = tipText;
    this.versionText = versionText;
    this.tvNoticeTitle = tvNoticeTitle;
    this.layoutUpgradeDetail = layoutUpgradeDetail;
    this.tvNewVersion = tvNewVersion;
    this.tvCurrentVersion = tvCurrentVersion;
    this.newVersionTag = newVersionTag;
    this.currentVersionTag = currentVersionTag;
    this.btnScheduleUpgrade = btnScheduleUpgrade;
    this.layoutScheduleInfo = layoutScheduleInfo;
    this.tvScheduleInfo = tvScheduleInfo;
    this.tvCancelSchedule = tvCancelSchedule;
    this.tvSkip = tvSkip;
    // These four assignments reuse the arguments already stored above, so an alias can never
    // differ from its partner.
    this.btnUpgradeConfirm = confirmView;
    this.progressUpgrade = progressView;
    this.tvNoticeContent = noticeText;
    this.tvUpgradeContent = tipText;
  }

  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUpgradeMainBinding>inflateInternal(inflater, R.layout.include_upgrade_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root gets no layout params from one and is not attached until
    // the caller adds it.
    return ViewDataBinding.<IncludeUpgradeMainBinding>inflateInternal(inflater, R.layout.include_upgrade_main, null, false, component);
  }

  public static IncludeUpgradeMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUpgradeMainBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of another type returned for this view makes the cast throw ClassCastException.
    return (IncludeUpgradeMainBinding)bind(component, view, R.layout.include_upgrade_main);
  }
}
