/*
 * Bottom popup that shows a list of Wi-Fi networks supplied by the caller and reports the tapped
 * entry to an SsidSelectListener before dismissing. Callers push data with updateWifiList and
 * drive the refresh spinner with startRefresh and stopRefresh. Both the refreshing flag and the
 * refresh label text track that state, and onBeforeShow relies on the label to resume or cancel
 * the spin each time the popup is shown. setOnRefreshClick and setOtherClick do nothing until
 * onViewCreated has bound the view.
 */
package com.galrador.synchronous.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrador.common.bean.common.network.SSIDBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.synchronous.R;
import com.galrador.synchronous.adapter.WnWifiSsidAdapter;
import com.galrador.synchronous.databinding.PopupWifiBinding;

import app.util.DensityUtils;
import app.util.SafeClickListener;
import app.util.XlogLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 选择SSID的WIFI的弹窗展示
 */
public class WnWifiPopup extends BasePopupWindow {
    public final static String TAG = WnWifiPopup.class.getSimpleName();

    /**
     * Null until onViewCreated runs; startRefresh, stopRefresh, onBeforeShow and updateWifiList
     * use it without a check.
     */
    public PopupWifiBinding binding;
    public boolean refreshing;
    public Animation refreshAnimation;

    public WnWifiSsidAdapter wifiSsidAdapter;
    public SsidSelectListener ssidSelectListener;

    private void trackButton(String button) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_name", button);
        EFEventTrackManager.getInstance().trackEvent("network_setup_wifi", params);
    }

    public WnWifiPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_wifi);
    }

    @Override
    public void onViewCreated(@NonNull View popupView) {
        super.onViewCreated(popupView);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBackground(R.color.transparent);

        binding = DataBindingUtil.bind(popupView);
        wifiSsidAdapter = new WnWifiSsidAdapter();
        wifiSsidAdapter.setOnItemClickListener(this::onItemClick);
        RecyclerView recyclerView = findViewById(R.id.rv_wifi);
        recyclerView.setAdapter(wifiSsidAdapter);

        //旋转动画
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Turns once about the icon's centre every 1000 ms at constant speed, repeating without
        // end (a repeat count of -1) until cancel is called.
        refreshAnimation.setDuration(1000);
        refreshAnimation.setRepeatCount(-1);
        refreshAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void startRefresh() {
        refreshing = true;
        binding.ivRefresh.startAnimation(refreshAnimation);
        binding.tvRefresh.setText(R.string.pairing_internet_wifi_refreshed);
    }

    public void stopRefresh() {
        refreshing = false;
        refreshAnimation.cancel();
        binding.tvRefresh.setText(R.string.button_refresh);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        XlogLogger.debugTagged(TAG, "WifiSelected");
        // The bean at the tapped position is handed to the listener before the popup closes; with
        // no listener the tap only closes the popup.
        SSIDBean ssidBean = wifiSsidAdapter.getData().get(position);
        if (ssidSelectListener != null) {
            ssidSelectListener.onSsidSelected(ssidBean);
        }
        dismiss();
    }

    public List<SSIDBean> getAdapterData() {
        return wifiSsidAdapter.getData();
    }

    public void setSsidSelectListener(SsidSelectListener ssidSelectListener) {
        this.ssidSelectListener = ssidSelectListener;
    }

    public void alignToAnchor(View anchor, View bottomAnchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y = location[1];
        bottomAnchor.getLocationInWindow(location);
        // The offset is the gap between the two anchors' window tops minus 30dp. Example: tops at
        // 200px and 900px with a 30dp margin worth 90px give 610px.
        int offset = location[1] - y - DensityUtils.dp2px(anchor.getContext(), 30.0F);
        setOffsetY(offset);
    }

    @Override
    public boolean onBeforeShow() {
        // If the label still shows the refreshing string, the spin starts again as the popup
        // shows; otherwise any running spin is cancelled.
        if (getContext().getString(R.string.pairing_internet_wifi_refreshed).equals(binding.tvRefresh.getText().toString())) {
            binding.ivRefresh.startAnimation(refreshAnimation);
        } else {
            refreshAnimation.cancel();
        }
        return super.onBeforeShow();
    }

    public interface SsidSelectListener {
        void onSsidSelected(SSIDBean ssidBean);
    }

    /**
     * Always ends the refresh state first. A null or empty list keeps the current entries and only
     * logs an error. Otherwise the adapter's data is cleared and the new list is added.
     */
    public void updateWifiList(List<SSIDBean> ssidBeans) {
        refreshAnimation.cancel();
        binding.tvRefresh.setText(R.string.button_refresh);
        refreshing = false;
        XlogLogger.debugTagged(TAG, "updateWifiList");
        if (ssidBeans != null && ssidBeans.size() > 0) {
            wifiSsidAdapter.getData().clear();
            wifiSsidAdapter.notifyDataSetChanged();
            wifiSsidAdapter.addData(ssidBeans);
        } else {
            XlogLogger.errorTagged(TAG, "ssidBeans is null or size =0");
        }
    }

    public void setOnRefreshClick(View.OnClickListener listener) {
        if (binding != null) {
            binding.layoutRefresh.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View view) {
                    trackButton("refresh_wifi");
                    listener.onClick(view);
                }
            });
        }
    }

    public void setOtherClick(View.OnClickListener listener) {
        if (binding != null) {
            binding.tvOther.setOnClickListener(listener);
        }
    }
}
