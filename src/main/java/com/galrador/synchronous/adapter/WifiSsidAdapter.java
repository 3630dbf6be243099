/*
 * Binds SSIDBean items into Wi-Fi network rows, showing the SSID and choosing a signal icon from
 * the RSSI.
 */
package com.galrador.synchronous.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.synchronous.R;

/**
 * WiFi 热点列表：按 RSSI 档位（≥0/≥-75/≥-82/其余）隐藏信号图标或显示三种信号图。
 */
public class WifiSsidAdapter extends BaseQuickAdapter<SSIDBean, BaseViewHolder> {

    public WifiSsidAdapter() {
        super(R.layout.item_wifi_ssid);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SSIDBean item) {
        // A null item returns before any view is touched, so a recycled row keeps its old text.
        if(item == null){
            return;
        }
        helper.setText(R.id.tv_ssid,item.getSsid());

        int rssi = item.getRssi();
        ImageView imageView = helper.getView(R.id.iv_signal);
        // Visibility is set in every branch, so a reused row hidden for one network shows again
        // for the next; for example, -80 falls past -75 into the -82 band and gets common_wifi_60,
        // while -90 gets common_wifi_30.
        if(rssi >= 0){
            imageView.setVisibility(View.GONE);
        }else if(rssi >= -75){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.galrador.common.R.drawable.common_wifi);
        }else if(rssi >= -82){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.galrador.common.R.drawable.common_wifi_60);
        }else{
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(com.galrador.common.R.drawable.common_wifi_30);
        }
    }
}
