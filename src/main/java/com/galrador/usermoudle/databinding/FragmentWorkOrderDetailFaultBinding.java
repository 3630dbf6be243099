/*
 * Wraps a view tree inflated from fragment_work_order_detail_fault, whose root must be a
 * ScrollView, with final fields for fifteen descendants: TextViews, plain Views and one
 * RecyclerView. inflate optionally attaches the root to a parent and passes it to bind. bind
 * resolves every id in order and either builds the binding or throws a NullPointerException naming
 * the first id it could not find. The fields are final and set once.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.usermoudle.R;

/**
 * View binding for fragment_work_order_detail_fault.xml.
 */
public final class FragmentWorkOrderDetailFaultBinding implements ViewBinding {
  /**
   * Public and typed as ScrollView because bind casts the root to that class.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final View lineDevice;

  @NonNull
  public final TextView tvSerialNumberTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final View lineSerialNumber;

  @NonNull
  public final TextView tvSubjectTitle;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final View lineSubject;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final View lineDescription;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final RecyclerView listMedia;

  @NonNull
  public final View lineMedia;

  /**
   * Called only by bind after all fifteen lookups succeed; stores each view unchanged.
   */
  private FragmentWorkOrderDetailFaultBinding(@NonNull ScrollView rootView, @NonNull TextView tvDeviceTitle, @NonNull TextView tvDevice, @NonNull View lineDevice, @NonNull TextView tvSerialNumberTitle, @NonNull TextView tvSerialNumber, @NonNull View lineSerialNumber, @NonNull TextView tvSubjectTitle, @NonNull TextView tvSubject, @NonNull View lineSubject, @NonNull TextView tvDescriptionTitle, @NonNull TextView tvDescription, @NonNull View lineDescription, @NonNull TextView tvMediaTitle, @NonNull RecyclerView listMedia, @NonNull View lineMedia) {
    this.rootView = rootView;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDevice = tvDevice;
    this.lineDevice = lineDevice;
    this.tvSerialNumberTitle = tvSerialNumberTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.lineSerialNumber = lineSerialNumber;
    this.tvSubjectTitle = tvSubjectTitle;
    this.tvSubject = tvSubject;
    this.lineSubject = lineSubject;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvDescription = tvDescription;
    this.lineDescription = lineDescription;
    this.tvMediaTitle = tvMediaTitle;
    this.listMedia = listMedia;
    this.lineMedia = lineMedia;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOrderDetailFaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOrderDetailFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the parent only supplies layout params; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_work_order_detail_fault, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as the root is a ScrollView and all fifteen
   * ids appear below it.
   */
  @NonNull
  public static FragmentWorkOrderDetailFaultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup breaks out of this block. The only normal exit is the return at its end, so
    // falling past the block always means a view was missing.
    missingId: {
      // Assigned before the lookup so that a break leaves the failing id in place for the
      // exception message.
      id = R.id.tvDeviceTitle;
      // findChildViewById looks through the root's children and their subtrees; since a ScrollView
      // hosts a single direct child, every lookup here descends through that child.
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.lineDevice;
      View lineDevice = ViewBindings.findChildViewById(rootView, id);
      if (lineDevice == null) {
        break missingId;
      }

      id = R.id.tvSerialNumberTitle;
      TextView tvSerialNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.lineSerialNumber;
      View lineSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvSubjectTitle;
      TextView tvSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTitle == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.lineSubject;
      View lineSubject = ViewBindings.findChildViewById(rootView, id);
      if (lineSubject == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.lineDescription;
      View lineDescription = ViewBindings.findChildViewById(rootView, id);
      if (lineDescription == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.listMedia;
      // The generic result is cast to RecyclerView on assignment, so another class at this id
      // throws ClassCastException, not the missing-view exception.
      RecyclerView listMedia = ViewBindings.findChildViewById(rootView, id);
      if (listMedia == null) {
        break missingId;
      }

      id = R.id.lineMedia;
      // This is the final lookup; passing it means all fifteen views were found.
      View lineMedia = ViewBindings.findChildViewById(rootView, id);
      if (lineMedia == null) {
        break missingId;
      }

      // Casts the root to ScrollView only after every lookup has passed, so a wrong root class
      // surfaces as ClassCastException.
      return new FragmentWorkOrderDetailFaultBinding((ScrollView) rootView,
          tvDeviceTitle,
          tvDevice,
          lineDevice,
          tvSerialNumberTitle,
          tvSerialNumber,
          lineSerialNumber,
          tvSubjectTitle,
          tvSubject,
          lineSubject,
          tvDescriptionTitle,
          tvDescription,
          lineDescription,
          tvMediaTitle,
          listMedia,
          lineMedia);
    }
    // Maps the id left from the failed step to its package:type/entry resource name. For example,
    // a layout lacking lineSubject stops at that step with id equal to R.id.lineSubject, even if
    // later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
