/*
 * Binds the views of activity_replace_inverter to final fields, storing the root LinearLayout
 * twice, as rootLayout and contentLayout. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up twelve child views by id in a fixed order and constructs the object
 * only if every one is found. The first absent id ends binding with a NullPointerException that
 * names it.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widget.efbutton.EFButton;

public final class ActivityReplaceInverterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from R.id.btnSubmit. The layout must declare an EFButton or a subclass there, otherwise
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EFButton submitButton;

  @NonNull
  public final EditText newSnInput;

  @NonNull
  public final EditText oldSnInput;

  @NonNull
  public final ImageView newSnIcon;

  @NonNull
  public final ImageView newSnPopupIcon;

  @NonNull
  public final ImageView oldSnIcon;

  @NonNull
  public final LinearLayout newSnLayout;

  @NonNull
  public final LinearLayout oldSnLayout;

  /**
   * The same object as rootLayout, so reading either field gives the root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioButton noRadioButton;

  @NonNull
  public final RadioButton yesRadioButton;

  /**
   * The group and its two buttons are bound as separate fields. This class adds no listener and
   * sets no checked state.
   */
  @NonNull
  public final RadioGroup transferRadioGroup;

  @NonNull
  public final EcoToolbar toolbar;

  public ActivityReplaceInverterBinding(@NonNull LinearLayout rootLayout,
      @NonNull EFButton submitButton, @NonNull EditText newSnInput, @NonNull EditText oldSnInput,
      @NonNull ImageView newSnIcon, @NonNull ImageView newSnPopupIcon,
      @NonNull ImageView oldSnIcon, @NonNull LinearLayout newSnLayout,
      @NonNull LinearLayout oldSnLayout, @NonNull LinearLayout contentLayout,
      @NonNull RadioButton noRadioButton, @NonNull RadioButton yesRadioButton,
      @NonNull RadioGroup transferRadioGroup, @NonNull EcoToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.newSnInput = newSnInput;
    this.oldSnInput = oldSnInput;
    this.newSnIcon = newSnIcon;
    this.newSnPopupIcon = newSnPopupIcon;
    this.oldSnIcon = oldSnIcon;
    this.newSnLayout = newSnLayout;
    this.oldSnLayout = oldSnLayout;
    this.contentLayout = contentLayout;
    this.noRadioButton = noRadioButton;
    this.yesRadioButton = yesRadioButton;
    this.transferRadioGroup = transferRadioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReplaceInverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Calling addView after inflating keeps the
   * returned view the layout root, which bind needs for its LinearLayout cast.
   */
  @NonNull
  public static ActivityReplaceInverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_replace_inverter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceInverterBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so a break exits with id naming the view that
    // failed. For example, if etNewSn is absent, id is R.id.etNewSn and no later lookup runs.
    missingId: {
      id = R.id.btnSubmit;
      EFButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.etNewSn;
      EditText newSnInput = ViewBindings.findChildViewById(rootView, id);
      if (newSnInput == null) {
        break missingId;
      }

      id = R.id.etOldSn;
      EditText oldSnInput = ViewBindings.findChildViewById(rootView, id);
      if (oldSnInput == null) {
        break missingId;
      }

      id = R.id.ivNewSn;
      ImageView newSnIcon = ViewBindings.findChildViewById(rootView, id);
      if (newSnIcon == null) {
        break missingId;
      }

      id = R.id.ivNewSnPopup;
      ImageView newSnPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (newSnPopupIcon == null) {
        break missingId;
      }

      id = R.id.ivOldSn;
      ImageView oldSnIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldSnIcon == null) {
        break missingId;
      }

      id = R.id.llNewSn;
      LinearLayout newSnLayout = ViewBindings.findChildViewById(rootView, id);
      if (newSnLayout == null) {
        break missingId;
      }

      id = R.id.llOldSn;
      LinearLayout oldSnLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldSnLayout == null) {
        break missingId;
      }

      // The root view itself is also bound under its own id.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The cast just above runs partway through the sequence. A root that is not a LinearLayout
      // throws ClassCastException there, before the radio and toolbar lookups. The cast involves
      // no lookup, so it can never be the id reported as missing.
      id = R.id.rbTransferDataNo;
      RadioButton noRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noRadioButton == null) {
        break missingId;
      }

      id = R.id.rbTransferDataYes;
      RadioButton yesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yesRadioButton == null) {
        break missingId;
      }

      id = R.id.rgTransferData;
      RadioGroup transferRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (transferRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentLayout appears twice in this call, filling both the rootLayout and the
      // contentLayout parameters with the same root view.
      return new ActivityReplaceInverterBinding(contentLayout, submitButton, newSnInput,
          oldSnInput, newSnIcon, newSnPopupIcon, oldSnIcon, newSnLayout, oldSnLayout, contentLayout,
          noRadioButton, yesRadioButton, transferRadioGroup, toolbar);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // shows the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
