package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.s1installer.R;

/**
 * View binding for frg_s1_device_status_layout.xml (S1DeviceStatusFragment): the power flow's
 * texts (L solar, F load, D/E grid, A/B/C battery) and Lottie lines (s, r, p, q, k, n), the bound
 * sub-devices (H; w single, v several with their icons y) and the status values (x).
 */
public final class FrgS1DeviceStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView y;

  @NonNull
  public final RecyclerView x;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final LinearLayout w;

  @NonNull
  public final LinearLayout v;

  @NonNull
  public final View z;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView e;

  @NonNull
  public final LottieAnimationView s;

  @NonNull
  public final LottieAnimationView k;

  @NonNull
  public final LottieAnimationView n;

  @NonNull
  public final LottieAnimationView p;

  @NonNull
  public final LottieAnimationView q;

  @NonNull
  public final LottieAnimationView r;

  @NonNull
  public final TextView devSn;

  @NonNull
  public final FrameLayout H;

  @NonNull
  public final TextView L;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView D;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView I;

  @NonNull
  public final TextView K;

  private FrgS1DeviceStatusLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView y, @NonNull RecyclerView x, @NonNull LinearLayout u, @NonNull LinearLayout w, @NonNull LinearLayout v, @NonNull View z, @NonNull ImageView g, @NonNull ImageView e, @NonNull LottieAnimationView s, @NonNull LottieAnimationView k, @NonNull LottieAnimationView n, @NonNull LottieAnimationView p, @NonNull LottieAnimationView q, @NonNull LottieAnimationView r, @NonNull TextView devSn, @NonNull FrameLayout H, @NonNull TextView L, @NonNull TextView F, @NonNull TextView D, @NonNull TextView E, @NonNull TextView A, @NonNull TextView B, @NonNull TextView C, @NonNull TextView I, @NonNull TextView K) {
    this.rootView = rootView;
    this.y = y;
    this.x = x;
    this.u = u;
    this.w = w;
    this.v = v;
    this.z = z;
    this.g = g;
    this.e = e;
    this.s = s;
    this.k = k;
    this.n = n;
    this.p = p;
    this.q = q;
    this.r = r;
    this.devSn = devSn;
    this.H = H;
    this.L = L;
    this.F = F;
    this.D = D;
    this.E = E;
    this.A = A;
    this.B = B;
    this.C = C;
    this.I = I;
    this.K = K;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgS1DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgS1DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_s1_device_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgS1DeviceStatusLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.y;
      RecyclerView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.x;
      RecyclerView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.u;
      LinearLayout u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.w;
      LinearLayout w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.v;
      LinearLayout v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.z;
      View z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.g;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.s;
      LottieAnimationView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.k;
      LottieAnimationView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.n;
      LottieAnimationView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.p;
      LottieAnimationView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      LottieAnimationView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      LottieAnimationView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.devSn;
      TextView devSn = ViewBindings.findChildViewById(rootView, id);
      if (devSn == null) {
        break missingId;
      }

      id = R.id.H;
      FrameLayout H = ViewBindings.findChildViewById(rootView, id);
      if (H == null) {
        break missingId;
      }

      id = R.id.L;
      TextView L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = R.id.F;
      TextView F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      id = R.id.D;
      TextView D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = R.id.E;
      TextView E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = R.id.A;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.B;
      TextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.C;
      TextView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = R.id.I;
      TextView I = ViewBindings.findChildViewById(rootView, id);
      if (I == null) {
        break missingId;
      }

      id = R.id.K;
      TextView K = ViewBindings.findChildViewById(rootView, id);
      if (K == null) {
        break missingId;
      }

      return new FrgS1DeviceStatusLayoutBinding((LinearLayout) rootView,
          y,
          x,
          u,
          w,
          v,
          z,
          g,
          e,
          s,
          k,
          n,
          p,
          q,
          r,
          devSn,
          H,
          L,
          F,
          D,
          E,
          A,
          B,
          C,
          I,
          K);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
