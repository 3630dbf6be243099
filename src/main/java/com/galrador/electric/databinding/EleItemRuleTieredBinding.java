/*
 * Binds the inflated ele_item_rule_tiered layout, exposing each of its parts as a public final
 * field. The root is a LinearLayout holding a title, an icon, a header, date and show-type texts,
 * a price RecyclerView and a touch area. inflate builds the view tree and hands it to bind. bind
 * looks up the seven children by id in a fixed order and creates the binding only when all are
 * found; otherwise it throws, naming the first missing id. layoutHeader and touchArea are typed
 * only as View.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.electric.R;

/**
 * View binding for ele_item_rule_tiered.xml.
 */
public final class EleItemRuleTieredBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View layoutHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShowType;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final View touchArea;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * keeps each NonNull field filled.
   */
  private EleItemRuleTieredBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivIcon, @NonNull View layoutHeader, @NonNull TextView tvDate, @NonNull TextView tvShowType, @NonNull RecyclerView rvPrice, @NonNull View touchArea) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.layoutHeader = layoutHeader;
    this.tvDate = tvDate;
    this.tvShowType = tvShowType;
    this.rvPrice = rvPrice;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleItemRuleTieredBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleItemRuleTieredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only supplies layout params; attaching is
    // done by addView below. A null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.ele_item_rule_tiered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleItemRuleTieredBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names the failing view. For example,
      // if tvTitle through tvShowType are found but rvPrice is not, the exception names the
      // rvPrice id and touchArea is never looked up.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvShowType;
      TextView tvShowType = ViewBindings.findChildViewById(rootView, id);
      if (tvShowType == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.touchArea;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new EleItemRuleTieredBinding((LinearLayout) rootView,
          tvTitle,
          ivIcon,
          layoutHeader,
          tvDate,
          tvShowType,
          rvPrice,
          touchArea);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
