/*
 * Exposes the views of common_backup_reserve_card_view as public final fields: a
 * BackupProgressView and six TextViews. The protected constructor assigns them once, and
 * CommonBackupReserveCardViewBindingImpl calls it with the views it mapped. Every static inflate
 * and bind method resolves to ViewDataBinding with R.layout.common_backup_reserve_card_view. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(), while the deprecated
 * ones let a caller pass its own.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for common_backup_reserve_card_view.xml.
 */
public abstract class CommonBackupReserveCardViewBinding extends ViewDataBinding {
  /**
   * The field type is the app's BackupProgressView, so the layout must place that class at this id
   * for the subclass cast to succeed.
   */
  @NonNull
  public final com.galrador.common.operatemode.view.BackupProgressView backupProgressView;

  @NonNull
  public final TextView backupPercentText;

  @NonNull
  public final TextView gridPercentText;

  @NonNull
  public final TextView reserveTitleText;

  @NonNull
  public final TextView reserveDescriptionText;

  @NonNull
  public final TextView backupText;

  @NonNull
  public final TextView modeText;

  /**
   * Parameters follow the order of slots 1 to 7 in the subclass. The six TextViews share a type,
   * so a mix-up here compiles and runs but wires the wrong text.
   */
  protected CommonBackupReserveCardViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.common.operatemode.view.BackupProgressView backupProgressView,
      TextView backupPercentText,
      TextView gridPercentText,
      TextView reserveTitleText,
      TextView reserveDescriptionText,
      TextView backupText,
      TextView modeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupProgressView = backupProgressView;
    this.backupPercentText = backupPercentText;
    this.gridPercentText = gridPercentText;
    this.reserveTitleText = reserveTitleText;
    this.reserveDescriptionText = reserveDescriptionText;
    this.backupText = backupText;
    this.modeText = modeText;
  }

  @NonNull
  public static CommonBackupReserveCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's choice of root and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBackupReserveCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so there is no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonBackupReserveCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonBackupReserveCardViewBinding>inflateInternal(inflater, R.layout.common_backup_reserve_card_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonBackupReserveCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonBackupReserveCardViewBinding>inflateInternal(inflater, R.layout.common_backup_reserve_card_view, null, false, component);
  }

  public static CommonBackupReserveCardViewBinding bind(@NonNull View view) {
    // Expects a view inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonBackupReserveCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonBackupReserveCardViewBinding)bind(component, view, R.layout.common_backup_reserve_card_view);
  }
}
