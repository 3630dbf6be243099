/*
 * Turns the activity_ev_charging_settings layout into an object holding its root and thirteen
 * named child views. inflate builds the tree and delegates to bind. bind searches for each child
 * by id and stops at the first absent one; otherwise it passes all of them by position to the
 * private constructor. Fields are assigned once there, so a binding never holds a null view. An
 * absent id ends in a NullPointerException carrying that id's resource name.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;

import com.galrador.commonwidget.R;

/**
 * View binding for activity_ev_charging_settings.xml.
 */
public final class ActivityEvChargingSettingsBinding implements ViewBinding {
  /**
   * Holds the root given to bind after a cast to LinearLayout. Any other root type fails with
   * ClassCastException, but only once every child has been found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final LinearLayout llUserSnList;

  @NonNull
  public final LinearLayout llChargeOnHybrid;

  @NonNull
  public final LinearLayout llChargeOffGrid;

  @NonNull
  public final TextView tvUnlink;

  @NonNull
  public final TextView tv485ConnectedSn;

  @NonNull
  public final TextView tvMqttSn;

  /**
   * Typed as plain View, so only View methods such as visibility are usable without a further
   * cast; the same holds for unlinkDivider.
   */
  @NonNull
  public final View loading485View;

  @NonNull
  public final View unlinkDivider;

  @NonNull
  public final TextView tvChargeOnHybridValue;

  @NonNull
  public final TextView tvChargeOffGridValue;

  @NonNull
  public final TextView tvChargeOnHybridNote;

  @NonNull
  public final TextView tvChargeOffGridNote;

  /**
   * Private, so instances come only from bind. Parameters are positional, and bind's argument list
   * must keep this order.
   */
  private ActivityEvChargingSettingsBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull LinearLayout llUserSnList, @NonNull LinearLayout llChargeOnHybrid, @NonNull LinearLayout llChargeOffGrid, @NonNull TextView tvUnlink, @NonNull TextView tv485ConnectedSn, @NonNull TextView tvMqttSn, @NonNull View loading485View, @NonNull View unlinkDivider, @NonNull TextView tvChargeOnHybridValue, @NonNull TextView tvChargeOffGridValue, @NonNull TextView tvChargeOnHybridNote, @NonNull TextView tvChargeOffGridNote) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llUserSnList = llUserSnList;
    this.llChargeOnHybrid = llChargeOnHybrid;
    this.llChargeOffGrid = llChargeOffGrid;
    this.tvUnlink = tvUnlink;
    this.tv485ConnectedSn = tv485ConnectedSn;
    this.tvMqttSn = tvMqttSn;
    this.loading485View = loading485View;
    this.unlinkDivider = unlinkDivider;
    this.tvChargeOnHybridValue = tvChargeOnHybridValue;
    this.tvChargeOffGridValue = tvChargeOffGridValue;
    this.tvChargeOnHybridNote = tvChargeOnHybridNote;
    this.tvChargeOffGridNote = tvChargeOffGridNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Implements ViewBinding.getRoot by returning the stored root unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityEvChargingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvChargingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so the inflater returns the layout root. When parent is
    // given it still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_ev_charging_settings, parent, false);
    // A true attachToParent requires a non-null parent, which addView is called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvChargingSettingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // The block exits through the return or through one of the breaks. id is set before each
    // search, so after a break it names the view that failed.
    missingId: {
      // Checking order decides which id is reported. If tvUnlink and tvMqttSn are both missing,
      // tvUnlink is named because it is checked earlier.
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.llUserSnList;
      LinearLayout llUserSnList = ViewBindings.findChildViewById(rootView, id);
      if (llUserSnList == null) {
        break missingId;
      }

      id = R.id.llChargeOnHybrid;
      LinearLayout llChargeOnHybrid = ViewBindings.findChildViewById(rootView, id);
      if (llChargeOnHybrid == null) {
        break missingId;
      }

      id = R.id.llChargeOffGrid;
      LinearLayout llChargeOffGrid = ViewBindings.findChildViewById(rootView, id);
      if (llChargeOffGrid == null) {
        break missingId;
      }

      id = R.id.tvUnlink;
      TextView tvUnlink = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlink == null) {
        break missingId;
      }

      id = R.id.tv485ConnectedSn;
      TextView tv485ConnectedSn = ViewBindings.findChildViewById(rootView, id);
      if (tv485ConnectedSn == null) {
        break missingId;
      }

      id = R.id.tvMqttSn;
      TextView tvMqttSn = ViewBindings.findChildViewById(rootView, id);
      if (tvMqttSn == null) {
        break missingId;
      }

      id = R.id.loading485View;
      // A View-typed target accepts whatever widget carries this id. For the typed lookups, a
      // widget of an incompatible class would instead fail with ClassCastException at the
      // assignment.
      View loading485View = ViewBindings.findChildViewById(rootView, id);
      if (loading485View == null) {
        break missingId;
      }

      id = R.id.unlinkDivider;
      View unlinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (unlinkDivider == null) {
        break missingId;
      }

      id = R.id.tvChargeOnHybridValue;
      TextView tvChargeOnHybridValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOnHybridValue == null) {
        break missingId;
      }

      id = R.id.tvChargeOffGridValue;
      TextView tvChargeOffGridValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOffGridValue == null) {
        break missingId;
      }

      id = R.id.tvChargeOnHybridNote;
      TextView tvChargeOnHybridNote = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOnHybridNote == null) {
        break missingId;
      }

      id = R.id.tvChargeOffGridNote;
      TextView tvChargeOffGridNote = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOffGridNote == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new ActivityEvChargingSettingsBinding((LinearLayout) rootView,
          titleBar,
          llUserSnList,
          llChargeOnHybrid,
          llChargeOffGrid,
          tvUnlink,
          tv485ConnectedSn,
          tvMqttSn,
          loading485View,
          unlinkDivider,
          tvChargeOnHybridValue,
          tvChargeOffGridValue,
          tvChargeOnHybridNote,
          tvChargeOffGridNote);
    }
    // The message ends with the full package:type/entry name, for example one ending in
    // id/llChargeOffGrid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
