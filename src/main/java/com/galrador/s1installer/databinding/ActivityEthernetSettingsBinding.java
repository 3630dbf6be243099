/*
 * Wraps the ethernet settings screen's view tree in a typed holder. inflate produces the root
 * view, bind walks it to collect every child the screen code reads, and the constructor stores
 * them in final fields. Both inflate overloads end in bind, so the same lookups and the same
 * failure apply whether the tree was inflated here or elsewhere. The holder only keeps references;
 * it sets no values and adds no listeners. Lookups run in a fixed order, so when several ids are
 * missing, only the first one in that order is named in the exception.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Binding for layout activity_ethernet_settings. All twenty-one children, including the included
 * loadingErrorView, are required. bind gives up on the first one it cannot find.
 */
public final class ActivityEthernetSettingsBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to LinearLayout. getRoot returns it
   * so callers can attach the whole tree.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EcoButton btnFinish;

  @NonNull
  public final EcoButton btnRetry;

  @NonNull
  public final EditText etDNS1;

  @NonNull
  public final EditText etDNS2;

  @NonNull
  public final EditText etGetway;

  @NonNull
  public final EditText etIpAddress;

  @NonNull
  public final EditText etNetMask;

  @NonNull
  public final ImageView ivAbnormal;

  @NonNull
  public final LinearLayout llAbnormal;

  @NonNull
  public final LinearLayout llIPSetting;

  @NonNull
  public final LinearLayout llNetSetting;

  /**
   * This field holds the nested binding of the included loading-failure layout rather than the raw
   * included view, so that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingErrorView;

  @NonNull
  public final FrameLayout settingContainer;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvDns1AddTip;

  @NonNull
  public final TextView tvDns2AddTip;

  @NonNull
  public final TextView tvGateWayAddTip;

  @NonNull
  public final TextView tvIpAddTip;

  @NonNull
  public final TextView tvNetMode;

  @NonNull
  public final TextView tvSubNetAddTip;

  /**
   * The constructor only stores references and makes no null checks of its own. bind is the path
   * that makes sure each child exists before this runs.
   */
  public ActivityEthernetSettingsBinding(@NonNull LinearLayout root, @NonNull EcoButton btnFinish,
      @NonNull EcoButton btnRetry, @NonNull EditText etDNS1, @NonNull EditText etDNS2,
      @NonNull EditText etGetway, @NonNull EditText etIpAddress, @NonNull EditText etNetMask,
      @NonNull ImageView ivAbnormal, @NonNull LinearLayout llAbnormal,
      @NonNull LinearLayout llIPSetting, @NonNull LinearLayout llNetSetting,
      @NonNull LayoutLoadingFailedBinding loadingErrorView, @NonNull FrameLayout settingContainer,
      @NonNull EcoToolbar toolbar, @NonNull TextView tvAbnormal, @NonNull TextView tvDns1AddTip,
      @NonNull TextView tvDns2AddTip, @NonNull TextView tvGateWayAddTip,
      @NonNull TextView tvIpAddTip, @NonNull TextView tvNetMode, @NonNull TextView tvSubNetAddTip) {
    this.root = root;
    this.btnFinish = btnFinish;
    this.btnRetry = btnRetry;
    this.etDNS1 = etDNS1;
    this.etDNS2 = etDNS2;
    this.etGetway = etGetway;
    this.etIpAddress = etIpAddress;
    this.etNetMask = etNetMask;
    this.ivAbnormal = ivAbnormal;
    this.llAbnormal = llAbnormal;
    this.llIPSetting = llIPSetting;
    this.llNetSetting = llNetSetting;
    this.loadingErrorView = loadingErrorView;
    this.settingContainer = settingContainer;
    this.toolbar = toolbar;
    this.tvAbnormal = tvAbnormal;
    this.tvDns1AddTip = tvDns1AddTip;
    this.tvDns2AddTip = tvDns2AddTip;
    this.tvGateWayAddTip = tvGateWayAddTip;
    this.tvIpAddTip = tvIpAddTip;
    this.tvNetMode = tvNetMode;
    this.tvSubNetAddTip = tvSubNetAddTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEthernetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, LayoutInflater has no parent to build layout parameters
    // from, so the root's XML layout parameters are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthernetSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching so that the layout's own root reaches bind. Attaching
    // through inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_ethernet_settings, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthernetSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The labelled block acts as a single exit. Each missing child breaks out with id still set to
    // that child's id, and success returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
      id = R.id.btnFinish;
      // findChildViewById searches the root's descendants and not the root itself. Its generic
      // result is cast to the assigned type, so a view with this id but another class throws
      // ClassCastException here instead of giving null.
      EcoButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      EcoButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.etDNS1;
      EditText etDNS1 = ViewBindings.findChildViewById(rootView, id);
      if (etDNS1 == null) {
        break missingId;
      }

      id = R.id.etDNS2;
      EditText etDNS2 = ViewBindings.findChildViewById(rootView, id);
      if (etDNS2 == null) {
        break missingId;
      }

      id = R.id.etGetway;
      EditText etGetway = ViewBindings.findChildViewById(rootView, id);
      if (etGetway == null) {
        break missingId;
      }

      id = R.id.etIpAddress;
      EditText etIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIpAddress == null) {
        break missingId;
      }

      id = R.id.etNetMask;
      EditText etNetMask = ViewBindings.findChildViewById(rootView, id);
      if (etNetMask == null) {
        break missingId;
      }

      id = R.id.ivAbnormal;
      ImageView ivAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (ivAbnormal == null) {
        break missingId;
      }

      id = R.id.llAbnormal;
      LinearLayout llAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (llAbnormal == null) {
        break missingId;
      }

      id = R.id.llIPSetting;
      LinearLayout llIPSetting = ViewBindings.findChildViewById(rootView, id);
      if (llIPSetting == null) {
        break missingId;
      }

      id = R.id.llNetSetting;
      LinearLayout llNetSetting = ViewBindings.findChildViewById(rootView, id);
      if (llNetSetting == null) {
        break missingId;
      }

      // The included layout is found by the id on its include tag like any other child. It is then
      // handed to the nested binding's bind, and that result, not the raw view, goes to the
      // constructor.
      id = R.id.loadingErrorView;
      View loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }
      LayoutLoadingFailedBinding binding_loadingErrorView = LayoutLoadingFailedBinding.bind(loadingErrorView);

      id = R.id.settingContainer;
      FrameLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAbnormal;
      TextView tvAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormal == null) {
        break missingId;
      }

      id = R.id.tvDns1AddTip;
      TextView tvDns1AddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDns1AddTip == null) {
        break missingId;
      }

      id = R.id.tvDns2AddTip;
      TextView tvDns2AddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDns2AddTip == null) {
        break missingId;
      }

      id = R.id.tvGateWayAddTip;
      TextView tvGateWayAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGateWayAddTip == null) {
        break missingId;
      }

      id = R.id.tvIpAddTip;
      TextView tvIpAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddTip == null) {
        break missingId;
      }

      id = R.id.tvNetMode;
      TextView tvNetMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNetMode == null) {
        break missingId;
      }

      id = R.id.tvSubNetAddTip;
      TextView tvSubNetAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubNetAddTip == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type therefore fails
      // here with ClassCastException rather than with the missing-id message.
      return new ActivityEthernetSettingsBinding((LinearLayout) rootView, btnFinish, btnRetry,
          etDNS1, etDNS2, etGetway, etIpAddress, etNetMask, ivAbnormal, llAbnormal, llIPSetting,
          llNetSetting, binding_loadingErrorView, settingContainer, toolbar, tvAbnormal,
          tvDns1AddTip, tvDns2AddTip, tvGateWayAddTip, tvIpAddTip, tvNetMode, tvSubNetAddTip);
    }
    // This is reached only by a break, with id holding the first missing child's id.
    // getResourceName turns it into a package:type/name string; for example, a missing tvNetMode
    // yields a message ending in id/tvNetMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
