/*
 * Binds the item_tree_module_list_ems layout: a LinearLayout root holding a title row with an
 * arrow, a battery RecyclerView and several text views, eight children in all. inflate creates the
 * tree, and bind resolves every child by id in order. A binding exists only when all eight are
 * present, and its final fields point at views owned by the inflated tree.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class ItemTreeModuleListEmsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBatteryTitleArrow;

  @NonNull
  public final LinearLayout llBatteryTitle;

  /**
   * This binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvBattery;

  @NonNull
  public final TextView tvBatteryNum;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModuleName;

  @NonNull
  public final TextView tvSn;

  /**
   * Assigns each view as given, without checks; bind is what guarantees the views exist.
   */
  public ItemTreeModuleListEmsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBatteryTitleArrow, @NonNull LinearLayout llBatteryTitle,
      @NonNull RecyclerView rvBattery, @NonNull TextView tvBatteryNum, @NonNull TextView tvLine,
      @NonNull TextView tvModel, @NonNull TextView tvModuleName, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.ivBatteryTitleArrow = ivBatteryTitleArrow;
    this.llBatteryTitle = llBatteryTitle;
    this.rvBattery = rvBattery;
    this.tvBatteryNum = tvBatteryNum;
    this.tvLine = tvLine;
    this.tvModel = tvModel;
    this.tvModuleName = tvModuleName;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreeModuleListEmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreeModuleListEmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root, which bind casts. The
    // parent, if given, only provides layout parameters.
    View root = inflater.inflate(R.layout.item_tree_module_list_ems, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreeModuleListEmsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Checks follow field order. With llBatteryTitle and tvSn both absent, the message names
      // llBatteryTitle, and the later lookups never run.
      id = R.id.ivBatteryTitleArrow;
      ImageView ivBatteryTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryTitleArrow == null) {
        break missingId;
      }

      id = R.id.llBatteryTitle;
      // findChildViewById returns the view typed by the variable. A view with this id but of
      // another class throws ClassCastException instead of breaking out.
      LinearLayout llBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryTitle == null) {
        break missingId;
      }

      id = R.id.rvBattery;
      RecyclerView rvBattery = ViewBindings.findChildViewById(rootView, id);
      if (rvBattery == null) {
        break missingId;
      }

      id = R.id.tvBatteryNum;
      TextView tvBatteryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryNum == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after all child lookups succeed.
      return new ItemTreeModuleListEmsBinding((LinearLayout) rootView, ivBatteryTitleArrow,
          llBatteryTitle, rvBattery, tvBatteryNum, tvLine, tvModel, tvModuleName, tvSn);
    }
    // getResourceName yields the full name for the message, such as one ending in id/rvBattery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
