/*
 * Connects activity_notification_setting.xml to typed fields. inflate builds the view tree and
 * passes its root to bind, which fetches each of thirteen child views by id. bind then hands those
 * views, with the root cast to LinearLayout, to the private constructor. The lookups run in a
 * fixed order inside a labeled block, and the first missing view breaks out to code that turns its
 * id into a resource name and throws. The binding keeps nothing but these final references:
 * callers show getRoot and reach the children through the public fields.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galrador.toolbar.EcoToolbar;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;
import com.galrador.widget.SettingFrameLayout;

/**
 * View binding for activity_notification_setting.xml.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to LinearLayout, so a root of any other type fails
   * there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSystem;

  @NonNull
  public final CheckBox cbSecond;

  @NonNull
  public final CheckBox cbDevice;

  @NonNull
  public final CheckBox ivCustomerService;

  @NonNull
  public final SettingFrameLayout sflCustomerService;

  @NonNull
  public final SettingFrameLayout sflSystem;

  @NonNull
  public final SettingFrameLayout sflUpdate;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final View layoutCustomerService;

  @NonNull
  public final Button btnNew;

  /**
   * Receives only views that bind has already found non-null; the constructor just stores them.
   */
  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSystem, @NonNull CheckBox cbSecond, @NonNull CheckBox cbDevice, @NonNull CheckBox ivCustomerService, @NonNull SettingFrameLayout sflCustomerService, @NonNull SettingFrameLayout sflSystem, @NonNull SettingFrameLayout sflUpdate, @NonNull TextView tvSecondTitle, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull EcoToolbar titleBar, @NonNull View layoutCustomerService, @NonNull Button btnNew) {
    this.rootView = rootView;
    this.cbSystem = cbSystem;
    this.cbSecond = cbSecond;
    this.cbDevice = cbDevice;
    this.ivCustomerService = ivCustomerService;
    this.sflCustomerService = sflCustomerService;
    this.sflSystem = sflSystem;
    this.sflUpdate = sflUpdate;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.titleBar = titleBar;
    this.layoutCustomerService = layoutCustomerService;
    this.btnNew = btnNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while leaving
    // attachment to the explicit addView below; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as a root supplied from outside, so a
    // layout that lacks a required id fails here.
    return bind(root);
  }

  /**
   * Returns only after all thirteen lookups succeed; rootView itself is not searched by id, only
   * the views under it.
   */
  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Breaking out of this block skips the return, so control reaches the throw with id still
    // holding the view that was not found. For example, if cbSystem and cbSecond are found but
    // cbDevice is not, id is R.id.cbDevice and the message names that resource.
    missingId: {
      id = R.id.cbSystem;
      CheckBox cbSystem = ViewBindings.findChildViewById(rootView, id);
      if (cbSystem == null) {
        break missingId;
      }

      id = R.id.cbSecond;
      CheckBox cbSecond = ViewBindings.findChildViewById(rootView, id);
      if (cbSecond == null) {
        break missingId;
      }

      id = R.id.cbDevice;
      CheckBox cbDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbDevice == null) {
        break missingId;
      }

      id = R.id.ivCustomerService;
      CheckBox ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.sflCustomerService;
      SettingFrameLayout sflCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (sflCustomerService == null) {
        break missingId;
      }

      id = R.id.sflSystem;
      SettingFrameLayout sflSystem = ViewBindings.findChildViewById(rootView, id);
      if (sflSystem == null) {
        break missingId;
      }

      id = R.id.sflUpdate;
      SettingFrameLayout sflUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sflUpdate == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layoutCustomerService;
      View layoutCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerService == null) {
        break missingId;
      }

      id = R.id.btnNew;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      // Built only when every lookup above succeeded; the cast requires the layout's top view to
      // be a LinearLayout.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView,
          cbSystem,
          cbSecond,
          cbDevice,
          ivCustomerService,
          sflCustomerService,
          sflSystem,
          sflUpdate,
          tvSecondTitle,
          tvTitle,
          tvSubtitle,
          titleBar,
          layoutCustomerService,
          btnNew);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id
    // these resources do not know would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
