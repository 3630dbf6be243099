/*
 * Inflates or wraps the saving-description card layout and gives typed access to its LinearLayout
 * root, three text views and one image. bind looks up each child by id in a fixed order and stops
 * at the first one missing, naming its resource in a NullPointerException. The root itself is cast
 * without a check, so a root that is not a LinearLayout fails with ClassCastException.
 */
package com.galrador.efdevicecard.databinding;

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

import com.galrador.efdevicecard.R;

/**
 * View binding for common_device_card_saving_desc.xml.
 */
public final class CommonDeviceCardSavingDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSavingAction;

  @NonNull
  public final TextView tvKnowledgeDesc;

  @NonNull
  public final TextView tvSavingTitle;

  @NonNull
  public final ImageView ivSavingKnowledge;

  private CommonDeviceCardSavingDescBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSavingAction, @NonNull TextView tvKnowledgeDesc, @NonNull TextView tvSavingTitle, @NonNull ImageView ivSavingKnowledge) {
    this.rootView = rootView;
    this.tvSavingAction = tvSavingAction;
    this.tvKnowledgeDesc = tvKnowledgeDesc;
    this.tvSavingTitle = tvSavingTitle;
    this.ivSavingKnowledge = ivSavingKnowledge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDeviceCardSavingDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDeviceCardSavingDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply the root's layout params while
    // the root stays detached. It is then added by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_device_card_saving_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDeviceCardSavingDescBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // The labeled block gives every missing view a single exit. A break leaves id set to the view
    // that was not found.
    missingId: {
      id = R.id.tvSavingAction;
      // The search runs below the root, so these views may sit inside nested groups.
      TextView tvSavingAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingAction == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeDesc;
      TextView tvKnowledgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeDesc == null) {
        break missingId;
      }

      id = R.id.tvSavingTitle;
      TextView tvSavingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingTitle == null) {
        break missingId;
      }

      id = R.id.ivSavingKnowledge;
      ImageView ivSavingKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (ivSavingKnowledge == null) {
        break missingId;
      }

      // This point is reached only when all four views were found.
      return new CommonDeviceCardSavingDescBinding((LinearLayout) rootView,
          tvSavingAction,
          tvKnowledgeDesc,
          tvSavingTitle,
          ivSavingKnowledge);
    }
    // getResourceName returns the package:type/entry form, for example
    // "com.galrador.efdevicecard:id/tvSavingTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
