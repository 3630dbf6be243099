package com.galrador.usermoudle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrador.usermoudle.R;

/**
 * View binding for user_network_error_layout.xml, the offline panel with a retry button that a
 * list screen includes (the include's id then names its root).
 */
public final class UserNetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout networkErrorView;

  @NonNull
  public final Button retryButton;

  private UserNetworkErrorLayoutBinding(@NonNull LinearLayout networkErrorView, @NonNull Button retryButton) {
    this.networkErrorView = networkErrorView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return networkErrorView;
  }

  @NonNull
  public static UserNetworkErrorLayoutBinding bind(@NonNull View rootView) {
    return new UserNetworkErrorLayoutBinding((LinearLayout) rootView, rootView.findViewById(R.id.retryButton));
  }
}
