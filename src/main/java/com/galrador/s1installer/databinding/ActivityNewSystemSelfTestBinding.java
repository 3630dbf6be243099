/*
 * Binds the views of the activity_new_system_self_test layout to typed final fields, so callers
 * can reach each one without their own findViewById calls. A caller gets an instance from either
 * inflate overload, which inflates the layout and hands its root to bind, or from bind directly
 * with a view inflated elsewhere. bind looks up thirty-one child views by id in a fixed order and
 * calls the constructor only once every lookup has returned a view, so a built object never holds
 * a null field. The layout root must be a LinearLayout, and getRoot returns it.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Holds view references only. Every field is final, so each stays bound to the same view for the
 * life of the object.
 */
public final class ActivityNewSystemSelfTestBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to LinearLayout. It is the only field not found by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from R.id.btnRetry. Field names below often differ from their ids, so match a field to
   * the layout XML through the id used in bind.
   */
  @NonNull
  public final Button retryButton;

  /**
   * Bound from R.id.btnSave. The layout must declare an EcoButton or a subclass there, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EcoButton saveButton;

  @NonNull
  public final ImageView acMeterResultIcon;

  @NonNull
  public final ImageView batteryResultIcon;

  @NonNull
  public final ImageView gridResultIcon;

  @NonNull
  public final ImageView netStatusIcon;

  @NonNull
  public final ImageView networkResultIcon;

  @NonNull
  public final ImageView pvResultIcon;

  @NonNull
  public final LinearLayout checkFailLayout;

  @NonNull
  public final LinearLayout netStateDetailLayout;

  @NonNull
  public final LinearLayout netWorkLayout;

  @NonNull
  public final ProgressBar acMeterProgressBar;

  @NonNull
  public final ProgressBar batteryProgressBar;

  @NonNull
  public final ProgressBar gridProgressBar;

  @NonNull
  public final ProgressBar networkProgressBar;

  @NonNull
  public final ProgressBar pvProgressBar;

  /**
   * Bound from R.id.rbCheck, yet it is typed CheckBox. The view at that id must be a CheckBox or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBox selfCheckBox;

  /**
   * The three RecyclerView fields are only looked up. This class sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView batteryRecycler;

  @NonNull
  public final RecyclerView gridRecycler;

  @NonNull
  public final RecyclerView pvRecycler;

  /**
   * Bound from R.id.svRoot. A NestedScrollView is not a LinearLayout, so this is always a
   * different object from rootLayout.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final EcoToolbar toolbar;

  /**
   * Bound from R.id.tv4gStatus.
   */
  @NonNull
  public final TextView fourGStatusText;

  @NonNull
  public final TextView acMeterErrorTipText;

  @NonNull
  public final TextView batteryErrorTipText;

  @NonNull
  public final TextView ethStatusText;

  @NonNull
  public final TextView gridErrorTipText;

  @NonNull
  public final TextView netTitleText;

  @NonNull
  public final TextView pvErrorTipText;

  @NonNull
  public final TextView testStatusTitleText;

  @NonNull
  public final TextView wifiStatusText;

  public ActivityNewSystemSelfTestBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button retryButton, @NonNull EcoButton saveButton,
      @NonNull ImageView acMeterResultIcon, @NonNull ImageView batteryResultIcon,
      @NonNull ImageView gridResultIcon, @NonNull ImageView netStatusIcon,
      @NonNull ImageView networkResultIcon, @NonNull ImageView pvResultIcon,
      @NonNull LinearLayout checkFailLayout, @NonNull LinearLayout netStateDetailLayout,
      @NonNull LinearLayout netWorkLayout, @NonNull ProgressBar acMeterProgressBar,
      @NonNull ProgressBar batteryProgressBar, @NonNull ProgressBar gridProgressBar,
      @NonNull ProgressBar networkProgressBar, @NonNull ProgressBar pvProgressBar,
      @NonNull CheckBox selfCheckBox, @NonNull RecyclerView batteryRecycler,
      @NonNull RecyclerView gridRecycler, @NonNull RecyclerView pvRecycler,
      @NonNull NestedScrollView rootScrollView, @NonNull EcoToolbar toolbar,
      @NonNull TextView fourGStatusText, @NonNull TextView acMeterErrorTipText,
      @NonNull TextView batteryErrorTipText, @NonNull TextView ethStatusText,
      @NonNull TextView gridErrorTipText, @NonNull TextView netTitleText,
      @NonNull TextView pvErrorTipText, @NonNull TextView testStatusTitleText,
      @NonNull TextView wifiStatusText) {
    this.rootLayout = rootLayout;
    this.retryButton = retryButton;
    this.saveButton = saveButton;
    this.acMeterResultIcon = acMeterResultIcon;
    this.batteryResultIcon = batteryResultIcon;
    this.gridResultIcon = gridResultIcon;
    this.netStatusIcon = netStatusIcon;
    this.networkResultIcon = networkResultIcon;
    this.pvResultIcon = pvResultIcon;
    this.checkFailLayout = checkFailLayout;
    this.netStateDetailLayout = netStateDetailLayout;
    this.netWorkLayout = netWorkLayout;
    this.acMeterProgressBar = acMeterProgressBar;
    this.batteryProgressBar = batteryProgressBar;
    this.gridProgressBar = gridProgressBar;
    this.networkProgressBar = networkProgressBar;
    this.pvProgressBar = pvProgressBar;
    this.selfCheckBox = selfCheckBox;
    this.batteryRecycler = batteryRecycler;
    this.gridRecycler = gridRecycler;
    this.pvRecycler = pvRecycler;
    this.rootScrollView = rootScrollView;
    this.toolbar = toolbar;
    this.fourGStatusText = fourGStatusText;
    this.acMeterErrorTipText = acMeterErrorTipText;
    this.batteryErrorTipText = batteryErrorTipText;
    this.ethStatusText = ethStatusText;
    this.gridErrorTipText = gridErrorTipText;
    this.netTitleText = netTitleText;
    this.pvErrorTipText = pvErrorTipText;
    this.testStatusTitleText = testStatusTitleText;
    this.wifiStatusText = wifiStatusText;
  }

  /**
   * Implements ViewBinding by returning the same LinearLayout that bind received. That view is the
   * one to pass to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container. This fits an activity's setContentView.
   */
  @NonNull
  public static ActivityNewSystemSelfTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityNewSystemSelfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. With attach set to
    // true, LayoutInflater would return the parent instead of the layout root, and bind needs the
    // layout root to cast to LinearLayout. Passing the parent still lets the root take layout
    // params from it.
    View root = inflater.inflate(R.layout.activity_new_system_self_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a view is missing, the exception is thrown only after the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view whose root is a LinearLayout and that contains all thirty-one ids. Nothing
   * is inflated here.
   */
  @NonNull
  public static ActivityNewSystemSelfTestBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Any failed lookup leaves this labeled block with break. That skips the constructor call and
    // falls through to the error code below, so no throw is repeated at each step.
    missingId: {
      // Each step sets id before its lookup, so at any break id names the lookup that failed. For
      // example, if btnRetry exists and btnSave does not, id equals R.id.btnSave at the break and
      // no later lookup runs.
      id = R.id.btnRetry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.btnSave;
      EcoButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.ivAcMeterResult;
      ImageView acMeterResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (acMeterResultIcon == null) {
        break missingId;
      }

      id = R.id.ivBatteryResult;
      ImageView batteryResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryResultIcon == null) {
        break missingId;
      }

      id = R.id.ivGridResult;
      ImageView gridResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridResultIcon == null) {
        break missingId;
      }

      id = R.id.ivNetStatus;
      ImageView netStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (netStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivNetworkResult;
      ImageView networkResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkResultIcon == null) {
        break missingId;
      }

      id = R.id.ivPvResult;
      ImageView pvResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (pvResultIcon == null) {
        break missingId;
      }

      id = R.id.llCheckFail;
      LinearLayout checkFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkFailLayout == null) {
        break missingId;
      }

      id = R.id.llNetStateDetail;
      LinearLayout netStateDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (netStateDetailLayout == null) {
        break missingId;
      }

      id = R.id.llNetWork;
      LinearLayout netWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (netWorkLayout == null) {
        break missingId;
      }

      id = R.id.pbAcMeterSide;
      ProgressBar acMeterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (acMeterProgressBar == null) {
        break missingId;
      }

      id = R.id.pbBatterySide;
      ProgressBar batteryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressBar == null) {
        break missingId;
      }

      id = R.id.pbGridSide;
      ProgressBar gridProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gridProgressBar == null) {
        break missingId;
      }

      id = R.id.pbNetworkSide;
      ProgressBar networkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (networkProgressBar == null) {
        break missingId;
      }

      id = R.id.pbPvSide;
      ProgressBar pvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pvProgressBar == null) {
        break missingId;
      }

      id = R.id.rbCheck;
      // The lookup order decides which id is reported when several views are missing. Reordering
      // these steps changes the error message but not which layouts succeed.
      CheckBox selfCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selfCheckBox == null) {
        break missingId;
      }

      id = R.id.rvBattery;
      RecyclerView batteryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (batteryRecycler == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      id = R.id.rvPv;
      RecyclerView pvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pvRecycler == null) {
        break missingId;
      }

      id = R.id.svRoot;
      NestedScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv4gStatus;
      TextView fourGStatusText = ViewBindings.findChildViewById(rootView, id);
      if (fourGStatusText == null) {
        break missingId;
      }

      id = R.id.tvAcMeterErrorTip;
      TextView acMeterErrorTipText = ViewBindings.findChildViewById(rootView, id);
      if (acMeterErrorTipText == null) {
        break missingId;
      }

      id = R.id.tvBatteryErrorTip;
      TextView batteryErrorTipText = ViewBindings.findChildViewById(rootView, id);
      if (batteryErrorTipText == null) {
        break missingId;
      }

      id = R.id.tvEthStatus;
      TextView ethStatusText = ViewBindings.findChildViewById(rootView, id);
      if (ethStatusText == null) {
        break missingId;
      }

      id = R.id.tvGridErrorTip;
      TextView gridErrorTipText = ViewBindings.findChildViewById(rootView, id);
      if (gridErrorTipText == null) {
        break missingId;
      }

      id = R.id.tvNetTitle;
      TextView netTitleText = ViewBindings.findChildViewById(rootView, id);
      if (netTitleText == null) {
        break missingId;
      }

      id = R.id.tvPvErrorTip;
      TextView pvErrorTipText = ViewBindings.findChildViewById(rootView, id);
      if (pvErrorTipText == null) {
        break missingId;
      }

      id = R.id.tvTitleTestStatus;
      TextView testStatusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (testStatusTitleText == null) {
        break missingId;
      }

      id = R.id.tvWifiStatus;
      TextView wifiStatusText = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatusText == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups are non-null. The cast comes after all of them
      // and throws ClassCastException if the root is not a LinearLayout.
      return new ActivityNewSystemSelfTestBinding((LinearLayout) rootView, retryButton, saveButton,
          acMeterResultIcon, batteryResultIcon, gridResultIcon, netStatusIcon, networkResultIcon,
          pvResultIcon, checkFailLayout, netStateDetailLayout, netWorkLayout, acMeterProgressBar,
          batteryProgressBar, gridProgressBar, networkProgressBar, pvProgressBar, selfCheckBox,
          batteryRecycler, gridRecycler, pvRecycler, rootScrollView, toolbar, fourGStatusText,
          acMeterErrorTipText, batteryErrorTipText, ethStatusText, gridErrorTipText, netTitleText,
          pvErrorTipText, testStatusTitleText, wifiStatusText);
    }
    // getResourceName turns the int id into a name of the form package:id/btnSave, so the message
    // shows the view's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
