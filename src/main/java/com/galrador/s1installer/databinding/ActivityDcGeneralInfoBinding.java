/*
 * Gives typed access to the views of the activity_dc_general_info layout, whose root is a
 * ConstraintLayout. inflate creates the tree from that resource and calls bind. bind looks up
 * nineteen required children by id in a fixed order and passes them with the root to the
 * constructor, which only stores them. Besides ordinary widgets, the children include two plain
 * Views, two ConstraintLayout Group helpers and an included layout kept as its own nested binding.
 * The first child not found ends bind with a NullPointerException naming its resource.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widgetmodule.databinding.UserModuleCreditNetworkErrorLayoutBinding;

/**
 * Binding class for the layout
 * <code>com.galrador.s1installer:layout/activity_dc_general_info.xml </code>.
 */
public final class ActivityDcGeneralInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as plain View, so the lookup in bind accepts any view class with this id; only a
   * missing view fails.
   */
  @NonNull
  public final View bgMPPT;

  @NonNull
  public final View bgTimeZone;

  @NonNull
  public final EcoButton btnSave;

  @NonNull
  public final EditText etMPPTEnd;

  @NonNull
  public final EditText etMPPTStart;

  /**
   * ConstraintLayout Group helpers are found by id like any child; setting a Group's visibility
   * applies to the widgets it references in the layout, not to the Group alone.
   */
  @NonNull
  public final Group groupMppt;

  @NonNull
  public final Group groupZone;

  /**
   * Holds a nested binding built from the view with this id, not the view itself.
   */
  @NonNull
  public final UserModuleCreditNetworkErrorLayoutBinding icNetworkError;

  @NonNull
  public final ImageFilterView ivDesc;

  /**
   * This EcoToolbar is stored under titleBar rather than toolbar, matching the id bind looks up
   * for it.
   */
  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final TextView tvConfigDesc;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInverter;

  @NonNull
  public final TextView tvMPPT;

  @NonNull
  public final TextView tvMpptDesc;

  @NonNull
  public final TextView tvSeparate;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvZoneHint;

  @NonNull
  public final TextView tvZoneNecessary;

  /**
   * Parameters follow the field order and the argument order of the call at the end of bind. Each
   * is copied without validation, so non-null values are only ensured when going through bind.
   */
  public ActivityDcGeneralInfoBinding(@NonNull ConstraintLayout root, @NonNull View bgMPPT,
      @NonNull View bgTimeZone, @NonNull EcoButton btnSave, @NonNull EditText etMPPTEnd,
      @NonNull EditText etMPPTStart, @NonNull Group groupMppt, @NonNull Group groupZone,
      @NonNull UserModuleCreditNetworkErrorLayoutBinding icNetworkError,
      @NonNull ImageFilterView ivDesc, @NonNull EcoToolbar titleBar, @NonNull TextView tvConfigDesc,
      @NonNull TextView tvExplain, @NonNull TextView tvInverter, @NonNull TextView tvMPPT,
      @NonNull TextView tvMpptDesc, @NonNull TextView tvSeparate, @NonNull TextView tvTimeZone,
      @NonNull TextView tvZoneHint, @NonNull TextView tvZoneNecessary) {
    this.root = root;
    this.bgMPPT = bgMPPT;
    this.bgTimeZone = bgTimeZone;
    this.btnSave = btnSave;
    this.etMPPTEnd = etMPPTEnd;
    this.etMPPTStart = etMPPTStart;
    this.groupMppt = groupMppt;
    this.groupZone = groupZone;
    this.icNetworkError = icNetworkError;
    this.ivDesc = ivDesc;
    this.titleBar = titleBar;
    this.tvConfigDesc = tvConfigDesc;
    this.tvExplain = tvExplain;
    this.tvInverter = tvInverter;
    this.tvMPPT = tvMPPT;
    this.tvMpptDesc = tvMpptDesc;
    this.tvSeparate = tvSeparate;
    this.tvTimeZone = tvTimeZone;
    this.tvZoneHint = tvZoneHint;
    this.tvZoneNecessary = tvZoneNecessary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDcGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree stays detached until the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDcGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's root rather than parent.
    // Attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_dc_general_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDcGeneralInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it searched for. The
    // return inside is skipped and control reaches the throw, so with several views missing only
    // the earliest one in this order is reported.
    missingId: {
      id = R.id.bgMPPT;
      View bgMPPT = ViewBindings.findChildViewById(rootView, id);
      if (bgMPPT == null) {
        break missingId;
      }

      id = R.id.bgTimeZone;
      View bgTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (bgTimeZone == null) {
        break missingId;
      }

      id = R.id.btnSave;
      EcoButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etMPPTEnd;
      EditText etMPPTEnd = ViewBindings.findChildViewById(rootView, id);
      if (etMPPTEnd == null) {
        break missingId;
      }

      id = R.id.etMPPTStart;
      EditText etMPPTStart = ViewBindings.findChildViewById(rootView, id);
      if (etMPPTStart == null) {
        break missingId;
      }

      id = R.id.groupMppt;
      Group groupMppt = ViewBindings.findChildViewById(rootView, id);
      if (groupMppt == null) {
        break missingId;
      }

      id = R.id.groupZone;
      Group groupZone = ViewBindings.findChildViewById(rootView, id);
      if (groupZone == null) {
        break missingId;
      }

      id = R.id.icNetworkError;
      View icNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (icNetworkError == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before ivDesc and the later views are
      // looked up, so anything it throws ends this call first.
      UserModuleCreditNetworkErrorLayoutBinding binding_icNetworkError = UserModuleCreditNetworkErrorLayoutBinding.bind(icNetworkError);

      id = R.id.ivDesc;
      ImageFilterView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvConfigDesc;
      TextView tvConfigDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigDesc == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvInverter;
      TextView tvInverter = ViewBindings.findChildViewById(rootView, id);
      if (tvInverter == null) {
        break missingId;
      }

      id = R.id.tvMPPT;
      TextView tvMPPT = ViewBindings.findChildViewById(rootView, id);
      if (tvMPPT == null) {
        break missingId;
      }

      id = R.id.tvMpptDesc;
      TextView tvMpptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMpptDesc == null) {
        break missingId;
      }

      id = R.id.tvSeparate;
      TextView tvSeparate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparate == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tvZoneHint;
      TextView tvZoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneHint == null) {
        break missingId;
      }

      id = R.id.tvZoneNecessary;
      TextView tvZoneNecessary = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneNecessary == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. rootView is cast to ConstraintLayout
      // without a check, so another root type throws ClassCastException here.
      return new ActivityDcGeneralInfoBinding((ConstraintLayout) rootView, bgMPPT, bgTimeZone,
          btnSave, etMPPTEnd, etMPPTStart, groupMppt, groupZone, binding_icNetworkError, ivDesc,
          titleBar, tvConfigDesc, tvExplain, tvInverter, tvMPPT, tvMpptDesc, tvSeparate, tvTimeZone,
          tvZoneHint, tvZoneNecessary);
    }
    // Converts the failing numeric id to a name such as com.galrador.s1installer:id/tvZoneHint for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
