/*
 * Gives typed access to the next button and title bar of the power_heat_add_prefix_activity
 * layout. inflate builds the tree and passes the root to bind. bind resolves btnNext and then
 * titleBar and stores them with the root through the private constructor. A missing id makes bind
 * throw an exception naming that id.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.commonwidget.R;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widget.efbutton.EFButton;

/**
 * View binding for power_heat_add_prefix_activity.xml.
 */
public final class PowerHeatAddPrefixActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EFButton btnNext;

  @NonNull
  public final EcoToolbar titleBar;

  /**
   * Reachable only from bind, so the EFButton and toolbar passed in have already been checked
   * non-null.
   */
  private PowerHeatAddPrefixActivityBinding(@NonNull LinearLayout rootView, @NonNull EFButton btnNext, @NonNull EcoToolbar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerHeatAddPrefixActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerHeatAddPrefixActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, while attachment is left to addView
    // so that only attachToParent controls it.
    View root = inflater.inflate(R.layout.power_heat_add_prefix_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerHeatAddPrefixActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // btnNext is looked up before titleBar. If btnNext is missing, the block exits with id at
    // R.id.btnNext and the toolbar is never searched.
    missingId: {
      id = R.id.btnNext;
      EFButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new PowerHeatAddPrefixActivityBinding((LinearLayout) rootView, btnNext, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
