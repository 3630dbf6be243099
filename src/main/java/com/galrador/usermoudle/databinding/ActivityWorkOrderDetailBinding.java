/*
 * Binds activity_work_order_detail.xml. inflate builds the view tree, and bind looks up a back
 * button, a title text and a container, in that order. It returns a binding only when all three
 * are found; a missing view sends control out of the labeled block to a throw that names its
 * resource. getRoot returns the root, cast to LinearLayout in bind.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.usermoudle.R;

/**
 * View binding for activity_work_order_detail.xml.
 */
public final class ActivityWorkOrderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvWorkOrderTitle;

  /**
   * Only the reference is kept; the binding puts nothing into this container.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityWorkOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView tvWorkOrderTitle, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvWorkOrderTitle = tvWorkOrderTitle;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here and must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_work_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkOrderDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // If backButton is found but tvWorkOrderTitle is not, id still equals R.id.tvWorkOrderTitle on
    // exit, so the message names that view and fragmentContainer is never looked up.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvWorkOrderTitle;
      TextView tvWorkOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOrderTitle == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityWorkOrderDetailBinding((LinearLayout) rootView,
          backButton,
          tvWorkOrderTitle,
          fragmentContainer);
    }
    // Resolves the leftover id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
