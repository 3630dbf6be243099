/*
 * Binds the activity_device_management layout into a single holder of 34 final references: the
 * root, 32 widgets found by id, and one nested binding for an included error-code section. The
 * inflate overloads create the view tree and pass it to bind, which performs 33 child lookups in a
 * fixed order. bind builds the nested IncludeDeviceErrorCodeBinding as soon as its container view
 * is found. The outer holder is built only after every lookup succeeds; otherwise a
 * NullPointerException names the first missing id. Callers read the public fields and call getRoot
 * to get the view to show.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.commonwidget.databinding.IncludeDeviceErrorCodeBinding;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * A view binding class for the layout file R.layout.activity_device_management.
 */
public final class ActivityDeviceManagementBinding implements ViewBinding {

  /**
   * Root of the tree given to bind, after a cast to LinearLayout; it is the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoButton btnContinue;

  @NonNull
  public final ConstraintLayout clGridCode;

  /**
   * Unlike the other fields, this holds a binding object rather than a view; its own getRoot is
   * the included container found under the id includeErrorCode.
   */
  @NonNull
  public final IncludeDeviceErrorCodeBinding includeErrorCode;

  @NonNull
  public final ImageView ivGradCodeSelect;

  @NonNull
  public final LinearLayout llACMeterNotice;

  @NonNull
  public final LinearLayout llBatteryNotice;

  @NonNull
  public final LinearLayout llCapacity;

  @NonNull
  public final LinearLayout llCapacitySet;

  @NonNull
  public final LinearLayout llCodeTest;

  @NonNull
  public final LinearLayout llPowerSet;

  /**
   * A descendant found by id among the root's children, so it is a separate object from rootView
   * despite the similar name.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final LinearLayout llWorkMode;

  /**
   * rbDHCP, rbLimited and rbNoLimited are fetched individually by id; the field gives no evidence
   * on whether any of them sits inside rgExportLimitation.
   */
  @NonNull
  public final RadioButton rbDHCP;

  @NonNull
  public final RadioButton rbLimited;

  @NonNull
  public final RadioButton rbNoLimited;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgExportLimitation;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvAcMeterNo;

  @NonNull
  public final TextView tvAcMeterYes;

  @NonNull
  public final TextView tvAddModule;

  @NonNull
  public final TextView tvBatteryNo;

  @NonNull
  public final TextView tvBatteryYes;

  @NonNull
  public final TextView tvCapacityLimitTip;

  @NonNull
  public final TextView tvCapacityTitle;

  @NonNull
  public final TextView tvCapacityValue;

  @NonNull
  public final TextView tvCustomizeGridCode;

  @NonNull
  public final TextView tvGridCode;

  @NonNull
  public final TextView tvNoLimitedTip;

  @NonNull
  public final TextView tvPowerLimitTip;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final TextView tvSystemSn;

  /**
   * Typed as plain View, so callers get only generic View methods on it without a cast.
   */
  @NonNull
  public final View viewNoLimitedLine;

  /**
   * Assigns the 34 arguments to their fields one by one; every argument is annotated non-null, and
   * none is checked here.
   */
  public ActivityDeviceManagementBinding(@NonNull LinearLayout rootView,
      @NonNull EcoButton btnContinue, @NonNull ConstraintLayout clGridCode,
      @NonNull IncludeDeviceErrorCodeBinding includeErrorCode, @NonNull ImageView ivGradCodeSelect,
      @NonNull LinearLayout llACMeterNotice, @NonNull LinearLayout llBatteryNotice,
      @NonNull LinearLayout llCapacity, @NonNull LinearLayout llCapacitySet,
      @NonNull LinearLayout llCodeTest, @NonNull LinearLayout llPowerSet,
      @NonNull LinearLayout llRootView, @NonNull LinearLayout llWorkMode,
      @NonNull RadioButton rbDHCP, @NonNull RadioButton rbLimited,
      @NonNull RadioButton rbNoLimited, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgExportLimitation, @NonNull EcoToolbar toolbar,
      @NonNull TextView tvAcMeterNo, @NonNull TextView tvAcMeterYes, @NonNull TextView tvAddModule,
      @NonNull TextView tvBatteryNo, @NonNull TextView tvBatteryYes,
      @NonNull TextView tvCapacityLimitTip, @NonNull TextView tvCapacityTitle,
      @NonNull TextView tvCapacityValue, @NonNull TextView tvCustomizeGridCode,
      @NonNull TextView tvGridCode, @NonNull TextView tvNoLimitedTip,
      @NonNull TextView tvPowerLimitTip, @NonNull TextView tvPowerValue,
      @NonNull TextView tvSystemSn, @NonNull View viewNoLimitedLine) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clGridCode = clGridCode;
    this.includeErrorCode = includeErrorCode;
    this.ivGradCodeSelect = ivGradCodeSelect;
    this.llACMeterNotice = llACMeterNotice;
    this.llBatteryNotice = llBatteryNotice;
    this.llCapacity = llCapacity;
    this.llCapacitySet = llCapacitySet;
    this.llCodeTest = llCodeTest;
    this.llPowerSet = llPowerSet;
    this.llRootView = llRootView;
    this.llWorkMode = llWorkMode;
    this.rbDHCP = rbDHCP;
    this.rbLimited = rbLimited;
    this.rbNoLimited = rbNoLimited;
    this.recyclerView = recyclerView;
    this.rgExportLimitation = rgExportLimitation;
    this.toolbar = toolbar;
    this.tvAcMeterNo = tvAcMeterNo;
    this.tvAcMeterYes = tvAcMeterYes;
    this.tvAddModule = tvAddModule;
    this.tvBatteryNo = tvBatteryNo;
    this.tvBatteryYes = tvBatteryYes;
    this.tvCapacityLimitTip = tvCapacityLimitTip;
    this.tvCapacityTitle = tvCapacityTitle;
    this.tvCapacityValue = tvCapacityValue;
    this.tvCustomizeGridCode = tvCustomizeGridCode;
    this.tvGridCode = tvGridCode;
    this.tvNoLimitedTip = tvNoLimitedTip;
    this.tvPowerLimitTip = tvPowerLimitTip;
    this.tvPowerValue = tvPowerValue;
    this.tvSystemSn = tvSystemSn;
    this.viewNoLimitedLine = viewNoLimitedLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the root gets no parent layout params.
   */
  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root, which bind
    // requires; the parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_device_management, parent, false);
    if (attachToParent) {
      // The root is added only on request; attachToParent true with a null parent fails here on
      // the addView call.
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing any required view fails at the
    // same point whether it was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Each of the 33 lookups sets id first and breaks out on null, so after the block id names the
    // first view that could not be found.
    missingId: {
      id = R.id.btnContinue;
      EcoButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clGridCode;
      ConstraintLayout clGridCode = ViewBindings.findChildViewById(rootView, id);
      if (clGridCode == null) {
        break missingId;
      }

      // The included section is looked up as a generic View because its class is needed only to
      // create the nested binding on the next step.
      id = R.id.includeErrorCode;
      View includeErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorCode == null) {
        break missingId;
      }
      // Runs right after the container is found and before the remaining lookups, so any failure
      // raised by the nested bind comes before later views are checked.
      IncludeDeviceErrorCodeBinding binding_includeErrorCode = IncludeDeviceErrorCodeBinding.bind(includeErrorCode);

      id = R.id.ivGradCodeSelect;
      ImageView ivGradCodeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivGradCodeSelect == null) {
        break missingId;
      }

      id = R.id.llACMeterNotice;
      LinearLayout llACMeterNotice = ViewBindings.findChildViewById(rootView, id);
      if (llACMeterNotice == null) {
        break missingId;
      }

      id = R.id.llBatteryNotice;
      LinearLayout llBatteryNotice = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryNotice == null) {
        break missingId;
      }

      id = R.id.llCapacity;
      LinearLayout llCapacity = ViewBindings.findChildViewById(rootView, id);
      if (llCapacity == null) {
        break missingId;
      }

      id = R.id.llCapacitySet;
      LinearLayout llCapacitySet = ViewBindings.findChildViewById(rootView, id);
      if (llCapacitySet == null) {
        break missingId;
      }

      id = R.id.llCodeTest;
      LinearLayout llCodeTest = ViewBindings.findChildViewById(rootView, id);
      if (llCodeTest == null) {
        break missingId;
      }

      id = R.id.llPowerSet;
      LinearLayout llPowerSet = ViewBindings.findChildViewById(rootView, id);
      if (llPowerSet == null) {
        break missingId;
      }

      // Lookups follow the constructor's argument order, which is alphabetical by field name
      // except that rootView comes first; keeping that pairing avoids passing one view into
      // another's field of the same type.
      id = R.id.llRootView;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      id = R.id.llWorkMode;
      LinearLayout llWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (llWorkMode == null) {
        break missingId;
      }

      id = R.id.rbDHCP;
      RadioButton rbDHCP = ViewBindings.findChildViewById(rootView, id);
      if (rbDHCP == null) {
        break missingId;
      }

      id = R.id.rbLimited;
      RadioButton rbLimited = ViewBindings.findChildViewById(rootView, id);
      if (rbLimited == null) {
        break missingId;
      }

      id = R.id.rbNoLimited;
      RadioButton rbNoLimited = ViewBindings.findChildViewById(rootView, id);
      if (rbNoLimited == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // Several fields share a type, such as the seven LinearLayouts and the fourteen TextViews,
      // so the compiler cannot catch a swapped argument; only the names keep them matched.
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rgExportLimitation;
      RadioGroup rgExportLimitation = ViewBindings.findChildViewById(rootView, id);
      if (rgExportLimitation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAcMeterNo;
      TextView tvAcMeterNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAcMeterNo == null) {
        break missingId;
      }

      id = R.id.tvAcMeterYes;
      TextView tvAcMeterYes = ViewBindings.findChildViewById(rootView, id);
      if (tvAcMeterYes == null) {
        break missingId;
      }

      id = R.id.tvAddModule;
      TextView tvAddModule = ViewBindings.findChildViewById(rootView, id);
      if (tvAddModule == null) {
        break missingId;
      }

      id = R.id.tvBatteryNo;
      TextView tvBatteryNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryNo == null) {
        break missingId;
      }

      id = R.id.tvBatteryYes;
      TextView tvBatteryYes = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryYes == null) {
        break missingId;
      }

      id = R.id.tvCapacityLimitTip;
      TextView tvCapacityLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityLimitTip == null) {
        break missingId;
      }

      id = R.id.tvCapacityTitle;
      TextView tvCapacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityTitle == null) {
        break missingId;
      }

      id = R.id.tvCapacityValue;
      TextView tvCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityValue == null) {
        break missingId;
      }

      id = R.id.tvCustomizeGridCode;
      TextView tvCustomizeGridCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeGridCode == null) {
        break missingId;
      }

      id = R.id.tvGridCode;
      TextView tvGridCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGridCode == null) {
        break missingId;
      }

      id = R.id.tvNoLimitedTip;
      TextView tvNoLimitedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLimitedTip == null) {
        break missingId;
      }

      id = R.id.tvPowerLimitTip;
      TextView tvPowerLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerLimitTip == null) {
        break missingId;
      }

      id = R.id.tvPowerValue;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.tvSystemSn;
      TextView tvSystemSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemSn == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all 33 checks have passed and the return below cannot see a
      // null.
      id = R.id.viewNoLimitedLine;
      View viewNoLimitedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNoLimitedLine == null) {
        break missingId;
      }

      // The cast of rootView is the only place the root's class is checked; every other reference
      // was already typed by its lookup.
      return new ActivityDeviceManagementBinding((LinearLayout) rootView, btnContinue,
          clGridCode, binding_includeErrorCode, ivGradCodeSelect, llACMeterNotice,
          llBatteryNotice, llCapacity, llCapacitySet, llCodeTest, llPowerSet, llRootView,
          llWorkMode, rbDHCP, rbLimited, rbNoLimited, recyclerView, rgExportLimitation, toolbar,
          tvAcMeterNo, tvAcMeterYes, tvAddModule, tvBatteryNo, tvBatteryYes, tvCapacityLimitTip,
          tvCapacityTitle, tvCapacityValue, tvCustomizeGridCode, tvGridCode, tvNoLimitedTip,
          tvPowerLimitTip, tvPowerValue, tvSystemSn, viewNoLimitedLine);
    }
    // Worked case: if tvGridCode were absent, the break happens at lookup 28, id stays
    // R.id.tvGridCode, and the thrown message ends with "id/tvGridCode", while views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
