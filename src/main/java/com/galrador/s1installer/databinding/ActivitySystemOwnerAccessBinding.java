/*
 * Wraps the activity_system_owner_access layout in an object with one final field for each of its
 * sixteen required children, plus the LinearLayout root. Fifteen of those fields are plain views,
 * while the included network-error block is exposed as its own nested binding. inflate builds the
 * tree and passes it to bind, and callers that already hold a tree call bind directly; bind checks
 * every ID in turn and only then runs the constructor. The instance stores references only, so its
 * views are the live objects under getRoot.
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
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widgetmodule.databinding.UserModuleCreditNetworkErrorLayoutBinding;

public final class ActivitySystemOwnerAccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Unlike the other fields, this holds a binding object, built in bind from the view found under
   * the ic_network_error ID.
   */
  @NonNull
  public final UserModuleCreditNetworkErrorLayoutBinding icNetworkError;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAppStore;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivGooglePlay;

  @NonNull
  public final ImageView ivUserAppCode;

  @NonNull
  public final LinearLayout llBound;

  @NonNull
  public final LinearLayout llUnbound;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBindDate;

  @NonNull
  public final TextView tvQrcodeValidityPeriod;

  @NonNull
  public final TextView tvSN;

  @NonNull
  public final TextView tvSNBound;

  /**
   * Assigns each argument as given; the existence checks are done in bind, which is the only
   * caller shown.
   */
  public ActivitySystemOwnerAccessBinding(@NonNull LinearLayout rootView,
      @NonNull UserModuleCreditNetworkErrorLayoutBinding icNetworkError, @NonNull ImageView iv1,
      @NonNull ImageView ivAppStore, @NonNull ImageView ivDevice, @NonNull ImageView ivGooglePlay,
      @NonNull ImageView ivUserAppCode, @NonNull LinearLayout llBound,
      @NonNull LinearLayout llUnbound, @NonNull EcoToolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvAccount, @NonNull TextView tvBindDate,
      @NonNull TextView tvQrcodeValidityPeriod, @NonNull TextView tvSN,
      @NonNull TextView tvSNBound) {
    this.rootView = rootView;
    this.icNetworkError = icNetworkError;
    this.iv1 = iv1;
    this.ivAppStore = ivAppStore;
    this.ivDevice = ivDevice;
    this.ivGooglePlay = ivGooglePlay;
    this.ivUserAppCode = ivUserAppCode;
    this.llBound = llBound;
    this.llUnbound = llUnbound;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAccount = tvAccount;
    this.tvBindDate = tvBindDate;
    this.tvQrcodeValidityPeriod = tvQrcodeValidityPeriod;
    this.tvSN = tvSN;
    this.tvSNBound = tvSNBound;
  }

  /**
   * Returns the LinearLayout that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root's layout parameters are not resolved against
   * any container.
   */
  @NonNull
  public static ActivitySystemOwnerAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemOwnerAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs;
    // with true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_system_owner_access, parent, false);
    // Dereferences parent, so passing true together with a null parent is not valid.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a tree inflated elsewhere as well, but it must be a LinearLayout with all sixteen IDs,
   * or the call throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivitySystemOwnerAccessBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out to the error below.
    int id;
    missingId: {
      // The included block is first located as a plain View, because only its ID in this layout is
      // known at this point.
      id = R.id.ic_network_error;
      View icNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (icNetworkError == null) {
        break missingId;
      }
      // Converted to its binding right after the null check, because the constructor takes the
      // binding and not the raw view.
      UserModuleCreditNetworkErrorLayoutBinding binding_icNetworkError = UserModuleCreditNetworkErrorLayoutBinding.bind(icNetworkError);

      // As above, id is assigned before each lookup so that after a break it still names the view
      // that was not found.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivAppStore;
      ImageView ivAppStore = ViewBindings.findChildViewById(rootView, id);
      if (ivAppStore == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivGooglePlay;
      ImageView ivGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivGooglePlay == null) {
        break missingId;
      }

      id = R.id.ivUserAppCode;
      ImageView ivUserAppCode = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAppCode == null) {
        break missingId;
      }

      id = R.id.llBound;
      LinearLayout llBound = ViewBindings.findChildViewById(rootView, id);
      if (llBound == null) {
        break missingId;
      }

      id = R.id.llUnbound;
      LinearLayout llUnbound = ViewBindings.findChildViewById(rootView, id);
      if (llUnbound == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvBindDate;
      TextView tvBindDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDate == null) {
        break missingId;
      }

      id = R.id.tvQrcodeValidityPeriod;
      TextView tvQrcodeValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeValidityPeriod == null) {
        break missingId;
      }

      // tvSN and tvSNBound are separate required IDs; a layout that carries only one of them fails
      // here or at the next lookup.
      id = R.id.tvSN;
      TextView tvSN = ViewBindings.findChildViewById(rootView, id);
      if (tvSN == null) {
        break missingId;
      }

      id = R.id.tvSNBound;
      TextView tvSNBound = ViewBindings.findChildViewById(rootView, id);
      if (tvSNBound == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivitySystemOwnerAccessBinding((LinearLayout) rootView, binding_icNetworkError,
          iv1, ivAppStore, ivDevice, ivGooglePlay, ivUserAppCode, llBound, llUnbound, toolbar, tv1,
          tv2, tvAccount, tvBindDate, tvQrcodeValidityPeriod, tvSN, tvSNBound);
    }
    // getResourceName gives the full package:type/entry name of the last ID tried, so the message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
