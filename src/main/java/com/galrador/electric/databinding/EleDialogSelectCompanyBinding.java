/*
 * Gathers the six child views of the company selection dialog layout into typed final fields: a
 * title, close and right images, and three texts for state, utility and schedule. inflate builds
 * the view tree from the layout and hands it to bind, which looks the ids up one after another and
 * constructs the binding only when none is missing. Here rootView is public as well as returned by
 * getRoot, so callers can reach the top LinearLayout either way.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.electric.R;

/**
 * View binding for ele_dialog_select_company.xml.
 */
public final class EleDialogSelectCompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUtility;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Private; bind is the only caller and passes views already checked to be non-null.
   */
  private EleDialogSelectCompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivClose, @NonNull ImageView ivRight, @NonNull TextView tvState, @NonNull TextView tvUtility, @NonNull TextView tvSchedule) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.ivRight = ivRight;
    this.tvState = tvState;
    this.tvUtility = tvUtility;
    this.tvSchedule = tvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleDialogSelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleDialogSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent only lends layout params; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.ele_dialog_select_company, parent, false);
    // Attaching needs a non-null parent; with a null one and a true flag, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleDialogSelectCompanyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Each lookup first stores its id, and a null result breaks out of this block, so the code
    // after it knows which id failed. The order matters only for reporting: if both tvState and
    // tvSchedule are missing, only tvState is named, because the search stops there.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // If the id exists but belongs to a view of another class, the generic return is cast on
      // assignment and throws ClassCastException rather than yielding null.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUtility;
      TextView tvUtility = ViewBindings.findChildViewById(rootView, id);
      if (tvUtility == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so the layout's top view must be one.
      return new EleDialogSelectCompanyBinding((LinearLayout) rootView,
          tvTitle,
          ivClose,
          ivRight,
          tvState,
          tvUtility,
          tvSchedule);
    }
    // getResourceName gives the full resource name of the failed id, so the message ends in, for
    // example, id/tvUtility.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
