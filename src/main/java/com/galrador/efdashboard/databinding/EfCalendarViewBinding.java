/*
 * Binds ef_calendar_view, a LinearLayout root that holds a RecyclerView for the calendar grid and
 * a title row. The inflate overloads route to bind. bind looks up grid_calendar, then
 * titleLinearLayout, and throws a NullPointerException naming the first one that is absent. On
 * success the root and both children go into the constructor. There is no separate field that
 * aliases the root.
 */
package com.galrador.efdashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efdashboard.R;

public final class EfCalendarViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView gridCalendar;

  @NonNull
  public final LinearLayout titleLinearLayout;

  public EfCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gridCalendar, @NonNull LinearLayout titleLinearLayout) {
    this.rootView = rootView;
    this.gridCalendar = gridCalendar;
    this.titleLinearLayout = titleLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EfCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EfCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ef_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EfCalendarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookup order decides which id is reported. With both children absent, the message names
    // grid_calendar.
    missingId: {
      id = R.id.grid_calendar;
      RecyclerView gridCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gridCalendar == null) {
        break missingId;
      }

      id = R.id.titleLinearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A non-LinearLayout root therefore
      // fails with ClassCastException only when both children were found.
      return new EfCalendarViewBinding((LinearLayout) rootView, gridCalendar, titleLinearLayout);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
