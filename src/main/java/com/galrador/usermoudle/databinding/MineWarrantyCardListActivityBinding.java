package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;

/**
 * View binding for mine_warranty_card_list_activity.xml.
 */
public final class MineWarrantyCardListActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView ivWarrantyActivityEntrance;

  @NonNull
  public final Button btnAdd;

  private MineWarrantyCardListActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView titleBar, @NonNull LinearLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout errorLayout, @NonNull Button btnRegister, @NonNull ImageView ivWarrantyActivityEntrance, @NonNull Button btnAdd) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.errorLayout = errorLayout;
    this.btnRegister = btnRegister;
    this.ivWarrantyActivityEntrance = ivWarrantyActivityEntrance;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineWarrantyCardListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineWarrantyCardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_warranty_card_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineWarrantyCardListActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ivWarrantyActivityEntrance;
      ImageView ivWarrantyActivityEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivWarrantyActivityEntrance == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      return new MineWarrantyCardListActivityBinding((LinearLayout) rootView,
          titleBar,
          refreshLayout,
          recyclerView,
          errorLayout,
          btnRegister,
          ivWarrantyActivityEntrance,
          btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
