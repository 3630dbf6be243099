/*
 * Gives direct access to the views of the item_setting_navi layout: a LinearLayout root, three
 * ImageViews and two TextViews. inflate builds the view tree and passes it to bind, which looks up
 * the five children in a fixed order. bind builds an instance only when every lookup succeeds;
 * otherwise it throws NullPointerException with the resource name of the first view not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class ItemSettingNaviBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSettingItemTip;

  /**
   * Declared as an ImageView, and bind looks it up as one, despite the tv prefix.
   */
  @NonNull
  public final ImageView tvItemArror;

  @NonNull
  public final TextView tvItemNext;

  @NonNull
  public final TextView tvSettingItem;

  public ItemSettingNaviBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRedPoint,
      @NonNull ImageView ivSettingItemTip, @NonNull ImageView tvItemArror,
      @NonNull TextView tvItemNext, @NonNull TextView tvSettingItem) {
    this.rootView = rootView;
    this.ivRedPoint = ivRedPoint;
    this.ivSettingItemTip = ivSettingItemTip;
    this.tvItemArror = tvItemArror;
    this.tvItemNext = tvItemNext;
    this.tvSettingItem = tvSettingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false; the addView below attaches the view, and it throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_setting_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNaviBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the first absent view in the
    // order ivRedPoint, ivSettingItemTip, tvItemArror, tvItemNext, tvSettingItem.
    missingId: {
      id = R.id.ivRedPoint;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.ivSettingItemTip;
      ImageView ivSettingItemTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingItemTip == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the target asks for, so if the view with this id
      // is not an ImageView, the assignment throws ClassCastException rather than returning null.
      id = R.id.tvItemArror;
      ImageView tvItemArror = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArror == null) {
        break missingId;
      }

      id = R.id.tvItemNext;
      TextView tvItemNext = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNext == null) {
        break missingId;
      }

      id = R.id.tvSettingItem;
      TextView tvSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingItem == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so missing children are reported
      // before a wrong root type is.
      return new ItemSettingNaviBinding((LinearLayout) rootView, ivRedPoint, ivSettingItemTip,
          tvItemArror, tvItemNext, tvSettingItem);
    }
    // Converts the stored id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
