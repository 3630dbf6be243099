package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * View binding for frg_s1_device_status_layout.xml.
 */
public final class FrgS1DeviceStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView y;

  @NonNull
  public final RecyclerView x;

  @NonNull
  public final View u;

  @NonNull
  public final View w;

  @NonNull
  public final View v;

  @NonNull
  public final View z;

  @NonNull
  public final View g;

  @NonNull
  public final View e;

  @NonNull
  public final View s;

  @NonNull
  public final View k;

  @NonNull
  public final View n;

  @NonNull
  public final View p;

  @NonNull
  public final View q;

  @NonNull
  public final View r;

  @NonNull
  public final View devSn;

  private FrgS1DeviceStatusLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView y, @NonNull RecyclerView x, @NonNull View u, @NonNull View w, @NonNull View v, @NonNull View z, @NonNull View g, @NonNull View e, @NonNull View s, @NonNull View k, @NonNull View n, @NonNull View p, @NonNull View q, @NonNull View r, @NonNull View devSn) {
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
      View u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.w;
      View w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.z;
      View z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.p;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      View q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.devSn;
      View devSn = ViewBindings.findChildViewById(rootView, id);
      if (devSn == null) {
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
          devSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
