/*
 * Abstract data-binding base for the upgrade-record item. It exposes the five views the layout
 * names and routes every inflate and bind call to the framework with
 * R.layout.item_firmware_upgrade_record. The shorter overloads add DataBindingUtil's default
 * component and delegate to the deprecated overloads, which do the work. Those return the concrete
 * subclass instance created by the framework, typed as this class.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for item_firmware_upgrade_record.xml.
 */
public abstract class ItemFirmwareUpgradeRecordBinding extends ViewDataBinding {
  /** Device icon. */
  @NonNull
  public final ImageView upgradeRecordIcon;

  /** Device name. */
  @NonNull
  public final TextView upgradeRecordName;

  /** Release note. */
  @NonNull
  public final TextView upgradeRecordNote;

  /** Upgrade time. */
  @NonNull
  public final TextView upgradeRecordTime;

  /** Version the device was upgraded to. */
  @NonNull
  public final TextView upgradeRecordVersion;

  /**
   * Only the generated subclass calls this, passing views it has already found in the inflated
   * tree. _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected ItemFirmwareUpgradeRecordBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView upgradeRecordIcon,
      TextView upgradeRecordName,
      TextView upgradeRecordNote,
      TextView upgradeRecordTime,
      TextView upgradeRecordVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeRecordIcon = upgradeRecordIcon;
    this.upgradeRecordName = upgradeRecordName;
    this.upgradeRecordNote = upgradeRecordNote;
    this.upgradeRecordTime = upgradeRecordTime;
    this.upgradeRecordVersion = upgradeRecordVersion;
  }

  @NonNull
  public static ItemFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters. A null root gives neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFirmwareUpgradeRecordBinding>inflateInternal(inflater, R.layout.item_firmware_upgrade_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the caller must add the
    // returned root to a hierarchy itself.
    return ViewDataBinding.<ItemFirmwareUpgradeRecordBinding>inflateInternal(inflater, R.layout.item_firmware_upgrade_record, null, false, component);
  }

  public static ItemFirmwareUpgradeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFirmwareUpgradeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast is needed because
    // the shared helper returns the general ViewDataBinding type.
    return (ItemFirmwareUpgradeRecordBinding)bind(component, view, R.layout.item_firmware_upgrade_record);
  }
}
