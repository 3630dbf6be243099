package com.galrador.webmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrador.button.EcoButton;
import com.galrador.webmodule.R;

/**
 * View binding for store_net_error_layout.xml, the store's no-network panel (rootView, shown while
 * the phone is offline) with its refresh button; the store screen includes it as storeNetError.
 */
public final class StoreNetErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EcoButton storeNetRefresh;

  private StoreNetErrorLayoutBinding(@NonNull View rootView, @NonNull EcoButton storeNetRefresh) {
    this.rootView = rootView;
    this.storeNetRefresh = storeNetRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreNetErrorLayoutBinding bind(@NonNull View rootView) {
    return new StoreNetErrorLayoutBinding(rootView, rootView.findViewById(R.id.store_net_refresh));
  }
}
