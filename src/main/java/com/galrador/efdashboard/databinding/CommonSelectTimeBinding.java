/*
 * Holds typed references to the views of the common_select_time layout, which has a FrameLayout
 * root with a unit label and hour and minute wheels. inflate builds the view tree and hands it to
 * bind, which finds each child by id and fails with the missing id's resource name.
 */
package com.galrador.efdashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.galrador.efdashboard.R;

public final class CommonSelectTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final WheelView wheelHourView;

  @NonNull
  public final WheelView wheelMinView;

  public CommonSelectTimeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView unitView, @NonNull WheelView wheelHourView,
      @NonNull WheelView wheelMinView) {
    this.rootView = rootView;
    this.root = root;
    this.unitView = unitView;
    this.wheelHourView = wheelHourView;
    this.wheelMinView = wheelMinView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout root itself; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.common_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException if the view passed in is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found; if only wheelMinView is absent, the message carries the name of R.id.wheelMinView.
      id = R.id.unit;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.wheelHourView;
      WheelView wheelHourView = ViewBindings.findChildViewById(rootView, id);
      if (wheelHourView == null) {
        break missingId;
      }

      id = R.id.wheelMinView;
      WheelView wheelMinView = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinView == null) {
        break missingId;
      }

      return new CommonSelectTimeBinding((FrameLayout) rootView, root, unitView, wheelHourView,
          wheelMinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
