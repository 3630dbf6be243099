/*
 * Binds the ele_activity_select_info layout: a next button, state and utility text views, an
 * EcoToolbar title bar and a custom-rule text view under a LinearLayout root. inflate builds the
 * tree and passes it to bind, which resolves the five views by their snake_case ids
 * (R.id.ele_select_next and so on) into camelCase fields. The lookups run in a fixed order; the
 * first to return null stops binding with a NullPointerException naming that id, so the
 * constructor only ever gets five found views.
 */
package com.galrador.electric.databinding;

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
import com.galrador.electric.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for ele_activity_select_info.xml.
 */
public final class EleActivitySelectInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button eleSelectNext;

  @NonNull
  public final TextView eleSelectState;

  @NonNull
  public final TextView eleSelectUtility;

  @NonNull
  public final EcoToolbar eleSelectTitleBar;

  @NonNull
  public final TextView eleSelectCustomRule;

  private EleActivitySelectInfoBinding(@NonNull LinearLayout rootView, @NonNull Button eleSelectNext, @NonNull TextView eleSelectState, @NonNull TextView eleSelectUtility, @NonNull EcoToolbar eleSelectTitleBar, @NonNull TextView eleSelectCustomRule) {
    this.rootView = rootView;
    this.eleSelectNext = eleSelectNext;
    this.eleSelectState = eleSelectState;
    this.eleSelectUtility = eleSelectUtility;
    this.eleSelectTitleBar = eleSelectTitleBar;
    this.eleSelectCustomRule = eleSelectCustomRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleActivitySelectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleActivitySelectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards lets the parent supply layout params while the
    // attach stays under attachToParent.
    View root = inflater.inflate(R.layout.ele_activity_select_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleActivitySelectInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup breaks here and skips to the throw, with id naming the view that was
    // missing.
    missingId: {
      id = R.id.ele_select_next;
      Button eleSelectNext = ViewBindings.findChildViewById(rootView, id);
      if (eleSelectNext == null) {
        break missingId;
      }

      id = R.id.ele_select_state;
      TextView eleSelectState = ViewBindings.findChildViewById(rootView, id);
      if (eleSelectState == null) {
        break missingId;
      }

      id = R.id.ele_select_utility;
      TextView eleSelectUtility = ViewBindings.findChildViewById(rootView, id);
      if (eleSelectUtility == null) {
        break missingId;
      }

      // Example: if the toolbar is missing, the three earlier lookups have succeeded and id is
      // R.id.ele_select_title_bar at the throw.
      id = R.id.ele_select_title_bar;
      EcoToolbar eleSelectTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (eleSelectTitleBar == null) {
        break missingId;
      }

      id = R.id.ele_select_custom_rule;
      TextView eleSelectCustomRule = ViewBindings.findChildViewById(rootView, id);
      if (eleSelectCustomRule == null) {
        break missingId;
      }

      // Arguments follow field order; the root must be a LinearLayout for the cast.
      return new EleActivitySelectInfoBinding((LinearLayout) rootView, eleSelectNext, eleSelectState, eleSelectUtility, eleSelectTitleBar, eleSelectCustomRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
