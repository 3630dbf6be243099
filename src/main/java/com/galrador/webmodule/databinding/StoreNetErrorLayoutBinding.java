package com.galrador.webmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrador.button.EcoButton;
import com.galrador.webmodule.R;

/**
 * View binding for store_net_error_layout.xml, the store's no-network panel (c, shown while the
 * phone is offline) with its refresh button (e); the store screen includes it as storeNetError.
 */
public final class StoreNetErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final View c;

  @NonNull
  public final EcoButton e;

  private StoreNetErrorLayoutBinding(@NonNull View c, @NonNull EcoButton e) {
    this.c = c;
    this.e = e;
  }

  @Override
  @NonNull
  public View getRoot() {
    return c;
  }

  @NonNull
  public static StoreNetErrorLayoutBinding bind(@NonNull View rootView) {
    return new StoreNetErrorLayoutBinding(rootView, rootView.findViewById(R.id.store_net_refresh));
  }
}
