/*
 * Gives direct access to the views of the item_self_test_grid layout: a LinearLayout root, an
 * ImageView and the TextViews tvA, tvB, tvC and tvTitle. inflate builds the view tree and passes
 * it to bind. bind checks the required children in a fixed order and fails with the name of the
 * first one absent, so a returned object always has every field set. The container field refers to
 * the root view.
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

public final class ItemSelfTestGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvTitle;

  public ItemSelfTestGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout container, @NonNull TextView tvA, @NonNull TextView tvB,
      @NonNull TextView tvC, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.container = container;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfTestGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfTestGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the view for that parent without
    // adding it; addView does the adding. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_self_test_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfTestGridBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so after a break it names the view that was not found;
    // if ivStatus is absent, nothing else is searched.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast sits after the ivStatus lookup, so a missing ivStatus is reported before a wrong
      // root type throws ClassCastException. container is the same object as rootView.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvA;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tvC;
      TextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only once all four text lookups and the image lookup have succeeded.
      return new ItemSelfTestGridBinding((LinearLayout) rootView, ivStatus, container, tvA, tvB,
          tvC, tvTitle);
    }
    // Turns the stored id into its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
