/*
 * View binding for act_4g_setting_layout: inflate inflates the layout, and bind collects eighteen
 * required child views into final fields: a submit button, the toolbar, eight LinearLayout rows
 * and eight TextViews. bind checks the ids in a fixed order and throws a NullPointerException
 * naming the first one not found, so a layout missing any of them cannot be bound at all.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.synchronous.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Each settings entry has a pair of fields: an ll4g row container (Apn, ApnProtocol, AuthType,
 * Mcc, Mnc, Pass, RoamProtocol, User) and a TextView with the matching tv4g id. The TextView's
 * field drops the prefix and adds Text, so tv4gMcc is held in mccText.
 */
public final class Act4gSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoButton ebSubmit;

  @NonNull
  public final LinearLayout ll4gApn;

  @NonNull
  public final LinearLayout ll4gApnProtocol;

  @NonNull
  public final LinearLayout ll4gAuthType;

  @NonNull
  public final LinearLayout ll4gMcc;

  @NonNull
  public final LinearLayout ll4gMnc;

  @NonNull
  public final LinearLayout ll4gPass;

  @NonNull
  public final LinearLayout ll4gRoamProtocol;

  @NonNull
  public final LinearLayout ll4gUser;

  /**
   * Held as toolbar but bound from the id title.
   */
  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView apnText;

  @NonNull
  public final TextView apnProtocolText;

  @NonNull
  public final TextView authTypeText;

  @NonNull
  public final TextView mccText;

  @NonNull
  public final TextView mncText;

  @NonNull
  public final TextView passText;

  @NonNull
  public final TextView roamProtocolText;

  @NonNull
  public final TextView userText;

  /**
   * The constructor stores its arguments without checks; bind is the path that guarantees none of
   * them is null.
   */
  public Act4gSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EcoButton ebSubmit, @NonNull LinearLayout ll4gApn,
      @NonNull LinearLayout ll4gApnProtocol, @NonNull LinearLayout ll4gAuthType,
      @NonNull LinearLayout ll4gMcc, @NonNull LinearLayout ll4gMnc,
      @NonNull LinearLayout ll4gPass, @NonNull LinearLayout ll4gRoamProtocol,
      @NonNull LinearLayout ll4gUser, @NonNull EcoToolbar toolbar, @NonNull TextView apnText,
      @NonNull TextView apnProtocolText, @NonNull TextView authTypeText, @NonNull TextView mccText,
      @NonNull TextView mncText, @NonNull TextView passText, @NonNull TextView roamProtocolText,
      @NonNull TextView userText) {
    this.rootView = rootView;
    this.ebSubmit = ebSubmit;
    this.ll4gApn = ll4gApn;
    this.ll4gApnProtocol = ll4gApnProtocol;
    this.ll4gAuthType = ll4gAuthType;
    this.ll4gMcc = ll4gMcc;
    this.ll4gMnc = ll4gMnc;
    this.ll4gPass = ll4gPass;
    this.ll4gRoamProtocol = ll4gRoamProtocol;
    this.ll4gUser = ll4gUser;
    this.toolbar = toolbar;
    this.apnText = apnText;
    this.apnProtocolText = apnProtocolText;
    this.authTypeText = authTypeText;
    this.mccText = mccText;
    this.mncText = mncText;
    this.passText = passText;
    this.roamProtocolText = roamProtocolText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Act4gSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Act4gSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself, which bind needs.
    // The parent only supplies layout params and is joined by addView, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.act_4g_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Act4gSettingLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the labelled block it still names
    // the view that was not found.
    int id;
    // Any break jumps past the return at the end of this block straight to the exception.
    missingId: {
      id = R.id.ebSubmit;
      EcoButton ebSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ebSubmit == null) {
        break missingId;
      }

      id = R.id.ll4gApn;
      LinearLayout ll4gApn = ViewBindings.findChildViewById(rootView, id);
      if (ll4gApn == null) {
        break missingId;
      }

      id = R.id.ll4gApnProtocol;
      LinearLayout ll4gApnProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ll4gApnProtocol == null) {
        break missingId;
      }

      id = R.id.ll4gAuthType;
      LinearLayout ll4gAuthType = ViewBindings.findChildViewById(rootView, id);
      if (ll4gAuthType == null) {
        break missingId;
      }

      id = R.id.ll4gMcc;
      LinearLayout ll4gMcc = ViewBindings.findChildViewById(rootView, id);
      if (ll4gMcc == null) {
        break missingId;
      }

      id = R.id.ll4gMnc;
      LinearLayout ll4gMnc = ViewBindings.findChildViewById(rootView, id);
      if (ll4gMnc == null) {
        break missingId;
      }

      id = R.id.ll4gPass;
      LinearLayout ll4gPass = ViewBindings.findChildViewById(rootView, id);
      if (ll4gPass == null) {
        break missingId;
      }

      id = R.id.ll4gRoamProtocol;
      LinearLayout ll4gRoamProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ll4gRoamProtocol == null) {
        break missingId;
      }

      id = R.id.ll4gUser;
      LinearLayout ll4gUser = ViewBindings.findChildViewById(rootView, id);
      if (ll4gUser == null) {
        break missingId;
      }

      // The toolbar is looked up between the row containers and the texts; the order only decides
      // which id is reported when several are missing.
      id = R.id.title;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv4gApn;
      TextView apnText = ViewBindings.findChildViewById(rootView, id);
      if (apnText == null) {
        break missingId;
      }

      id = R.id.tv4gApnProtocol;
      TextView apnProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (apnProtocolText == null) {
        break missingId;
      }

      id = R.id.tv4gAuthType;
      TextView authTypeText = ViewBindings.findChildViewById(rootView, id);
      if (authTypeText == null) {
        break missingId;
      }

      id = R.id.tv4gMcc;
      TextView mccText = ViewBindings.findChildViewById(rootView, id);
      if (mccText == null) {
        break missingId;
      }

      id = R.id.tv4gMnc;
      TextView mncText = ViewBindings.findChildViewById(rootView, id);
      if (mncText == null) {
        break missingId;
      }

      id = R.id.tv4gPass;
      TextView passText = ViewBindings.findChildViewById(rootView, id);
      if (passText == null) {
        break missingId;
      }

      id = R.id.tv4gRoamProtocol;
      TextView roamProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (roamProtocolText == null) {
        break missingId;
      }

      id = R.id.tv4gUser;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, since several parameters share a type
      // and a swap would still compile.
      return new Act4gSettingLayoutBinding((LinearLayout) rootView, ebSubmit, ll4gApn,
          ll4gApnProtocol, ll4gAuthType, ll4gMcc, ll4gMnc, ll4gPass, ll4gRoamProtocol,
          ll4gUser, toolbar, apnText, apnProtocolText, authTypeText, mccText, mncText, passText,
          roamProtocolText, userText);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
