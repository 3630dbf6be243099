/*
 * Gives typed access to the views of the activity_bind_enterprise layout. Either inflate overload
 * builds the view tree from that layout resource and passes its root to bind. bind looks up eleven
 * required children by id, one after another, and hands them with the root to the constructor,
 * which only stores them. bind can also be called directly on a tree inflated elsewhere. The root
 * must be a LinearLayout, and the first required child that is not found ends the call with a
 * NullPointerException naming that id.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.widget.efbutton.EFButton;
import com.galrador.widget.eftoolbar.EFToolbar;

/**
 * Binding class for the layout
 * <code>com.galrador.s1installer:layout/activity_bind_enterprise.xml </code>.
 */
public final class ActivityBindEnterpriseBinding implements ViewBinding {
  /**
   * The top view of the tree given to bind, returned by getRoot; it is what a caller attaches to
   * the screen, and the other fields are views found beneath it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EFButton btnCommit;

  @NonNull
  public final EFButton btnFinish;

  @NonNull
  public final EditText etEnterpriseId;

  @NonNull
  public final EditText etSelectRole;

  @NonNull
  public final ImageView ivSelectRoleArrow;

  @NonNull
  public final LinearLayout llBindSucceed;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final EFToolbar toolbar;

  @NonNull
  public final TextView tvBindError;

  @NonNull
  public final TextView tvTipEnterpriseId;

  @NonNull
  public final TextView tvTipRole;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one was
   * actually found, so calling this directly shifts that duty to the caller.
   */
  public ActivityBindEnterpriseBinding(@NonNull LinearLayout root, @NonNull EFButton btnCommit,
      @NonNull EFButton btnFinish, @NonNull EditText etEnterpriseId, @NonNull EditText etSelectRole,
      @NonNull ImageView ivSelectRoleArrow, @NonNull LinearLayout llBindSucceed,
      @NonNull LinearLayout llMain, @NonNull EFToolbar toolbar, @NonNull TextView tvBindError,
      @NonNull TextView tvTipEnterpriseId, @NonNull TextView tvTipRole) {
    this.root = root;
    this.btnCommit = btnCommit;
    this.btnFinish = btnFinish;
    this.etEnterpriseId = etEnterpriseId;
    this.etSelectRole = etSelectRole;
    this.ivSelectRoleArrow = ivSelectRoleArrow;
    this.llBindSucceed = llBindSucceed;
    this.llMain = llMain;
    this.toolbar = toolbar;
    this.tvBindError = tvBindError;
    this.tvTipEnterpriseId = tvTipEnterpriseId;
    this.tvTipRole = tvTipRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBindEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the returned tree is detached, and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is then done by addView. If attachToParent is true with a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEnterpriseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // looking for. That skips the return, so the code after the block can report that id; if
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btnCommit;
      // The result is cast to the declared local type, so a view with this id but of another class
      // fails with ClassCastException rather than reaching the null check.
      EFButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      EFButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.etEnterpriseId;
      EditText etEnterpriseId = ViewBindings.findChildViewById(rootView, id);
      if (etEnterpriseId == null) {
        break missingId;
      }

      id = R.id.etSelectRole;
      EditText etSelectRole = ViewBindings.findChildViewById(rootView, id);
      if (etSelectRole == null) {
        break missingId;
      }

      id = R.id.ivSelectRoleArrow;
      ImageView ivSelectRoleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRoleArrow == null) {
        break missingId;
      }

      id = R.id.llBindSucceed;
      LinearLayout llBindSucceed = ViewBindings.findChildViewById(rootView, id);
      if (llBindSucceed == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EFToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindError;
      TextView tvBindError = ViewBindings.findChildViewById(rootView, id);
      if (tvBindError == null) {
        break missingId;
      }

      id = R.id.tvTipEnterpriseId;
      TextView tvTipEnterpriseId = ViewBindings.findChildViewById(rootView, id);
      if (tvTipEnterpriseId == null) {
        break missingId;
      }

      id = R.id.tvTipRole;
      TextView tvTipRole = ViewBindings.findChildViewById(rootView, id);
      if (tvTipRole == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast of rootView is unchecked, so a
      // root that is not a LinearLayout throws ClassCastException here.
      return new ActivityBindEnterpriseBinding((LinearLayout) rootView, btnCommit, btnFinish,
          etEnterpriseId, etSelectRole, ivSelectRoleArrow, llBindSucceed, llMain, toolbar,
          tvBindError, tvTipEnterpriseId, tvTipRole);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.galrador.s1installer:id/btnCommit, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
