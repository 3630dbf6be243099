/*
 * Binds the warranty detail screen: a title bar, an image with name and SN text, three
 * ConstraintLayout rows for way, time and country with region, a picture background view and a
 * picture list. bind resolves each of the thirteen child ids in a fixed order and passes them,
 * with the root cast to LinearLayout, to the private constructor. The first id that is not found
 * stops the search and is named in a NullPointerException. inflate builds the tree and then calls
 * bind on its root.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

/**
 * View binding for mine_warranty_detail_activity.xml.
 */
public final class MineWarrantyDetailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSN;

  @NonNull
  public final TextView tvWay;

  @NonNull
  public final ConstraintLayout clWay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final ConstraintLayout clCountry;

  /**
   * Typed only as View, so the layout can use any view class under this id.
   */
  @NonNull
  public final View bgPicture;

  @NonNull
  public final RecyclerView rvPicture;

  /**
   * Several parameters share a type, such as the five TextViews, so a swapped argument would still
   * compile but put text in the wrong field; keep the order matched to the call in bind.
   */
  private MineWarrantyDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull ImageView image, @NonNull TextView tvName, @NonNull TextView tvSN, @NonNull TextView tvWay, @NonNull ConstraintLayout clWay, @NonNull TextView tvTime, @NonNull ConstraintLayout clTime, @NonNull TextView tvCountry, @NonNull TextView tvRegion, @NonNull ConstraintLayout clCountry, @NonNull View bgPicture, @NonNull RecyclerView rvPicture) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.image = image;
    this.tvName = tvName;
    this.tvSN = tvSN;
    this.tvWay = tvWay;
    this.clWay = clWay;
    this.tvTime = tvTime;
    this.clTime = clTime;
    this.tvCountry = tvCountry;
    this.tvRegion = tvRegion;
    this.clCountry = clCountry;
    this.bgPicture = bgPicture;
    this.rvPicture = rvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineWarrantyDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineWarrantyDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while the
    // returned view stays the layout's own root, which bind needs in order to cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.mine_warranty_detail_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineWarrantyDetailActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup leaves id at the missing view's id and jumps past the return. For example,
    // if R.id.tvTime is absent, id is R.id.tvTime, the lookups after it are skipped and the
    // message names it.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSN;
      TextView tvSN = ViewBindings.findChildViewById(rootView, id);
      if (tvSN == null) {
        break missingId;
      }

      id = R.id.tvWay;
      TextView tvWay = ViewBindings.findChildViewById(rootView, id);
      if (tvWay == null) {
        break missingId;
      }

      id = R.id.clWay;
      ConstraintLayout clWay = ViewBindings.findChildViewById(rootView, id);
      if (clWay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.clCountry;
      ConstraintLayout clCountry = ViewBindings.findChildViewById(rootView, id);
      if (clCountry == null) {
        break missingId;
      }

      // Fetched as a plain View to match the field's type, so no narrower class is required here.
      id = R.id.bgPicture;
      View bgPicture = ViewBindings.findChildViewById(rootView, id);
      if (bgPicture == null) {
        break missingId;
      }

      id = R.id.rvPicture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MineWarrantyDetailActivityBinding((LinearLayout) rootView,
          titleBar,
          image,
          tvName,
          tvSN,
          tvWay,
          clWay,
          tvTime,
          clTime,
          tvCountry,
          tvRegion,
          clCountry,
          bgPicture,
          rvPicture);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
