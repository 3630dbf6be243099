/*
 * Binds the DC PV line setting edit screen layout by resolving each required child view by id and
 * keeping the results as final fields. Inflation passes through bind, which looks up fourteen
 * children in a fixed order. It stops at the first missing one and reports that view's resource
 * name in a NullPointerException. The root ConstraintLayout is stored twice, as rootView and as
 * llPvLeftRoot, because llPvLeftRoot is taken from the root itself rather than looked up.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.common.scroll.EcoNestedScrollView;
import com.galrador.s1installer.R;

public final class FragmentDcPvLineSettingEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EcoButton btnConfirm;

  @NonNull
  public final RecyclerView listInv;

  @NonNull
  public final RecyclerView listPv;

  @NonNull
  public final RecyclerView listWN;

  @NonNull
  public final LinearLayout llInv;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout llPvLeftRoot;

  @NonNull
  public final LinearLayout llWN;

  @NonNull
  public final EcoNestedScrollView scrollView;

  @NonNull
  public final TextView tvInvMark;

  @NonNull
  public final TextView tvInvTitle;

  @NonNull
  public final TextView tvMarkPv;

  @NonNull
  public final TextView tvPvLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWNMark;

  @NonNull
  public final TextView tvWNTitle;

  /**
   * Stores the references without any checks; bind is the path that ensures none of them is null.
   */
  public FragmentDcPvLineSettingEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EcoButton btnConfirm, @NonNull RecyclerView listInv, @NonNull RecyclerView listPv,
      @NonNull RecyclerView listWN, @NonNull LinearLayout llInv,
      @NonNull ConstraintLayout llPvLeftRoot, @NonNull LinearLayout llWN,
      @NonNull EcoNestedScrollView scrollView, @NonNull TextView tvInvMark,
      @NonNull TextView tvInvTitle, @NonNull TextView tvMarkPv, @NonNull TextView tvPvLine,
      @NonNull TextView tvTitle, @NonNull TextView tvWNMark, @NonNull TextView tvWNTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.listInv = listInv;
    this.listPv = listPv;
    this.listWN = listWN;
    this.llInv = llInv;
    this.llPvLeftRoot = llPvLeftRoot;
    this.llWN = llWN;
    this.scrollView = scrollView;
    this.tvInvMark = tvInvMark;
    this.tvInvTitle = tvInvTitle;
    this.tvMarkPv = tvMarkPv;
    this.tvPvLine = tvPvLine;
    this.tvTitle = tvTitle;
    this.tvWNMark = tvWNMark;
    this.tvWNTitle = tvWNTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDcPvLineSettingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDcPvLineSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the parent only provides layout params; a true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_dc_pv_line_setting_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDcPvLineSettingEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves the failing id in the variable.
      // findChildViewById searches only the descendants of rootView, never rootView itself.
      id = R.id.btnConfirm;
      EcoButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.listInv;
      RecyclerView listInv = ViewBindings.findChildViewById(rootView, id);
      if (listInv == null) {
        break missingId;
      }

      id = R.id.listPv;
      RecyclerView listPv = ViewBindings.findChildViewById(rootView, id);
      if (listPv == null) {
        break missingId;
      }

      id = R.id.listWN;
      RecyclerView listWN = ViewBindings.findChildViewById(rootView, id);
      if (listWN == null) {
        break missingId;
      }

      id = R.id.llInv;
      LinearLayout llInv = ViewBindings.findChildViewById(rootView, id);
      if (llInv == null) {
        break missingId;
      }

      // No lookup happens here: findChildViewById skips the root, so the root is cast and reused
      // instead.
      ConstraintLayout llPvLeftRoot = (ConstraintLayout) rootView;

      id = R.id.llWN;
      LinearLayout llWN = ViewBindings.findChildViewById(rootView, id);
      if (llWN == null) {
        break missingId;
      }

      id = R.id.scrollView;
      EcoNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvInvMark;
      TextView tvInvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvInvMark == null) {
        break missingId;
      }

      id = R.id.tvInvTitle;
      TextView tvInvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvTitle == null) {
        break missingId;
      }

      id = R.id.tvMarkPv;
      TextView tvMarkPv = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPv == null) {
        break missingId;
      }

      id = R.id.tvPvLine;
      TextView tvPvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPvLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWNMark;
      TextView tvWNMark = ViewBindings.findChildViewById(rootView, id);
      if (tvWNMark == null) {
        break missingId;
      }

      id = R.id.tvWNTitle;
      TextView tvWNTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWNTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so every argument is non-null.
      return new FragmentDcPvLineSettingEditBinding((ConstraintLayout) rootView, btnConfirm,
          listInv, listPv, listWN, llInv, llPvLeftRoot, llWN, scrollView, tvInvMark, tvInvTitle,
          tvMarkPv, tvPvLine, tvTitle, tvWNMark, tvWNTitle);
    }
    // Example: btnConfirm and listInv are found but listPv is missing, so id still holds
    // R.id.listPv. The message then ends with the full resource name, such as package:id/listPv,
    // and the ten later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
