/*
 * Binds the device network diagnosis screen by looking up its eleven child views under a
 * ConstraintLayout root and exposing them as fields. inflate builds the tree from
 * mine_activity_device_network_diagnosis and passes it to bind, which checks each id in a fixed
 * order and throws on the first one missing. Only when every lookup succeeds is the binding built.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

/**
 * View binding for mine_activity_device_network_diagnosis.xml.
 */
public final class MineActivityDeviceNetworkDiagnosisBinding implements ViewBinding {
  /**
   * Public here, and also what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final ImageView routerIcon;

  @NonNull
  public final ImageView wifiStatusIcon;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final ImageView mqttStatusIcon;

  @NonNull
  public final TextView diagnosisResultTitleTv;

  @NonNull
  public final TextView diagnosisResultRecommmendTv;

  @NonNull
  public final TextView contactServiceTv;

  /**
   * Group views; each shows or hides the views it references together.
   */
  @NonNull
  public final Group resultGroup;

  @NonNull
  public final Group wifiErrorGroup;

  /**
   * Found under R.id.mine_finish_btn, not under an id matching the field name.
   */
  @NonNull
  public final Button finishButton;

  private MineActivityDeviceNetworkDiagnosisBinding(@NonNull ConstraintLayout rootView, @NonNull EcoToolbar toolbar, @NonNull ImageView routerIcon, @NonNull ImageView wifiStatusIcon, @NonNull ImageView serverIcon, @NonNull ImageView mqttStatusIcon, @NonNull TextView diagnosisResultTitleTv, @NonNull TextView diagnosisResultRecommmendTv, @NonNull TextView contactServiceTv, @NonNull Group resultGroup, @NonNull Group wifiErrorGroup, @NonNull Button finishButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.routerIcon = routerIcon;
    this.wifiStatusIcon = wifiStatusIcon;
    this.serverIcon = serverIcon;
    this.mqttStatusIcon = mqttStatusIcon;
    this.diagnosisResultTitleTv = diagnosisResultTitleTv;
    this.diagnosisResultRecommmendTv = diagnosisResultRecommmendTv;
    this.contactServiceTv = contactServiceTv;
    this.resultGroup = resultGroup;
    this.wifiErrorGroup = wifiErrorGroup;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityDeviceNetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityDeviceNetworkDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.mine_activity_device_network_diagnosis, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityDeviceNetworkDiagnosisBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // missing, and no later lookup runs.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches below rootView, not rootView itself, and the assignment casts
      // the result to the variable's type.
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.routerIcon;
      ImageView routerIcon = ViewBindings.findChildViewById(rootView, id);
      if (routerIcon == null) {
        break missingId;
      }

      id = R.id.wifiStatusIcon;
      ImageView wifiStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatusIcon == null) {
        break missingId;
      }

      id = R.id.serverIcon;
      ImageView serverIcon = ViewBindings.findChildViewById(rootView, id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.mqttStatusIcon;
      ImageView mqttStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (mqttStatusIcon == null) {
        break missingId;
      }

      id = R.id.diagnosisResultTitleTv;
      TextView diagnosisResultTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisResultTitleTv == null) {
        break missingId;
      }

      id = R.id.diagnosisResultRecommmendTv;
      TextView diagnosisResultRecommmendTv = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisResultRecommmendTv == null) {
        break missingId;
      }

      id = R.id.contactServiceTv;
      TextView contactServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (contactServiceTv == null) {
        break missingId;
      }

      id = R.id.resultGroup;
      Group resultGroup = ViewBindings.findChildViewById(rootView, id);
      if (resultGroup == null) {
        break missingId;
      }

      id = R.id.wifiErrorGroup;
      Group wifiErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiErrorGroup == null) {
        break missingId;
      }

      id = R.id.mine_finish_btn;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new MineActivityDeviceNetworkDiagnosisBinding((ConstraintLayout) rootView,
          toolbar,
          routerIcon,
          wifiStatusIcon,
          serverIcon,
          mqttStatusIcon,
          diagnosisResultTitleTv,
          diagnosisResultRecommmendTv,
          contactServiceTv,
          resultGroup,
          wifiErrorGroup,
          finishButton);
    }
    // Example: if wifiStatusIcon is absent, the break leaves id at R.id.wifiStatusIcon, and
    // getResourceName turns that into its full name in package:id/wifiStatusIcon form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
