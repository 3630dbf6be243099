/*
 * Binds SSIDBean items into Wi-Fi network rows, showing the SSID and one of four signal icons
 * picked by RSSI.
 */
package com.galrador.synchronous.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.synchronous.R;

public class WnWifiSsidAdapter extends BaseQuickAdapter<SSIDBean, BaseViewHolder> {

    public WnWifiSsidAdapter() {
        super(R.layout.item_wifi_ssid);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SSIDBean item) {
        if(item == null){
            return;
        }
        helper.setText(R.id.tv_ssid,item.getSsid());

        int rssi = item.getRssi();
        ImageView imageView = helper.getView(R.id.iv_signal);
        // The four bands cover every int without a gap (at most -76, -75 to -66, -65 to -50, at
        // least -49), so every RSSI gets a visible icon. For example, -70 gets common_wn_wifi_60
        // and 0 gets common_wn_wifi, unlike WifiSsidAdapter, which hides the icon at 0 or above.
        if (rssi <= -76) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.galrador.common.R.drawable.common_wn_wifi_76);
        } else if (rssi >= -75 && rssi <= -66) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.galrador.common.R.drawable.common_wn_wifi_60);
        } else if (rssi >= -65 && rssi <= -50) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.galrador.common.R.drawable.common_wn_wifi_50);
        } else if (rssi >= -49) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.galrador.common.R.drawable.common_wn_wifi);
        }
    }
}
