package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_firmware_upgrade_record.xml.
 */
public abstract class ActivityFirmwareUpgradeRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout networkErrorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final LinearLayout refreshLayout;

  protected ActivityFirmwareUpgradeRecordBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout networkErrorLayout,
      RecyclerView recyclerView,
      TextView titleBar,
      LinearLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkErrorLayout = networkErrorLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareUpgradeRecordBinding>inflateInternal(inflater, R.layout.activity_firmware_upgrade_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFirmwareUpgradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareUpgradeRecordBinding>inflateInternal(inflater, R.layout.activity_firmware_upgrade_record, null, false, component);
  }

  public static ActivityFirmwareUpgradeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareUpgradeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFirmwareUpgradeRecordBinding)bind(component, view, R.layout.activity_firmware_upgrade_record);
  }
}
