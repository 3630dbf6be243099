/*
 * Binds the electricity cost screen's layout, with its text inputs, finish button and currency
 * texts, to final typed fields. inflate creates the views without attaching them, adds the root to
 * a parent only on request, then hands off to bind. bind resolves nine child ids in a set order
 * under the root and builds the holder only when each of them resolves. The first miss ends the
 * search and raises a NullPointerException naming that id. Callers then reach every view through
 * the final fields.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_electricity_cost_plus.xml.
 */
public final class ActivityElectricityCostPlusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText edtCost;

  @NonNull
  public final EditText etFeedIn;

  /**
   * Found among the root's descendants by id, so it is a different view from rootView.
   */
  @NonNull
  public final View layoutRoot;

  @NonNull
  public final View layoutCurrency;

  @NonNull
  public final TextView tvCurrencyCode;

  @NonNull
  public final TextView tvCostSymbol;

  @NonNull
  public final TextView tvFeedInSymbol;

  /**
   * Takes views that bind has already checked for null; the constructor itself does no checks.
   */
  private ActivityElectricityCostPlusBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull Button btnFinish, @NonNull EditText edtCost, @NonNull EditText etFeedIn, @NonNull View layoutRoot, @NonNull View layoutCurrency, @NonNull TextView tvCurrencyCode, @NonNull TextView tvCostSymbol, @NonNull TextView tvFeedInSymbol) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnFinish = btnFinish;
    this.edtCost = edtCost;
    this.etFeedIn = etFeedIn;
    this.layoutRoot = layoutRoot;
    this.layoutCurrency = layoutCurrency;
    this.tvCurrencyCode = tvCurrencyCode;
    this.tvCostSymbol = tvCostSymbol;
    this.tvFeedInSymbol = tvFeedInSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectricityCostPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectricityCostPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the one-argument inflate
    // passes a null parent.
    View root = inflater.inflate(R.layout.activity_electricity_cost_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectricityCostPlusBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run in declaration order, and only the first missing id is reported, even when
    // several are absent.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.edtCost;
      EditText edtCost = ViewBindings.findChildViewById(rootView, id);
      if (edtCost == null) {
        break missingId;
      }

      id = R.id.etFeedIn;
      EditText etFeedIn = ViewBindings.findChildViewById(rootView, id);
      if (etFeedIn == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layoutCurrency;
      View layoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCode;
      TextView tvCurrencyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCode == null) {
        break missingId;
      }

      id = R.id.tvCostSymbol;
      TextView tvCostSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCostSymbol == null) {
        break missingId;
      }

      id = R.id.tvFeedInSymbol;
      TextView tvFeedInSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedInSymbol == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new ActivityElectricityCostPlusBinding((LinearLayout) rootView,
          titleBar,
          btnFinish,
          edtCost,
          etFeedIn,
          layoutRoot,
          layoutCurrency,
          tvCurrencyCode,
          tvCostSymbol,
          tvFeedInSymbol);
    }
    // Example: with btnFinish missing, id is R.id.btnFinish, and getResourceName returns its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
