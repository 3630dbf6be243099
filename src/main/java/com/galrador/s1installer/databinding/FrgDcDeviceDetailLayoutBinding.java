/*
 * Binds the views of the frg_dc_device_detail_layout layout, whose root is a NestedScrollView,
 * into one object of final fields. An instance comes from inflate, which inflates and then calls
 * bind, or from bind on an existing root. bind checks six ids in alphabetical order and throws,
 * naming the first one that is absent.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.s1installer.view.SimpleEnergyAnimView;

public final class FrgDcDeviceDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Held as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View diriver;

  @NonNull
  public final SimpleEnergyAnimView energyAnim;

  /**
   * Looked up under the id ivUseName, so the field name and the id differ.
   */
  @NonNull
  public final ImageView ivUseIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHomeOwner;

  /**
   * Found under the id tvUserName rather than a name matching the field; error messages use the
   * id.
   */
  @NonNull
  public final TextView tvUseName;

  /**
   * Assigns without checks and relies on bind having found each view. The two TextView parameters
   * sit next to each other, so swapping them compiles silently.
   */
  public FrgDcDeviceDetailLayoutBinding(@NonNull NestedScrollView rootView, @NonNull View diriver,
      @NonNull SimpleEnergyAnimView energyAnim, @NonNull ImageView ivUseIcon,
      @NonNull RecyclerView rvList, @NonNull TextView tvHomeOwner, @NonNull TextView tvUseName) {
    this.rootView = rootView;
    this.diriver = diriver;
    this.energyAnim = energyAnim;
    this.ivUseIcon = ivUseIcon;
    this.rvList = rvList;
    this.tvHomeOwner = tvHomeOwner;
    this.tvUseName = tvUseName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDcDeviceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDcDeviceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when requested. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_dc_device_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDcDeviceDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup leaves the block through a break with id still holding that failed
    // id.
    missingId: {
      id = R.id.diriver;
      View diriver = ViewBindings.findChildViewById(rootView, id);
      if (diriver == null) {
        break missingId;
      }

      id = R.id.energyAnim;
      SimpleEnergyAnimView energyAnim = ViewBindings.findChildViewById(rootView, id);
      if (energyAnim == null) {
        break missingId;
      }

      id = R.id.ivUseName;
      ImageView ivUseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUseIcon == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvHomeOwner;
      TextView tvHomeOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeOwner == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUseName = ViewBindings.findChildViewById(rootView, id);
      if (tvUseName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, which matches the type getRoot
      // returns.
      return new FrgDcDeviceDetailLayoutBinding((NestedScrollView) rootView, diriver, energyAnim,
          ivUseIcon, rvList, tvHomeOwner, tvUseName);
    }
    // Turns the failed id into its resource name, such as a name ending in id/rvList, so the
    // exception points at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
