/*
 * Gives typed access to the heat_pump_seek_bar_popup layout: close and confirm images, a
 * container, a RangeSeekBar and four text views. Both inflate overloads build the view tree and
 * call bind, which callers can also use on a root they inflated themselves. bind resolves all
 * eight children by id, in field order, and passes them with the root cast to LinearLayout to the
 * constructor. A missing child stops bind at that lookup and throws, so a binding is never
 * returned with a view unset.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.commonwidget.R;
import com.galrador.rangeseekbar.RangeSeekBar;

/**
 * Bindable wrapper class for R.layout.heat_pump_seek_bar_popup
 *
 */
public final class HeatPumpSeekBarPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout llRuleAndTip;

  /**
   * Typed as the RangeSeekBar class from com.galrador.rangeseekbar; the view under R.id.rsbRange
   * is assigned to this type with no check here, so a different view type under that id fails with
   * a ClassCastException during bind.
   */
  @NonNull
  public final RangeSeekBar rsbRange;

  @NonNull
  public final TextView tvBackupSoc;

  @NonNull
  public final TextView tvBackupSocUnit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the eight views plus the root without any checks of its own; the non-null guarantee
   * comes from bind.
   */
  public HeatPumpSeekBarPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm, @NonNull LinearLayout llRuleAndTip,
      @NonNull RangeSeekBar rsbRange, @NonNull TextView tvBackupSoc,
      @NonNull TextView tvBackupSocUnit, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.llRuleAndTip = llRuleAndTip;
    this.rsbRange = rsbRange;
    this.tvBackupSoc = tvBackupSoc;
    this.tvBackupSocUnit = tvBackupSocUnit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeatPumpSeekBarPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeatPumpSeekBarPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the requested
    // attach is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.heat_pump_seek_bar_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeatPumpSeekBarPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each of the eight lookups, so after a break it names the first view that
    // was absent. For example, if everything up to rsbRange is found but tvBackupSoc is missing,
    // id is left as R.id.tvBackupSoc and the later text views are never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.llRuleAndTip;
      LinearLayout llRuleAndTip = ViewBindings.findChildViewById(rootView, id);
      if (llRuleAndTip == null) {
        break missingId;
      }

      id = R.id.rsbRange;
      RangeSeekBar rsbRange = ViewBindings.findChildViewById(rootView, id);
      if (rsbRange == null) {
        break missingId;
      }

      id = R.id.tvBackupSoc;
      TextView tvBackupSoc = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSoc == null) {
        break missingId;
      }

      id = R.id.tvBackupSocUnit;
      TextView tvBackupSocUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSocUnit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root must itself be a LinearLayout for
      // the cast.
      return new HeatPumpSeekBarPopupBinding((LinearLayout) rootView, ivClose, ivConfirm,
          llRuleAndTip, rsbRange, tvBackupSoc, tvBackupSocUnit, tvTip, tvTitle);
    }
    // The message carries the full package:id/entry name, so it ends in something like
    // id/tvBackupSoc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
