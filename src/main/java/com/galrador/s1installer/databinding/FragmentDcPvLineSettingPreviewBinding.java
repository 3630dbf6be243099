/*
 * Binds the DC PV line setting preview layout, which is rooted at an EcoNestedScrollView. bind
 * resolves ten children by id, in order, and three of them are wrapped at once in their own
 * layouts' bindings: two line status blocks and a network error block. The first missing id ends
 * the lookup and is reported by resource name in a NullPointerException. The root is held twice,
 * as rootView and as scrollView.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.common.scroll.EcoNestedScrollView;
import com.galrador.s1installer.R;
import com.galrador.widgetmodule.databinding.UserModuleCreditNetworkErrorLayoutBinding;

public final class FragmentDcPvLineSettingPreviewBinding implements ViewBinding {
  @NonNull
  public final EcoNestedScrollView rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout llImageDesc;

  /**
   * A nested binding rather than a raw view; the views inside that block are reached through it.
   */
  @NonNull
  public final LayoutLineStatusBinding llInvDetail;

  @NonNull
  public final LayoutLineStatusBinding llPvDetail;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final EcoNestedScrollView scrollView;

  @NonNull
  public final LinearLayout llWnDetail;

  /**
   * A nested binding for the network error block, so callers reach its views through this object.
   */
  @NonNull
  public final UserModuleCreditNetworkErrorLayoutBinding networkError;

  @NonNull
  public final TextView tvPvTitle;

  @NonNull
  public final TextView tvWiringTitle;

  @NonNull
  public final TextView tvWnDesc;

  @NonNull
  public final TextView tvWnTitle;

  public FragmentDcPvLineSettingPreviewBinding(@NonNull EcoNestedScrollView rootView,
      @NonNull LinearLayout llContainer, @NonNull FrameLayout llImageDesc,
      @NonNull LayoutLineStatusBinding llInvDetail, @NonNull LayoutLineStatusBinding llPvDetail,
      @NonNull EcoNestedScrollView scrollView, @NonNull LinearLayout llWnDetail,
      @NonNull UserModuleCreditNetworkErrorLayoutBinding networkError,
      @NonNull TextView tvPvTitle, @NonNull TextView tvWiringTitle, @NonNull TextView tvWnDesc,
      @NonNull TextView tvWnTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llImageDesc = llImageDesc;
    this.llInvDetail = llInvDetail;
    this.llPvDetail = llPvDetail;
    this.scrollView = scrollView;
    this.llWnDetail = llWnDetail;
    this.networkError = networkError;
    this.tvPvTitle = tvPvTitle;
    this.tvWiringTitle = tvWiringTitle;
    this.tvWnDesc = tvWnDesc;
    this.tvWnTitle = tvWnTitle;
  }

  @Override
  @NonNull
  public EcoNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDcPvLineSettingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDcPvLineSettingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dc_pv_line_setting_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDcPvLineSettingPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llImageDesc;
      FrameLayout llImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (llImageDesc == null) {
        break missingId;
      }

      id = R.id.llInvDetail;
      // Typed as a plain View because it is handed straight to LayoutLineStatusBinding.bind
      // instead of being kept.
      View llInvDetail = ViewBindings.findChildViewById(rootView, id);
      if (llInvDetail == null) {
        break missingId;
      }
      // The nested bind runs at once, before llPvDetail is even looked up.
      LayoutLineStatusBinding binding_llInvDetail = LayoutLineStatusBinding.bind(llInvDetail);

      id = R.id.llPvDetail;
      View llPvDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPvDetail == null) {
        break missingId;
      }
      // Both detail blocks use the same binding type, and each one wraps its own view.
      LayoutLineStatusBinding binding_llPvDetail = LayoutLineStatusBinding.bind(llPvDetail);

      // findChildViewById never returns the root, so the root is cast and reused as scrollView.
      EcoNestedScrollView scrollView = (EcoNestedScrollView) rootView;

      id = R.id.llWnDetail;
      LinearLayout llWnDetail = ViewBindings.findChildViewById(rootView, id);
      if (llWnDetail == null) {
        break missingId;
      }

      id = R.id.networkError;
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      // Bound right after the lookup, using the binding class of the widget module's network error
      // layout.
      UserModuleCreditNetworkErrorLayoutBinding binding_networkError = UserModuleCreditNetworkErrorLayoutBinding.bind(networkError);

      id = R.id.tvPvTitle;
      TextView tvPvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPvTitle == null) {
        break missingId;
      }

      id = R.id.tvWiringTitle;
      TextView tvWiringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWiringTitle == null) {
        break missingId;
      }

      id = R.id.tvWnDesc;
      TextView tvWnDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWnDesc == null) {
        break missingId;
      }

      id = R.id.tvWnTitle;
      TextView tvWnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWnTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the three nested bindings are passed in place
      // of their raw views.
      return new FragmentDcPvLineSettingPreviewBinding((EcoNestedScrollView) rootView, llContainer,
          llImageDesc, binding_llInvDetail, binding_llPvDetail, scrollView, llWnDetail,
          binding_networkError, tvPvTitle, tvWiringTitle, tvWnDesc, tvWnTitle);
    }
    // Example: if tvWiringTitle is absent, id still holds R.id.tvWiringTitle, so the message names
    // that id, and tvWnDesc and tvWnTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
