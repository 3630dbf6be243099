/*
 * Binds the ef_calendar_day_view layout, whose ConstraintLayout root holds a single day text view.
 * The inflate overloads create the view and pass it to bind. bind finds txt_calendar_day by id,
 * and if it is absent throws a NullPointerException naming that id. The root fills both rootView
 * and rootLayout.
 */
package com.galrador.efdashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efdashboard.R;

public final class EfCalendarDayViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView txtCalendarDay;

  public EfCalendarDayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView2, @NonNull TextView txtCalendarDay) {
    this.rootView = rootView;
    // When built by bind, rootLayout is the root view itself, not a separate child.
    this.rootLayout = rootView2;
    this.txtCalendarDay = txtCalendarDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EfCalendarDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EfCalendarDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the root comes back. Attaching happens afterwards by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ef_calendar_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EfCalendarDayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before the lookup
      // runs.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.txt_calendar_day;
      TextView txtCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (txtCalendarDay == null) {
        break missingId;
      }

      return new EfCalendarDayViewBinding((ConstraintLayout) rootView, rootView2, txtCalendarDay);
    }
    // Reached only when the lookup failed, so id still holds R.id.txt_calendar_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
