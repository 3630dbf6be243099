/*
 * Inflates or wraps the schedule-task card layout and gives typed access to its LinearLayout root,
 * four text views and a task container. bind looks each child up by id in a fixed order, and the
 * first one not found ends the search with a NullPointerException naming it. The root is cast
 * straight to LinearLayout, so any other root type fails with ClassCastException. Both inflate
 * overloads end in bind, so every binding passes these same checks.
 */
package com.galrador.efdevicecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efdevicecard.R;

/**
 * View binding for common_device_card_schedule_task.xml.
 */
public final class CommonDeviceCardScheduleTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoTasks;

  @NonNull
  public final TextView tvNoTaskToSet;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final View layoutTask;

  private CommonDeviceCardScheduleTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoTasks, @NonNull TextView tvNoTaskToSet, @NonNull TextView tvTaskTitle, @NonNull TextView tvTaskContent, @NonNull View layoutTask) {
    this.rootView = rootView;
    this.tvNoTasks = tvNoTasks;
    this.tvNoTaskToSet = tvNoTaskToSet;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskContent = tvTaskContent;
    this.layoutTask = layoutTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceCardScheduleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceCardScheduleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using the parent only for layout params, and is attached
    // afterwards. Passing attachToParent true with a null parent therefore throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_device_card_schedule_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceCardScheduleTaskBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each break jumps past the return with id still holding the lookup that failed.
    missingId: {
      id = R.id.tvNoTasks;
      // The search runs below the root, not on the root itself.
      TextView tvNoTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTasks == null) {
        break missingId;
      }

      id = R.id.tvNoTaskToSet;
      TextView tvNoTaskToSet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTaskToSet == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskContent;
      TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      // layoutTask is typed as a plain View, so a view of any type with this id passes. The four
      // lookups before it must find TextViews.
      id = R.id.layoutTask;
      View layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      // This point is reached only when all five views were found.
      return new CommonDeviceCardScheduleTaskBinding((LinearLayout) rootView,
          tvNoTasks,
          tvNoTaskToSet,
          tvTaskTitle,
          tvTaskContent,
          layoutTask);
    }
    // This turns the failed id into its package:type/entry name, for example
    // "com.galrador.efdevicecard:id/tvTaskTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
