/*
 * Binds activity_work_order_search_result.xml to three typed fields: a search field, a FrameLayout
 * container and a back button. inflate makes the view tree, and bind checks the three ids in turn.
 * It returns a binding only when all three are found, and otherwise throws with the missing view's
 * resource name. The root must be a LinearLayout for the cast in bind to succeed.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;
import com.galrador.workorder.view.SearchEditText;

/**
 * View binding for activity_work_order_search_result.xml.
 */
public final class ActivityWorkOrderSearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchEditText searchView;

  /**
   * Only the reference is kept; nothing is placed in it by this binding.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView backButton;

  private ActivityWorkOrderSearchResultBinding(@NonNull LinearLayout rootView, @NonNull SearchEditText searchView, @NonNull FrameLayout fragmentContainer, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.fragmentContainer = fragmentContainer;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkOrderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params; it must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_work_order_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkOrderSearchResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // With searchView and fragmentContainer found but backButton missing, id is R.id.backButton
    // when the block is left, and that resource is named in the exception.
    missingId: {
      id = R.id.searchView;
      SearchEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ActivityWorkOrderSearchResultBinding((LinearLayout) rootView,
          searchView,
          fragmentContainer,
          backButton);
    }
    // Resolves the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
