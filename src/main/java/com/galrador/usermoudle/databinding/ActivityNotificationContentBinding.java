/*
 * Holds the notification screen's body views, looked up by id in a root view that already exists;
 * the class has only bind and no inflate method. bind calls the private constructor, which runs
 * one findViewById per field on rootView and stores each result. Unlike bind in the other view
 * bindings here, nothing is checked, so each field simply holds whatever its lookup returned.
 * getRoot hands back the same view that was passed to bind.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrador.imageview.DotImageView;
import com.galrador.usermoudle.R;

/**
 * View binding for activity_notification_content.xml, the notification screen's body included
 * under the id content: the system and activity entries, customer service, the device filter and
 * the device message list.
 */
public final class ActivityNotificationContentBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View layoutSystemNotice;

  @NonNull
  public final DotImageView ivSystemNotice;

  @NonNull
  public final TextView tvSystemNoticeTime;

  @NonNull
  public final TextView tvSystemNoticeContent;

  @NonNull
  public final View layoutActivityNotice;

  @NonNull
  public final DotImageView ivActivityNotice;

  @NonNull
  public final TextView tvActivityNoticeTitle;

  @NonNull
  public final TextView tvActivityNoticeTime;

  @NonNull
  public final TextView tvActivityNoticeContent;

  @NonNull
  public final View layoutCustomerService;

  @NonNull
  public final TextView tvAutoSizeLabel;

  @NonNull
  public final TextView tvSelectDevice;

  @NonNull
  public final RecyclerView rvDeviceNotification;

  /**
   * findViewById searches rootView and its descendants and takes the first match, so each id must
   * be unique within that subtree for the intended view to be picked.
   */
  private ActivityNotificationContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.layoutSystemNotice = rootView.findViewById(R.id.layoutSystemNotice);
    this.ivSystemNotice = rootView.findViewById(R.id.ivSystemNotice);
    this.tvSystemNoticeTime = rootView.findViewById(R.id.tvSystemNoticeTime);
    this.tvSystemNoticeContent = rootView.findViewById(R.id.tvSystemNoticeContent);
    this.layoutActivityNotice = rootView.findViewById(R.id.layoutActivityNotice);
    this.ivActivityNotice = rootView.findViewById(R.id.ivActivityNotice);
    this.tvActivityNoticeTitle = rootView.findViewById(R.id.tvActivityNoticeTitle);
    this.tvActivityNoticeTime = rootView.findViewById(R.id.tvActivityNoticeTime);
    this.tvActivityNoticeContent = rootView.findViewById(R.id.tvActivityNoticeContent);
    this.layoutCustomerService = rootView.findViewById(R.id.layoutCustomerService);
    this.tvAutoSizeLabel = rootView.findViewById(R.id.tvAutoSizeLabel);
    this.tvSelectDevice = rootView.findViewById(R.id.tvSelectDevice);
    this.rvDeviceNotification = rootView.findViewById(R.id.rvDeviceNotification);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds a new binding on every call, so binding the same view twice runs every lookup again and
   * gives two separate objects.
   */
  @NonNull
  public static ActivityNotificationContentBinding bind(@NonNull View rootView) {
    return new ActivityNotificationContentBinding(rootView);
  }
}
