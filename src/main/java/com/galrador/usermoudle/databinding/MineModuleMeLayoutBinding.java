/*
 * Gives typed access to the me-layout's root, back icon, notification icon and header view.
 * Inflation and binding follow one path: inflate detached, attach by hand if asked, then bind.
 * bind looks up ivBack, ivNotification and viewHeader in that order and stops at the first one
 * absent, throwing with its resource name.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;

/**
 * View binding for mine_module_me_layout.xml.
 */
public final class MineModuleMeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared with its fully qualified class, so bind's lookup is typed to DotImageView; a view of
   * another class under this id fails with ClassCastException at that assignment in bind.
   */
  @NonNull
  public final com.galrador.imageview.DotImageView ivNotification;

  @NonNull
  public final View viewHeader;

  private MineModuleMeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull com.galrador.imageview.DotImageView ivNotification, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNotification = ivNotification;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineModuleMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineModuleMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root rather than the
    // parent. parent is then required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mine_module_me_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineModuleMeLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run in field order, so when several views are missing the message names only the
    // earliest, e.g. ivBack before viewHeader.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      com.galrador.imageview.DotImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; all three children
      // have been found by this point.
      return new MineModuleMeLayoutBinding((LinearLayout) rootView,
          ivBack,
          ivNotification,
          viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
