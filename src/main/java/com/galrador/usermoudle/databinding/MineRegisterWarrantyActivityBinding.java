/*
 * Holds typed references to every control of the warranty registration layout. The private
 * constructor looks each one up by id through require, which throws naming the first id it cannot
 * find. A binding therefore exists only when all twelve views are present, and inflate and bind
 * both end in that constructor.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

/**
 * View binding for mine_register_warranty_activity.xml: the warranty registration form
 * (RegisterWarrantyActivity).
 */
public final class MineRegisterWarrantyActivityBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final EcoToolbar titleBar;
  @NonNull public final EditText snEdit;
  @NonNull public final TextView productNameText;
  @NonNull public final TextView buyWayText;
  @NonNull public final TextView purchaseDateText;
  @NonNull public final TextView countryText;
  @NonNull public final EditText orderNumberEdit;
  @NonNull public final RecyclerView imageRecyclerView;
  @NonNull public final ImageView addImageView;
  @NonNull public final TextView imageCountText;
  @NonNull public final Button submitButton;
  @NonNull public final View loadingView;

  private MineRegisterWarrantyActivityBinding(@NonNull View root) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout; it runs
    // before any lookup.
    this.rootView = (LinearLayout) root;
    // Lookups run in field order, so when several views are missing the exception names the
    // earliest, e.g. titleBar before snEdit.
    this.titleBar = require(root, R.id.titleBar);
    this.snEdit = require(root, R.id.snEdit);
    this.productNameText = require(root, R.id.productNameText);
    this.buyWayText = require(root, R.id.buyWayText);
    this.purchaseDateText = require(root, R.id.purchaseDateText);
    this.countryText = require(root, R.id.countryText);
    this.orderNumberEdit = require(root, R.id.orderNumberEdit);
    this.imageRecyclerView = require(root, R.id.imageRecyclerView);
    this.addImageView = require(root, R.id.addImageView);
    this.imageCountText = require(root, R.id.imageCountText);
    this.submitButton = require(root, R.id.submitButton);
    this.loadingView = require(root, R.id.loadingView);
  }

  /**
   * V is inferred from the field being assigned, so a view of another class fails with
   * ClassCastException at that assignment, not inside this method.
   */
  private static <V extends View> V require(View root, int id) {
    // findViewById also matches the root itself and searches the whole subtree, returning the
    // first match.
    V view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineRegisterWarrantyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineRegisterWarrantyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_register_warranty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineRegisterWarrantyActivityBinding bind(@NonNull View rootView) {
    return new MineRegisterWarrantyActivityBinding(rootView);
  }
}
