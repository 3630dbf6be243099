/*
 * Turns the activity_net4g_setup layout into an object holding its LinearLayout root and six named
 * children. inflate builds the tree and hands its root to bind, which finds each child by id in a
 * fixed order. The first one missing ends binding with a NullPointerException naming it, so a
 * returned binding has no null fields.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.commonwidget.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_net4g_setup.xml.
 */
public final class ActivityNet4gSetupBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout only after all six children are found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final LinearLayout llApnConfig;

  @NonNull
  public final TextView tvNetworkOperator;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvNetworkStatus;

  @NonNull
  public final TextView tvIp;

  /**
   * Private and positional; only bind calls it, in the field order above.
   */
  private ActivityNet4gSetupBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull LinearLayout llApnConfig, @NonNull TextView tvNetworkOperator, @NonNull TextView tvSignal, @NonNull TextView tvNetworkStatus, @NonNull TextView tvIp) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llApnConfig = llApnConfig;
    this.tvNetworkOperator = tvNetworkOperator;
    this.tvSignal = tvSignal;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNet4gSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not applied and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNet4gSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflater returns the layout root for bind. parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_net4g_setup, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNet4gSetupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each id is stored before its search, so a break leaves id naming the absent view for the
    // throw below.
    missingId: {
      // With both titleBar and tvIp missing, titleBar is reported, since it is searched first.
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.llApnConfig;
      LinearLayout llApnConfig = ViewBindings.findChildViewById(rootView, id);
      if (llApnConfig == null) {
        break missingId;
      }

      id = R.id.tvNetworkOperator;
      TextView tvNetworkOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkOperator == null) {
        break missingId;
      }

      id = R.id.tvSignal;
      TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal == null) {
        break missingId;
      }

      id = R.id.tvNetworkStatus;
      TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      return new ActivityNet4gSetupBinding((LinearLayout) rootView, titleBar, llApnConfig, tvNetworkOperator, tvSignal, tvNetworkStatus, tvIp);
    }
    // The message carries the package:type/entry name, for example one ending in id/tvSignal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
