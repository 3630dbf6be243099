/*
 * Wraps the act_lang_list_layout tree: inflate builds it, then bind finds titleBar and rvLanguage
 * below the root and stores them with the root in final fields, or throws naming the first id it
 * could not find.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.usermoudle.R;

/**
 * View binding for act_lang_list_layout.xml.
 */
public final class ActLangListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final RecyclerView rvLanguage;

  private ActLangListLayoutBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLangListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLangListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the new view rather than parent; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.act_lang_list_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLangListLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.titleBar;
      // findChildViewById searches below rootView, not rootView itself.
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ActLangListLayoutBinding((LinearLayout) rootView, titleBar, rvLanguage);
    }
    // If titleBar is found and rvLanguage is not, id still holds R.id.rvLanguage here, so the
    // message names that resource in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
