/*
 * Gives typed access to the time zone settings screen under a LinearLayout root: a toolbar, a
 * switch, the ClZone LinearLayout, an image and two text views. Both inflate overloads pass the
 * root to bind, which requires all six children in declaration order and throws naming the first
 * one missing. Field names keep the layout ids as they stand, capital letters included.
 */
package com.galrador.efmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efmap.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_efmap_time_zone_set.xml.
 */
public final class ActivityEfmapTimeZoneSetBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EcoToolbar btTopbar;

  @NonNull
  public final SwitchCompat restoreSwitch;

  @NonNull
  public final LinearLayout ClZone;

  @NonNull
  public final TextView TvTimezone;

  @NonNull
  public final ImageView IvAdd;

  @NonNull
  public final TextView TvUsTimezone;

  private ActivityEfmapTimeZoneSetBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar btTopbar, @NonNull SwitchCompat restoreSwitch, @NonNull LinearLayout ClZone, @NonNull TextView TvTimezone, @NonNull ImageView IvAdd, @NonNull TextView TvUsTimezone) {
    this.rootView = rootView;
    this.btTopbar = btTopbar;
    this.restoreSwitch = restoreSwitch;
    this.ClZone = ClZone;
    this.TvTimezone = TvTimezone;
    this.IvAdd = IvAdd;
    this.TvUsTimezone = TvUsTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEfmapTimeZoneSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEfmapTimeZoneSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_efmap_time_zone_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEfmapTimeZoneSetBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw after the labelled block can name the view
    // that was missing.
    int id;
    // A null lookup breaks to the end of this block, and later views are not searched;
    // findChildViewById looks only below the root.
    missingId: {
      id = R.id.btTopbar;
      EcoToolbar btTopbar = ViewBindings.findChildViewById(rootView, id);
      if (btTopbar == null) {
        break missingId;
      }

      id = R.id.restoreSwitch;
      SwitchCompat restoreSwitch = ViewBindings.findChildViewById(rootView, id);
      if (restoreSwitch == null) {
        break missingId;
      }

      id = R.id.ClZone;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout ClZone = ViewBindings.findChildViewById(rootView, id);
      if (ClZone == null) {
        break missingId;
      }

      id = R.id.TvTimezone;
      TextView TvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (TvTimezone == null) {
        break missingId;
      }

      id = R.id.IvAdd;
      ImageView IvAdd = ViewBindings.findChildViewById(rootView, id);
      if (IvAdd == null) {
        break missingId;
      }

      id = R.id.TvUsTimezone;
      TextView TvUsTimezone = ViewBindings.findChildViewById(rootView, id);
      if (TvUsTimezone == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new ActivityEfmapTimeZoneSetBinding((LinearLayout) rootView, btTopbar, restoreSwitch, ClZone, TvTimezone, IvAdd, TvUsTimezone);
    }
    // The name comes back as package:type/entry, for example one ending in id/TvUsTimezone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
