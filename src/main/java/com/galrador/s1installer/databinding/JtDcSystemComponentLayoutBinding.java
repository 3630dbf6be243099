/*
 * Binds the jt_dc_system_component_layout layout. It has a LinearLayout root with a RelativeLayout
 * header, back and refresh controls, an add-device row, a RecyclerView and two text views. inflate
 * builds the tree, and bind resolves all eight children by id in a fixed order, stopping at the
 * first absent one, so a returned binding is complete. The binding keeps only final references,
 * and the views stay owned by the inflated tree.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class JtDcSystemComponentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSysRefresh;

  @NonNull
  public final LinearLayout llSysAddDevice;

  @NonNull
  public final LinearLayout llSysRefresh;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * This binding gives the list no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSysSn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the root and the eight views as passed, with no checks of its own.
   */
  public JtDcSystemComponentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivSysRefresh,
      @NonNull LinearLayout llSysAddDevice, @NonNull LinearLayout llSysRefresh,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvList, @NonNull TextView tvSysSn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSysRefresh = ivSysRefresh;
    this.llSysAddDevice = llSysAddDevice;
    this.llSysRefresh = llSysRefresh;
    this.rlHeader = rlHeader;
    this.rvList = rvList;
    this.tvSysSn = tvSysSn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtDcSystemComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtDcSystemComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return this layout's root, not parent. parent,
    // when present, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.jt_dc_system_component_layout, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtDcSystemComponentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The eight checks run in order. With both llSysRefresh and tvTitle absent, only
      // llSysRefresh is reported.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSysRefresh;
      ImageView ivSysRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivSysRefresh == null) {
        break missingId;
      }

      id = R.id.llSysAddDevice;
      LinearLayout llSysAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSysAddDevice == null) {
        break missingId;
      }

      id = R.id.llSysRefresh;
      LinearLayout llSysRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llSysRefresh == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // findChildViewById searches under the root, so rlHeader may sit at any depth below it but
      // cannot be the root itself.
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvSysSn;
      TextView tvSysSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSysSn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after every child is found.
      return new JtDcSystemComponentLayoutBinding((LinearLayout) rootView, ivBack, ivSysRefresh,
          llSysAddDevice, llSysRefresh, rlHeader, rvList, tvSysSn, tvTitle);
    }
    // getResourceName expands the int id to its full resource name, such as one ending in
    // id/tvSysSn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
