/*
 * Looks up the five child views of the rate-plan selection layout once and keeps them as typed
 * final fields: a back image, a title, two recycler lists and a confirm button. Both inflate
 * overloads end in bind, which resolves each id in a fixed order and creates the instance only
 * when every view is present. getRoot returns the LinearLayout that must sit at the top of the
 * layout.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.electric.R;

/**
 * View binding for ele_activity_select_rate_plan.xml.
 */
public final class EleActivitySelectRatePlanBinding implements ViewBinding {
  /**
   * Top view of the layout; private, and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final Button btnConfirm;

  /**
   * Private, so an instance is only made by bind after all five views have been found.
   */
  private EleActivitySelectRatePlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull RecyclerView rvList, @NonNull RecyclerView rvDetail, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.rvList = rvList;
    this.rvDetail = rvDetail;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleActivitySelectRatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleActivitySelectRatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only supplies layout
    // params here; attaching is done by hand below so one path serves both cases.
    View root = inflater.inflate(R.layout.ele_activity_select_rate_plan, parent, false);
    // A true flag with a null parent fails on addView, so a caller asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleActivitySelectRatePlanBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block, so the
    // code after it knows which id failed. Lookups stop at the first missing view, so only that
    // one is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root is cast without a check: a layout whose top view is not a LinearLayout throws
      // ClassCastException here.
      return new EleActivitySelectRatePlanBinding((LinearLayout) rootView, ivBack, tvTitle, rvList, rvDetail, btnConfirm);
    }
    // Turns the numeric id into its full resource name; a missing confirm button, for example,
    // gives a message ending in id/btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
