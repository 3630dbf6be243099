/*
 * Wraps the ele_popup_menu view tree: a LinearLayout root and three child views found by id. Both
 * inflate overloads inflate the layout detached and pass its root to bind. bind looks up the three
 * ids in order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.electric.R;

/**
 * View binding for ele_popup_menu.xml.
 */
public final class ElePopupMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View addRatePlan;

  @NonNull
  public final View customize;

  @NonNull
  public final View line;

  private ElePopupMenuBinding(@NonNull LinearLayout rootView, @NonNull View addRatePlan, @NonNull View customize, @NonNull View line) {
    this.rootView = rootView;
    this.addRatePlan = addRatePlan;
    this.customize = customize;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElePopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the addView below does the attaching; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.ele_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElePopupMenuBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.addRatePlan;
      View addRatePlan = ViewBindings.findChildViewById(rootView, id);
      if (addRatePlan == null) {
        break missingId;
      }

      id = R.id.customize;
      View customize = ViewBindings.findChildViewById(rootView, id);
      if (customize == null) {
        break missingId;
      }

      // For example, if addRatePlan and customize are found but line is not, id holds R.id.line at
      // the break, and the message names that id's resource.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ElePopupMenuBinding((LinearLayout) rootView,
          addRatePlan,
          customize,
          line);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
