/*
 * Binds the activity_system_self_test layout to typed view references. inflate turns the layout
 * into a view tree, bind looks up each required child in that tree by id, and the constructor
 * stores the results in final public fields. Data moves one way, from the LayoutInflater through
 * inflate to bind and then to the constructor, so callers normally start from inflate or bind. The
 * lookup stops at the first missing child and fails with that child's resource name. The root must
 * be a FrameLayout, because bind casts it to one. Nothing is kept between calls, so each call
 * builds a new binding.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.s1installer.view.SelfTestView;
import com.galrador.toolbar.EcoToolbar;

/**
 * Holds one reference per view of the layout, all final and non-null once built. getRoot returns
 * the outer FrameLayout, so the caller can place the whole tree with one view.
 */
public final class ActivitySystemSelfTestBinding implements ViewBinding {
  /**
   * Outer view of the layout. It is typed FrameLayout because bind casts the view it is given, so
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final EcoButton btnSave;

  @NonNull
  public final LinearLayout llCheckFail;

  @NonNull
  public final LinearLayout llCheckingOrFinish;

  @NonNull
  public final LinearLayout llCustomBattery;

  @NonNull
  public final LinearLayout llCustomInverter;

  @NonNull
  public final LinearLayout llNetStateDetail;

  @NonNull
  public final ProgressBar pbAcMeterSide;

  @NonNull
  public final ProgressBar pbBatterySide;

  @NonNull
  public final ProgressBar pbGridSide;

  @NonNull
  public final ProgressBar pbNetSide;

  @NonNull
  public final ProgressBar pbPvSide;

  /**
   * Declared and looked up as a CheckBox, so the view with id rbCheck in the layout must be a
   * CheckBox or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox rbCheck;

  /**
   * Typed as the app's own SelfTestView. The lookup result is assigned to that type, so the layout
   * must use that class for this id.
   */
  @NonNull
  public final SelfTestView selfTestView;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tv4gStatus;

  @NonNull
  public final TextView tvAcMeterErrorTip;

  @NonNull
  public final TextView tvAcMeterState;

  @NonNull
  public final TextView tvBatteryErrorTip;

  @NonNull
  public final TextView tvBatteryState;

  @NonNull
  public final TextView tvCustomBatteryNumber;

  @NonNull
  public final TextView tvCustomBatteryStatus;

  @NonNull
  public final TextView tvEthStatus;

  @NonNull
  public final TextView tvGridErrorTip;

  @NonNull
  public final TextView tvGridState;

  @NonNull
  public final TextView tvNetDisconnected;

  @NonNull
  public final TextView tvNetStatus;

  @NonNull
  public final TextView tvPvErrorTip;

  @NonNull
  public final TextView tvPvState;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitleTestStatus;

  @NonNull
  public final TextView tvWifiStatus;

  /**
   * Only assigns and checks nothing. The non-null promise of each field rests on the caller, and
   * bind is the path that has already checked every view before calling here.
   */
  public ActivitySystemSelfTestBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
      @NonNull EcoButton btnSave, @NonNull LinearLayout llCheckFail,
      @NonNull LinearLayout llCheckingOrFinish, @NonNull LinearLayout llCustomBattery,
      @NonNull LinearLayout llCustomInverter, @NonNull LinearLayout llNetStateDetail,
      @NonNull ProgressBar pbAcMeterSide, @NonNull ProgressBar pbBatterySide,
      @NonNull ProgressBar pbGridSide, @NonNull ProgressBar pbNetSide,
      @NonNull ProgressBar pbPvSide, @NonNull CheckBox rbCheck,
      @NonNull SelfTestView selfTestView, @NonNull ScrollView svRoot, @NonNull EcoToolbar toolbar,
      @NonNull TextView tv4gStatus, @NonNull TextView tvAcMeterErrorTip,
      @NonNull TextView tvAcMeterState, @NonNull TextView tvBatteryErrorTip,
      @NonNull TextView tvBatteryState, @NonNull TextView tvCustomBatteryNumber,
      @NonNull TextView tvCustomBatteryStatus, @NonNull TextView tvEthStatus,
      @NonNull TextView tvGridErrorTip, @NonNull TextView tvGridState,
      @NonNull TextView tvNetDisconnected, @NonNull TextView tvNetStatus,
      @NonNull TextView tvPvErrorTip, @NonNull TextView tvPvState, @NonNull TextView tvRetry,
      @NonNull TextView tvTitleTestStatus, @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSave = btnSave;
    this.llCheckFail = llCheckFail;
    this.llCheckingOrFinish = llCheckingOrFinish;
    this.llCustomBattery = llCustomBattery;
    this.llCustomInverter = llCustomInverter;
    this.llNetStateDetail = llNetStateDetail;
    this.pbAcMeterSide = pbAcMeterSide;
    this.pbBatterySide = pbBatterySide;
    this.pbGridSide = pbGridSide;
    this.pbNetSide = pbNetSide;
    this.pbPvSide = pbPvSide;
    this.rbCheck = rbCheck;
    this.selfTestView = selfTestView;
    this.svRoot = svRoot;
    this.toolbar = toolbar;
    this.tv4gStatus = tv4gStatus;
    this.tvAcMeterErrorTip = tvAcMeterErrorTip;
    this.tvAcMeterState = tvAcMeterState;
    this.tvBatteryErrorTip = tvBatteryErrorTip;
    this.tvBatteryState = tvBatteryState;
    this.tvCustomBatteryNumber = tvCustomBatteryNumber;
    this.tvCustomBatteryStatus = tvCustomBatteryStatus;
    this.tvEthStatus = tvEthStatus;
    this.tvGridErrorTip = tvGridErrorTip;
    this.tvGridState = tvGridState;
    this.tvNetDisconnected = tvNetDisconnected;
    this.tvNetStatus = tvNetStatus;
    this.tvPvErrorTip = tvPvErrorTip;
    this.tvPvState = tvPvState;
    this.tvRetry = tvRetry;
    this.tvTitleTestStatus = tvTitleTestStatus;
    this.tvWifiStatus = tvWifiStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySystemSelfTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach. The root element's
    // layout_ attributes are then not turned into LayoutParams, and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSelfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so a given parent only supplies LayoutParams.
    // Attaching is done by hand below, so the returned root is the layout's own FrameLayout rather
    // than the parent, which is what inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_system_self_test, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree in both cases, so an attached and a detached inflate fail the
    // same way if a child is missing.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSelfTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, with id
    // still holding the id that was not found. Checks run in field order, so when several views
    // are missing only the first is reported: btnRetry before btnSave, and so on down to
    // tvWifiStatus.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSave;
      EcoButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.llCheckFail;
      LinearLayout llCheckFail = ViewBindings.findChildViewById(rootView, id);
      if (llCheckFail == null) {
        break missingId;
      }

      id = R.id.llCheckingOrFinish;
      LinearLayout llCheckingOrFinish = ViewBindings.findChildViewById(rootView, id);
      if (llCheckingOrFinish == null) {
        break missingId;
      }

      id = R.id.llCustomBattery;
      LinearLayout llCustomBattery = ViewBindings.findChildViewById(rootView, id);
      if (llCustomBattery == null) {
        break missingId;
      }

      id = R.id.llCustomInverter;
      LinearLayout llCustomInverter = ViewBindings.findChildViewById(rootView, id);
      if (llCustomInverter == null) {
        break missingId;
      }

      id = R.id.llNetStateDetail;
      LinearLayout llNetStateDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNetStateDetail == null) {
        break missingId;
      }

      id = R.id.pbAcMeterSide;
      ProgressBar pbAcMeterSide = ViewBindings.findChildViewById(rootView, id);
      if (pbAcMeterSide == null) {
        break missingId;
      }

      id = R.id.pbBatterySide;
      ProgressBar pbBatterySide = ViewBindings.findChildViewById(rootView, id);
      if (pbBatterySide == null) {
        break missingId;
      }

      id = R.id.pbGridSide;
      ProgressBar pbGridSide = ViewBindings.findChildViewById(rootView, id);
      if (pbGridSide == null) {
        break missingId;
      }

      id = R.id.pbNetSide;
      ProgressBar pbNetSide = ViewBindings.findChildViewById(rootView, id);
      if (pbNetSide == null) {
        break missingId;
      }

      id = R.id.pbPvSide;
      ProgressBar pbPvSide = ViewBindings.findChildViewById(rootView, id);
      if (pbPvSide == null) {
        break missingId;
      }

      id = R.id.rbCheck;
      CheckBox rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.selfTestView;
      SelfTestView selfTestView = ViewBindings.findChildViewById(rootView, id);
      if (selfTestView == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv4gStatus;
      TextView tv4gStatus = ViewBindings.findChildViewById(rootView, id);
      if (tv4gStatus == null) {
        break missingId;
      }

      id = R.id.tvAcMeterErrorTip;
      TextView tvAcMeterErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAcMeterErrorTip == null) {
        break missingId;
      }

      id = R.id.tvAcMeterState;
      TextView tvAcMeterState = ViewBindings.findChildViewById(rootView, id);
      if (tvAcMeterState == null) {
        break missingId;
      }

      id = R.id.tvBatteryErrorTip;
      TextView tvBatteryErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryErrorTip == null) {
        break missingId;
      }

      id = R.id.tvBatteryState;
      TextView tvBatteryState = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryState == null) {
        break missingId;
      }

      id = R.id.tvCustomBatteryNumber;
      TextView tvCustomBatteryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBatteryNumber == null) {
        break missingId;
      }

      id = R.id.tvCustomBatteryStatus;
      TextView tvCustomBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tvEthStatus;
      TextView tvEthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEthStatus == null) {
        break missingId;
      }

      id = R.id.tvGridErrorTip;
      TextView tvGridErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGridErrorTip == null) {
        break missingId;
      }

      id = R.id.tvGridState;
      TextView tvGridState = ViewBindings.findChildViewById(rootView, id);
      if (tvGridState == null) {
        break missingId;
      }

      id = R.id.tvNetDisconnected;
      TextView tvNetDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (tvNetDisconnected == null) {
        break missingId;
      }

      id = R.id.tvNetStatus;
      TextView tvNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStatus == null) {
        break missingId;
      }

      id = R.id.tvPvErrorTip;
      TextView tvPvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvPvState;
      TextView tvPvState = ViewBindings.findChildViewById(rootView, id);
      if (tvPvState == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvTitleTestStatus;
      TextView tvTitleTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTestStatus == null) {
        break missingId;
      }

      id = R.id.tvWifiStatus;
      TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast to FrameLayout can still throw
      // ClassCastException if the given root is another type, even after every child was found.
      return new ActivitySystemSelfTestBinding((FrameLayout) rootView, btnRetry, btnSave,
          llCheckFail, llCheckingOrFinish, llCustomBattery, llCustomInverter, llNetStateDetail,
          pbAcMeterSide, pbBatterySide, pbGridSide, pbNetSide, pbPvSide, rbCheck, selfTestView,
          svRoot, toolbar, tv4gStatus, tvAcMeterErrorTip, tvAcMeterState, tvBatteryErrorTip,
          tvBatteryState, tvCustomBatteryNumber, tvCustomBatteryStatus, tvEthStatus,
          tvGridErrorTip, tvGridState, tvNetDisconnected, tvNetStatus, tvPvErrorTip, tvPvState,
          tvRetry, tvTitleTestStatus, tvWifiStatus);
    }
    // getResourceName gives the package:type/entry form, so a missing btnSave yields a message
    // ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a thrown NullPointerException rather than a returned null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
