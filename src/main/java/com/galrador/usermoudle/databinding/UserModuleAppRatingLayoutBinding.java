/*
 * Holds direct references to the views of the app rating layout: a close icon, a Lottie animation,
 * a flag icon, five rating check boxes, an opinion text field and a commit text view under a root
 * linear layout. inflate builds the view tree and hands it to bind. bind looks up each child by id
 * in a fixed order and creates the binding only when all ten are found; otherwise it throws,
 * naming the first id that failed. There is no dirty state or rebinding here, only final
 * references.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.usermoudle.R;

/** View binding of user_module_app_rating_layout.xml (the app rating popup). */
public final class UserModuleAppRatingLayoutBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRatingClose;

  @NonNull
  public final LottieAnimationView lottieRating;

  @NonNull
  public final ImageView ivRatingFlag;

  @NonNull
  public final CheckBox cbRateOne;

  @NonNull
  public final CheckBox cbRateTwo;

  @NonNull
  public final CheckBox cbRateThree;

  @NonNull
  public final CheckBox cbRateFour;

  @NonNull
  public final CheckBox cbRateFive;

  @NonNull
  public final EditText etOpinion;

  @NonNull
  public final TextView commitButton;

  private UserModuleAppRatingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRatingClose, @NonNull LottieAnimationView lottieRating, @NonNull ImageView ivRatingFlag, @NonNull CheckBox cbRateOne, @NonNull CheckBox cbRateTwo, @NonNull CheckBox cbRateThree, @NonNull CheckBox cbRateFour, @NonNull CheckBox cbRateFive, @NonNull EditText etOpinion, @NonNull TextView commitButton) {
    this.rootView = rootView;
    this.ivRatingClose = ivRatingClose;
    this.lottieRating = lottieRating;
    this.ivRatingFlag = ivRatingFlag;
    this.cbRateOne = cbRateOne;
    this.cbRateTwo = cbRateTwo;
    this.cbRateThree = cbRateThree;
    this.cbRateFour = cbRateFour;
    this.cbRateFive = cbRateFive;
    this.etOpinion = etOpinion;
    this.commitButton = commitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserModuleAppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root takes no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserModuleAppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so inflate returns the layout's own root
    // rather than the parent, while the parent still supplies layout params. Because of the later
    // addView, attachToParent true requires a non-null parent or a NullPointerException follows.
    View root = inflater.inflate(R.layout.user_module_app_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserModuleAppRatingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path; id still
    // holds the id of the lookup that failed, which is the one reported.
    missingId: {
      id = R.id.ivRatingClose;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException rather than returning null.
      ImageView ivRatingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingClose == null) {
        break missingId;
      }
      id = R.id.lottieRating;
      LottieAnimationView lottieRating = ViewBindings.findChildViewById(rootView, id);
      if (lottieRating == null) {
        break missingId;
      }
      id = R.id.ivRatingFlag;
      ImageView ivRatingFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingFlag == null) {
        break missingId;
      }
      id = R.id.cbRateOne;
      CheckBox cbRateOne = ViewBindings.findChildViewById(rootView, id);
      if (cbRateOne == null) {
        break missingId;
      }
      id = R.id.cbRateTwo;
      CheckBox cbRateTwo = ViewBindings.findChildViewById(rootView, id);
      if (cbRateTwo == null) {
        break missingId;
      }
      id = R.id.cbRateThree;
      CheckBox cbRateThree = ViewBindings.findChildViewById(rootView, id);
      if (cbRateThree == null) {
        break missingId;
      }
      id = R.id.cbRateFour;
      CheckBox cbRateFour = ViewBindings.findChildViewById(rootView, id);
      if (cbRateFour == null) {
        break missingId;
      }
      id = R.id.cbRateFive;
      CheckBox cbRateFive = ViewBindings.findChildViewById(rootView, id);
      if (cbRateFive == null) {
        break missingId;
      }
      // The opinion field is looked up like the others; any one missing stops the binding from
      // being built.
      id = R.id.etOpinion;
      EditText etOpinion = ViewBindings.findChildViewById(rootView, id);
      if (etOpinion == null) {
        break missingId;
      }
      id = R.id.commitButton;
      TextView commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }
      // Reached only after all ten lookups succeed; the cast assumes the root of this layout is a
      // LinearLayout.
      return new UserModuleAppRatingLayoutBinding((LinearLayout) rootView, ivRatingClose, lottieRating, ivRatingFlag, cbRateOne, cbRateTwo, cbRateThree, cbRateFour, cbRateFive, etOpinion, commitButton);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/etOpinion
    // when the opinion field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
