/*
 * Binds the ele_activity_price_main layout, which holds a back icon, a title, an EFPriceView, an
 * EFDateView and an EFVerticalLineChart under a LinearLayout root. inflate creates the tree,
 * attaching it to a parent only when asked, and bind looks up the five views in declaration order,
 * keeping them as final fields. The first lookup that returns null ends the search with a
 * NullPointerException naming that id, so no binding is built with a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.electric.R;
import com.galrador.electric.view.price.EFDateView;
import com.galrador.electric.view.price.EFPriceView;
import com.galrador.electric.view.price.EFVerticalLineChart;

/**
 * View binding for ele_activity_price_main.xml.
 */
public final class EleActivityPriceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EFPriceView priceView;

  @NonNull
  public final EFDateView dateView;

  @NonNull
  public final EFVerticalLineChart chartView;

  private EleActivityPriceMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull EFPriceView priceView,
      @NonNull EFDateView dateView, @NonNull EFVerticalLineChart chartView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.priceView = priceView;
    this.dateView = dateView;
    this.chartView = chartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleActivityPriceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleActivityPriceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent supplies layout params and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.ele_activity_price_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleActivityPriceMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // break missingId jumps straight to the throw, where id still holds the lookup that failed.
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

      id = R.id.priceView;
      EFPriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.dateView;
      EFDateView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.chartView;
      EFVerticalLineChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new EleActivityPriceMainBinding((LinearLayout) rootView, ivBack, tvTitle, priceView, dateView, chartView);
    }
    // Example: if chartView is absent, the first four lookups succeed, id is R.id.chartView and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
