package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;

/**
 * View binding for user_module_app_rating_layout.xml.
 */
public final class UserModuleAppRatingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View q;

  @NonNull
  public final View i;

  @NonNull
  public final View n;

  @NonNull
  public final CheckBox e;

  @NonNull
  public final CheckBox g;

  @NonNull
  public final CheckBox f;

  @NonNull
  public final CheckBox d;

  @NonNull
  public final CheckBox c;

  @NonNull
  public final EditText k;

  @NonNull
  public final ImageView p;

  @NonNull
  public final CheckBox cbRateFive;

  @NonNull
  public final CheckBox cbRateOne;

  @NonNull
  public final ImageView ivRatingClose;

  @NonNull
  public final CheckBox cbRateThree;

  @NonNull
  public final CheckBox cbRateFour;

  @NonNull
  public final CheckBox cbRateTwo;

  private UserModuleAppRatingLayoutBinding(@NonNull LinearLayout rootView, @NonNull View q, @NonNull View i, @NonNull View n, @NonNull CheckBox e, @NonNull CheckBox g, @NonNull CheckBox f, @NonNull CheckBox d, @NonNull CheckBox c, @NonNull EditText k, @NonNull ImageView p, @NonNull CheckBox cbRateFive, @NonNull CheckBox cbRateOne, @NonNull ImageView ivRatingClose, @NonNull CheckBox cbRateThree, @NonNull CheckBox cbRateFour, @NonNull CheckBox cbRateTwo) {
    this.rootView = rootView;
    this.q = q;
    this.i = i;
    this.n = n;
    this.e = e;
    this.g = g;
    this.f = f;
    this.d = d;
    this.c = c;
    this.k = k;
    this.p = p;
    this.cbRateFive = cbRateFive;
    this.cbRateOne = cbRateOne;
    this.ivRatingClose = ivRatingClose;
    this.cbRateThree = cbRateThree;
    this.cbRateFour = cbRateFour;
    this.cbRateTwo = cbRateTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserModuleAppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserModuleAppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_module_app_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserModuleAppRatingLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.q;
      View q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.e;
      CheckBox e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.g;
      CheckBox g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.f;
      CheckBox f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.d;
      CheckBox d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.c;
      CheckBox c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.k;
      EditText k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.cbRateFive;
      CheckBox cbRateFive = ViewBindings.findChildViewById(rootView, id);
      if (cbRateFive == null) {
        break missingId;
      }

      id = R.id.cbRateOne;
      CheckBox cbRateOne = ViewBindings.findChildViewById(rootView, id);
      if (cbRateOne == null) {
        break missingId;
      }

      id = R.id.ivRatingClose;
      ImageView ivRatingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingClose == null) {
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

      id = R.id.cbRateTwo;
      CheckBox cbRateTwo = ViewBindings.findChildViewById(rootView, id);
      if (cbRateTwo == null) {
        break missingId;
      }

      return new UserModuleAppRatingLayoutBinding((LinearLayout) rootView,
          q,
          i,
          n,
          e,
          g,
          f,
          d,
          c,
          k,
          p,
          cbRateFive,
          cbRateOne,
          ivRatingClose,
          cbRateThree,
          cbRateFour,
          cbRateTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
