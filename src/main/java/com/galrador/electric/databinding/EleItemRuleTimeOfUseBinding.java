/*
 * Binds the views of the ele_item_rule_time_of_use layout to typed final fields so callers reach
 * them without repeated id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by id and builds the object only when all nine are
 * found; if one is missing it throws a NullPointerException that names that id.
 */
package com.galrador.electric.databinding;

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

import com.galrador.electric.R;
import com.galrador.electric.view.EleTimeBarView;

/**
 * View binding for ele_item_rule_time_of_use.xml.
 */
public final class EleItemRuleTimeOfUseBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final EleTimeBarView timeBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View layoutHeader;

  @NonNull
  public final TextView tvShowType;

  @NonNull
  public final View touchArea;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private EleItemRuleTimeOfUseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPrice, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull ImageView ivIcon, @NonNull EleTimeBarView timeBar, @NonNull TextView tvDate, @NonNull View layoutHeader, @NonNull TextView tvShowType, @NonNull View touchArea) {
    this.rootView = rootView;
    this.rvPrice = rvPrice;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.ivIcon = ivIcon;
    this.timeBar = timeBar;
    this.tvDate = tvDate;
    this.layoutHeader = layoutHeader;
    this.tvShowType = tvShowType;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static EleItemRuleTimeOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleItemRuleTimeOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given: the parent then only supplies layout
    // params, and inflate returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.ele_item_rule_time_of_use, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleItemRuleTimeOfUseBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below with id still naming the view that failed. For example, if tvDate
    // is absent, the message names the tvDate resource.
    missingId: {
      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.timeBar;
      EleTimeBarView timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tvShowType;
      TextView tvShowType = ViewBindings.findChildViewById(rootView, id);
      if (tvShowType == null) {
        break missingId;
      }

      id = R.id.touchArea;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new EleItemRuleTimeOfUseBinding((LinearLayout) rootView,
          rvPrice,
          tvTitle,
          tvSubTitle,
          ivIcon,
          timeBar,
          tvDate,
          layoutHeader,
          tvShowType,
          touchArea);
    }
    // Turns the numeric id into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
