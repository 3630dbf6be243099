/*
 * Keeps the two child views of the advanced settings layout, an EcoToolbar and a RecyclerView, as
 * typed final fields. inflate creates the view tree and bind resolves both ids in order, throwing
 * on the first that is absent instead of returning a partly filled binding. The top LinearLayout
 * is public as rootView and is also what getRoot returns.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.electric.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for ele_fragment_advanced_setting.xml.
 */
public final class EleFragmentAdvancedSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, and only with both views found.
   */
  private EleFragmentAdvancedSettingBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleFragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleFragmentAdvancedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call and done below, so both outcomes take the same
    // path through bind.
    View root = inflater.inflate(R.layout.ele_fragment_advanced_setting, parent, false);
    // Needs a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleFragmentAdvancedSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A null lookup breaks out of this labelled block with id still set to that view, skipping the
    // constructor; if titleBar is missing, recyclerView is never searched for.
    missingId: {
      id = R.id.titleBar;
      // If the id belongs to a view that is not an EcoToolbar, the cast on assignment throws
      // ClassCastException.
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast without a check.
      return new EleFragmentAdvancedSettingBinding((LinearLayout) rootView, titleBar, recyclerView);
    }
    // Builds the message from the resource name, for example one ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
