/*
 * Binds the frg_dc_device_init_layout layout, a LinearLayout root with thirty required child
 * views, into one object. Most of those views come in sets of five that share a step number: text
 * views, containers, images and status images. There is also an animation view, a nested
 * LinearLayout and three plain View references. inflate builds the tree and hands it to bind,
 * which finds each child by id in alphabetical order and passes all thirty to the constructor. A
 * missing id aborts binding with an exception that names it, so no instance ever holds a null
 * field.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.s1installer.R;

public final class FrgDcDeviceInitLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; this binding only keeps a reference to it and
   * starts or configures nothing.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * atvStep1 to atvStep5 are AppCompatTextViews, a different type from the tvStep text views
   * further down, even though both sets are numbered by step.
   */
  @NonNull
  public final AppCompatTextView atvStep1;

  @NonNull
  public final AppCompatTextView atvStep2;

  @NonNull
  public final AppCompatTextView atvStep3;

  @NonNull
  public final AppCompatTextView atvStep4;

  @NonNull
  public final AppCompatTextView atvStep5;

  /**
   * The five ConstraintLayout containers are found by id like the other views. Their own children
   * are not bound here, apart from any that have their own ids in this list.
   */
  @NonNull
  public final ConstraintLayout clDeviceManagement;

  @NonNull
  public final ConstraintLayout clDeviceOwnerAccess;

  @NonNull
  public final ConstraintLayout clDeviceTesting;

  @NonNull
  public final ConstraintLayout clGeneralInformation;

  @NonNull
  public final ConstraintLayout clInternetSetup;

  /**
   * imageView1 to imageView5 and ivStep1Status to ivStep5Status are all plain ImageViews. Only the
   * ids tell them apart, so a mix-up between them is not caught by the compiler.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivStep1Status;

  @NonNull
  public final ImageView ivStep2Status;

  @NonNull
  public final ImageView ivStep3Status;

  @NonNull
  public final ImageView ivStep4Status;

  @NonNull
  public final ImageView ivStep5Status;

  /**
   * A child LinearLayout found by id like any other view. It is distinct from rootView, the object
   * passed to bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout llRootView;

  /**
   * The tvStep fields are declared, passed and looked up in alphabetical order of their names:
   * Five, Four, One, Three, Two. They are not in step order.
   */
  @NonNull
  public final TextView tvStepFive;

  @NonNull
  public final TextView tvStepFour;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final TextView tvStepTwo;

  /**
   * Only three vStep views exist, held as plain View with no narrower type.
   */
  @NonNull
  public final View vStepOne;

  @NonNull
  public final View vStepThree;

  @NonNull
  public final View vStepTwo;

  /**
   * Takes thirty-one positional arguments, and long runs of them share a type. For example,
   * exchanging tvStepOne and tvStepTwo in bind's call compiles cleanly, yet leaves tvStepOne
   * pointing at the view with id tvStepTwo. Keep this parameter order and the call in bind in
   * step.
   */
  public FrgDcDeviceInitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatTextView atvStep1,
      @NonNull AppCompatTextView atvStep2, @NonNull AppCompatTextView atvStep3,
      @NonNull AppCompatTextView atvStep4, @NonNull AppCompatTextView atvStep5,
      @NonNull ConstraintLayout clDeviceManagement,
      @NonNull ConstraintLayout clDeviceOwnerAccess, @NonNull ConstraintLayout clDeviceTesting,
      @NonNull ConstraintLayout clGeneralInformation, @NonNull ConstraintLayout clInternetSetup,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView ivStep1Status, @NonNull ImageView ivStep2Status,
      @NonNull ImageView ivStep3Status, @NonNull ImageView ivStep4Status,
      @NonNull ImageView ivStep5Status, @NonNull LinearLayout llRootView,
      @NonNull TextView tvStepFive, @NonNull TextView tvStepFour, @NonNull TextView tvStepOne,
      @NonNull TextView tvStepThree, @NonNull TextView tvStepTwo, @NonNull View vStepOne,
      @NonNull View vStepThree, @NonNull View vStepTwo) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.atvStep1 = atvStep1;
    this.atvStep2 = atvStep2;
    this.atvStep3 = atvStep3;
    this.atvStep4 = atvStep4;
    this.atvStep5 = atvStep5;
    this.clDeviceManagement = clDeviceManagement;
    this.clDeviceOwnerAccess = clDeviceOwnerAccess;
    this.clDeviceTesting = clDeviceTesting;
    this.clGeneralInformation = clGeneralInformation;
    this.clInternetSetup = clInternetSetup;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivStep1Status = ivStep1Status;
    this.ivStep2Status = ivStep2Status;
    this.ivStep3Status = ivStep3Status;
    this.ivStep4Status = ivStep4Status;
    this.ivStep5Status = ivStep5Status;
    this.llRootView = llRootView;
    this.tvStepFive = tvStepFive;
    this.tvStepFour = tvStepFour;
    this.tvStepOne = tvStepOne;
    this.tvStepThree = tvStepThree;
    this.tvStepTwo = tvStepTwo;
    this.vStepOne = vStepOne;
    this.vStepThree = vStepThree;
    this.vStepTwo = vStepTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDcDeviceInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDcDeviceInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching stays a separate step. It adds the root only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_dc_device_init_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to an instance runs through bind, so the id checks there are never skipped.
    return bind(root);
  }

  @NonNull
  public static FrgDcDeviceInitLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Thirty lookups run in alphabetical order of id. The first null breaks out of the block with
    // id still set to the failing id, and the lookups after it never run. If both tvStepOne and
    // vStepTwo are absent, only tvStepOne is reported, because it comes first in that order.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.atvStep1;
      AppCompatTextView atvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (atvStep1 == null) {
        break missingId;
      }

      id = R.id.atvStep2;
      AppCompatTextView atvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (atvStep2 == null) {
        break missingId;
      }

      id = R.id.atvStep3;
      AppCompatTextView atvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (atvStep3 == null) {
        break missingId;
      }

      id = R.id.atvStep4;
      AppCompatTextView atvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (atvStep4 == null) {
        break missingId;
      }

      id = R.id.atvStep5;
      AppCompatTextView atvStep5 = ViewBindings.findChildViewById(rootView, id);
      if (atvStep5 == null) {
        break missingId;
      }

      id = R.id.clDeviceManagement;
      ConstraintLayout clDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceManagement == null) {
        break missingId;
      }

      id = R.id.clDeviceOwnerAccess;
      ConstraintLayout clDeviceOwnerAccess = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceOwnerAccess == null) {
        break missingId;
      }

      id = R.id.clDeviceTesting;
      ConstraintLayout clDeviceTesting = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceTesting == null) {
        break missingId;
      }

      id = R.id.clGeneralInformation;
      ConstraintLayout clGeneralInformation = ViewBindings.findChildViewById(rootView, id);
      if (clGeneralInformation == null) {
        break missingId;
      }

      id = R.id.clInternetSetup;
      ConstraintLayout clInternetSetup = ViewBindings.findChildViewById(rootView, id);
      if (clInternetSetup == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The status image lookups follow the five imageView lookups and precede llRootView, as
      // their ids sort between them.
      id = R.id.ivStep1Status;
      ImageView ivStep1Status = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1Status == null) {
        break missingId;
      }

      id = R.id.ivStep2Status;
      ImageView ivStep2Status = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Status == null) {
        break missingId;
      }

      id = R.id.ivStep3Status;
      ImageView ivStep3Status = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3Status == null) {
        break missingId;
      }

      id = R.id.ivStep4Status;
      ImageView ivStep4Status = ViewBindings.findChildViewById(rootView, id);
      if (ivStep4Status == null) {
        break missingId;
      }

      id = R.id.ivStep5Status;
      ImageView ivStep5Status = ViewBindings.findChildViewById(rootView, id);
      if (ivStep5Status == null) {
        break missingId;
      }

      id = R.id.llRootView;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      // Because of alphabetical order, tvStepFive is checked before tvStepOne. If both are
      // missing, the message names tvStepFive.
      id = R.id.tvStepFive;
      TextView tvStepFive = ViewBindings.findChildViewById(rootView, id);
      if (tvStepFive == null) {
        break missingId;
      }

      id = R.id.tvStepFour;
      TextView tvStepFour = ViewBindings.findChildViewById(rootView, id);
      if (tvStepFour == null) {
        break missingId;
      }

      id = R.id.tvStepOne;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tvStepThree;
      TextView tvStepThree = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = R.id.tvStepTwo;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      // vStepOne, vStepThree and vStepTwo are checked last in that order, since their ids sort
      // after all the others.
      id = R.id.vStepOne;
      View vStepOne = ViewBindings.findChildViewById(rootView, id);
      if (vStepOne == null) {
        break missingId;
      }

      id = R.id.vStepThree;
      View vStepThree = ViewBindings.findChildViewById(rootView, id);
      if (vStepThree == null) {
        break missingId;
      }

      id = R.id.vStepTwo;
      View vStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (vStepTwo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, matching getRoot. Any
      // other root type throws ClassCastException here even after every child lookup has
      // succeeded.
      return new FrgDcDeviceInitLayoutBinding((LinearLayout) rootView, animationView, atvStep1,
          atvStep2, atvStep3, atvStep4, atvStep5, clDeviceManagement, clDeviceOwnerAccess,
          clDeviceTesting, clGeneralInformation, clInternetSetup, imageView1, imageView2, imageView3,
          imageView4, imageView5, ivStep1Status, ivStep2Status, ivStep3Status, ivStep4Status,
          ivStep5Status, llRootView, tvStepFive, tvStepFour, tvStepOne, tvStepThree, tvStepTwo,
          vStepOne, vStepThree, vStepTwo);
    }
    // Reached only through a break, so id holds the failed id. Its package:type/entry name, such
    // as one ending in id/clInternetSetup, goes into the message, and bind returns nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
