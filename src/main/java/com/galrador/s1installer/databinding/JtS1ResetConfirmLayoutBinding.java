/*
 * Holds typed references to the reset confirmation layout: its LinearLayout root, a cancel button,
 * an agree checkbox and a confirm button. inflate inflates the layout and hands the root to bind.
 * bind finds the three children by id in that order and throws a NullPointerException naming the
 * first one absent.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * View binding for jt_s1_reset_confirm_layout.xml.
 */
public final class JtS1ResetConfirmLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final Button btnConfirm;

  private JtS1ResetConfirmLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull CheckBox cbAgree, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cbAgree = cbAgree;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtS1ResetConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtS1ResetConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false resolves the layout params; the addView below attaches only
    // when asked.
    View root = inflater.inflate(R.layout.jt_s1_reset_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtS1ResetConfirmLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // id tracks the lookup in progress, and a break jumps past the return with id still on the
    // view not found. For example, if only the checkbox is absent, the message names R.id.cbAgree.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast fails unless the layout root is a
      // LinearLayout.
      return new JtS1ResetConfirmLayoutBinding((LinearLayout) rootView,
          btnCancel,
          cbAgree,
          btnConfirm);
    }
    // The int id becomes its full resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
