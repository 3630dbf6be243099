/*
 * Gives typed access to the views of the activity_third_pcs_settings layout. The two inflate
 * overloads create the view tree and then call bind, which callers can also use directly on a root
 * inflated elsewhere. bind finds eight required descendants one at a time, in field order, and
 * only when every lookup succeeds does it build the object, casting the root to LinearLayout. A
 * missing view stops the lookups at once and becomes an exception that carries that view's
 * resource name. After construction the object just holds final references and changes nothing.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.commonwidget.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Bindable wrapper class for R.layout.activity_third_pcs_settings
 *
 */
public final class ActivityThirdPcsSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast, so the layout's root element
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbPcsConnectNo;

  @NonNull
  public final RadioButton rbPcsConnectYes;

  @NonNull
  public final RadioGroup rgHasConnectPcs;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvPvMeterConnectStatus;

  /**
   * Stores the references without checking them; the non-null guarantee on the fields comes from
   * bind, which throws before it reaches this constructor with a missing view.
   */
  public ActivityThirdPcsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llMain,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbPcsConnectNo,
      @NonNull RadioButton rbPcsConnectYes, @NonNull RadioGroup rgHasConnectPcs,
      @NonNull EcoToolbar toolbar, @NonNull TextView tvPvMeterConnectStatus) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.llMain = llMain;
    this.progressBar = progressBar;
    this.rbPcsConnectNo = rbPcsConnectNo;
    this.rbPcsConnectYes = rbPcsConnectYes;
    this.rgHasConnectPcs = rgHasConnectPcs;
    this.toolbar = toolbar;
    this.tvPvMeterConnectStatus = tvPvMeterConnectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPcsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets default layout params and is not added
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPcsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the parent only supplies layout params; the
    // flag is applied below by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_third_pcs_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPcsSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The lookups follow field order, and id is set before each one, so the exception names the
    // first absent view. For example, if llLoading and llMain exist but progressBar does not, only
    // those two lookups succeed and id is left as R.id.progressBar.
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbPcsConnectNo;
      RadioButton rbPcsConnectNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPcsConnectNo == null) {
        break missingId;
      }

      id = R.id.rbPcsConnectYes;
      RadioButton rbPcsConnectYes = ViewBindings.findChildViewById(rootView, id);
      if (rbPcsConnectYes == null) {
        break missingId;
      }

      id = R.id.rgHasConnectPcs;
      RadioGroup rgHasConnectPcs = ViewBindings.findChildViewById(rootView, id);
      if (rgHasConnectPcs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPvMeterConnectStatus;
      TextView tvPvMeterConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPvMeterConnectStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires the bound root
      // itself to be a LinearLayout.
      return new ActivityThirdPcsSettingsBinding((LinearLayout) rootView, llLoading, llMain,
          progressBar, rbPcsConnectNo, rbPcsConnectYes, rgHasConnectPcs, toolbar,
          tvPvMeterConnectStatus);
    }
    // getResourceName returns the full package:id/entry form, so the message ends in something
    // like id/tvPvMeterConnectStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
