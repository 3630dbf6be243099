/*
 * Holds the views of chat_activity_main: a LinearLayout root, the back button, the action text and
 * the container frame. inflate never attaches while inflating; it adds the root to the parent
 * itself when asked, then passes it to bind. bind looks up each child by id and, when one is
 * missing, fails with that view's resource name.
 */
package com.galrador.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.livechat.R;

/**
 * View binding for chat_activity_main.xml.
 */
public final class ChatActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Private: instances come only through bind.
   */
  private ChatActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull TextView tvAction, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvAction = tvAction;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, because the root is added to it with
    // addView.
    View root = inflater.inflate(R.layout.chat_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // The labelled block is left by break at the first lookup that returns null, so id then holds
    // that missing view's id; lookups run in the order btnBack, tvAction, flContainer.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding a view of any other type
      // throws ClassCastException here.
      return new ChatActivityMainBinding((LinearLayout) rootView,
          btnBack,
          tvAction,
          flContainer);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
