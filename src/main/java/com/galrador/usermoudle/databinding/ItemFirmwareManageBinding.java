/*
 * Typed base for the item_firmware_manage layout, holding references to its 14 id-bearing views.
 * These cover the device name and icon, the current and new texts for the wifi and main versions,
 * the upgrade note with its toggle, the upgrade button, and the progress views. The protected
 * constructor receives them from a subclass and stores each one once. The class declares no
 * bindable variable, so beyond the views it offers only the static inflate and bind overloads.
 * Those reach ViewDataBinding with this layout's id, using the default component when none is
 * given.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for item_firmware_manage.xml.
 */
public abstract class ItemFirmwareManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView firmwareDeviceName;

  @NonNull
  public final TextView firmwareWifiNewVersion;

  @NonNull
  public final TextView firmwareWifiCurrentVersion;

  @NonNull
  public final TextView firmwareMainNewVersion;

  @NonNull
  public final TextView firmwareMainCurrentVersion;

  /**
   * Held as a plain View, as are the note toggle, the progress layout and the wifi version layout,
   * so only View methods such as setVisibility are reachable without a cast.
   */
  @NonNull
  public final View firmwareMainVersionLayout;

  @NonNull
  public final ImageView firmwareDeviceIcon;

  @NonNull
  public final TextView firmwareUpgradeNote;

  @NonNull
  public final View firmwareNoteToggle;

  @NonNull
  public final TextView firmwareUpgradeButton;

  @NonNull
  public final View firmwareProgressLayout;

  @NonNull
  public final View firmwareWifiVersionLayout;

  @NonNull
  public final TextView firmwareProgressText;

  /**
   * Typed as ProgressBar, so callers can set its progress without a cast.
   */
  @NonNull
  public final ProgressBar firmwareProgressBar;

  /**
   * Parameters arrive in the same order as the fields above. Many share the type TextView or View,
   * so a caller that swaps two of them still compiles but wires the wrong views; the order must
   * match exactly.
   */
  protected ItemFirmwareManageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView firmwareDeviceName,
      TextView firmwareWifiNewVersion,
      TextView firmwareWifiCurrentVersion,
      TextView firmwareMainNewVersion,
      TextView firmwareMainCurrentVersion,
      View firmwareMainVersionLayout,
      ImageView firmwareDeviceIcon,
      TextView firmwareUpgradeNote,
      View firmwareNoteToggle,
      TextView firmwareUpgradeButton,
      View firmwareProgressLayout,
      View firmwareWifiVersionLayout,
      TextView firmwareProgressText,
      ProgressBar firmwareProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firmwareDeviceName = firmwareDeviceName;
    this.firmwareWifiNewVersion = firmwareWifiNewVersion;
    this.firmwareWifiCurrentVersion = firmwareWifiCurrentVersion;
    this.firmwareMainNewVersion = firmwareMainNewVersion;
    this.firmwareMainCurrentVersion = firmwareMainCurrentVersion;
    this.firmwareMainVersionLayout = firmwareMainVersionLayout;
    this.firmwareDeviceIcon = firmwareDeviceIcon;
    this.firmwareUpgradeNote = firmwareUpgradeNote;
    this.firmwareNoteToggle = firmwareNoteToggle;
    this.firmwareUpgradeButton = firmwareUpgradeButton;
    this.firmwareProgressLayout = firmwareProgressLayout;
    this.firmwareWifiVersionLayout = firmwareWifiVersionLayout;
    this.firmwareProgressText = firmwareProgressText;
    this.firmwareProgressBar = firmwareProgressBar;
  }

  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_firmware_manage under the given root and returns the created
    // binding, cast to this type.
    return ViewDataBinding.<ItemFirmwareManageBinding>inflateInternal(inflater, R.layout.item_firmware_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout parameters are not generated until some parent
    // adds it.
    return ViewDataBinding.<ItemFirmwareManageBinding>inflateInternal(inflater, R.layout.item_firmware_manage, null, false, component);
  }

  public static ItemFirmwareManageBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFirmwareManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_firmware_manage; views from other layouts
    // give another binding type.
    return (ItemFirmwareManageBinding)bind(component, view, R.layout.item_firmware_manage);
  }
}
