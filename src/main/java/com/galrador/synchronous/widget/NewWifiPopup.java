/*
 * Bottom popup that lists nearby Wi-Fi networks in a RecyclerView and reports the tapped one to an
 * SsidSelectListener before dismissing. getScannedSsidList builds such a list from the phone's
 * Wi-Fi scan results, and updateWifiList puts a list into the adapter. Refresh state lives in both
 * the refreshing flag and the refresh label text. startRefresh spins the icon and shows the
 * refreshing label; stopRefresh and updateWifiList cancel the spin and restore the button label.
 * onBeforeShow reads that label to decide whether to spin again when the popup is shown.
 * setOnRefreshClick, setOtherClick and setOtherButtonVisible do nothing while binding is still
 * null.
 */
package com.galrador.synchronous.widget;

import app.permission.PermissionUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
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
import com.galrador.common.utils.WifiHelper;
import com.galrador.synchronous.R;
import com.galrador.synchronous.adapter.WifiSsidAdapter;
import com.galrador.synchronous.databinding.PopupWifiBinding;

import app.util.DensityUtils;
import app.util.SafeClickListener;
import app.util.StringHelper;
import app.util.XlogLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 选择SSID的WIFI的弹窗展示
 */
public class NewWifiPopup extends BasePopupWindow {
    public final static String TAG = NewWifiPopup.class.getSimpleName();
    /**
     * Kept for the Wi-Fi scan, which uses it for the permission check and to reach the Wi-Fi
     * system service.
     */
    public final Context context;

    public PopupWifiBinding binding;
    public boolean refreshing;
    public Animation refreshAnimation;

    public WifiSsidAdapter wifiSsidAdapter;
    public SsidSelectListener ssidSelectListener;

    private void trackButton(String button) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_name", button);
        EFEventTrackManager.getInstance().trackEvent("network_setup_wifi", params);
    }

    public NewWifiPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_wifi);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View popupView) {
        super.onViewCreated(popupView);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBackground(R.color.transparent);

        binding = DataBindingUtil.bind(popupView);
        wifiSsidAdapter = new WifiSsidAdapter();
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

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        XlogLogger.debug("WifiSelected");
        SSIDBean ssidBean = wifiSsidAdapter.getData().get(position);
        if (ssidSelectListener != null) {
            // The listener gets the bean before dismiss() runs.
            ssidSelectListener.onSsidSelected(ssidBean);
        }
        dismiss();
    }

    @SuppressLint("MissingPermission")
    public List<SSIDBean> getScannedSsidList() {
        List<ScanResult> scanResultList = new ArrayList<>();
        // Without location permission no scan is requested and the result list stays empty, so an
        // empty list is returned.
        if (PermissionUtils.hasLocationPermission(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A new scan is requested only while Wi-Fi is on. getScanResults does not wait for it
            // and returns whatever results the system already holds.
            if (wifiManager.isWifiEnabled()) {
                wifiManager.startScan();
            }
            scanResultList = wifiManager.getScanResults();
        }
        List<SSIDBean> ssidBeanList = new ArrayList<>();
        if (scanResultList != null) {
            for (int i = 0; i < scanResultList.size(); i++) {
                String ssid = scanResultList.get(i).SSID;
                // Keeps only named networks in the 2.4 GHz band. The frequency must lie strictly
                // between 2400 and 2500 MHz, so 2412 passes and 5180 is dropped, and an SSID that
                // is blank after trimming is skipped.
                if (!StringHelper.isBlankTrimmed(ssid) && scanResultList.get(i).frequency > 2400 && scanResultList.get(i).frequency < 2500) {
                    SSIDBean ssidBean = new SSIDBean();
                    ssidBean.setSsid(ssid);
                    ssidBean.setRssi(scanResultList.get(i).level);
                    String capabilities = scanResultList.get(i).capabilities;
                    // auth is 0 for a network that WifiHelper reports as open and 1 otherwise;
                    // rssi takes the scan's signal level.
                    ssidBean.setAuth(WifiHelper.getInstance().isOpenNetwork(capabilities) ? 0 : 1);
                    // Duplicates are dropped through List.contains, which relies on SSIDBean
                    // equality. The first matching result is kept and scan order is preserved.
                    if (!ssidBeanList.contains(ssidBean)) {
                        ssidBeanList.add(ssidBean);
                    }
                }
            }
        }
        XlogLogger.debugTagged(TAG, "get phone ssid Data size: " + ssidBeanList.size());
        return ssidBeanList;
    }

    public List<SSIDBean> getAdapterData() {
        return wifiSsidAdapter.getData();
    }

    public void setSsidSelectListener(SsidSelectListener ssidSelectListener) {
        this.ssidSelectListener = ssidSelectListener;
    }

    /**
     * Sets the vertical offset to the gap between the two anchors' window tops, minus 30dp.
     * Example: an anchor top of 200px, a bottomAnchor top of 900px and a 30dp margin worth 90px
     * give an offset of 610px.
     */
    public void alignToAnchor(View anchor, View bottomAnchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y = location[1];
        bottomAnchor.getLocationInWindow(location);
        int offset = location[1] - y - DensityUtils.dp2px(anchor.getContext(), 30.0F);
        setOffsetY(offset);
    }

    /**
     * Hiding uses INVISIBLE, so the button keeps its space, and it is also disabled so it cannot
     * be tapped.
     */
    public void setOtherButtonVisible(boolean visible) {
        if (visible) {
            if (binding != null) {
                binding.tvOther.setVisibility(View.VISIBLE);
                binding.tvOther.setEnabled(true);
            }
        } else {
            if (binding != null) {
                binding.tvOther.setVisibility(View.INVISIBLE);
                binding.tvOther.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onBeforeShow() {
        // The label text stands in for the refresh state here: if it still shows the refreshing
        // string the spin starts again as the popup shows, and otherwise any running spin is
        // cancelled.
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
     * Always ends the refresh state first. A null or empty list leaves the old entries in place
     * and only logs an error. Otherwise the adapter's data is cleared and replaced by the new
     * list.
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
            XlogLogger.error("ssidBeans is null or size =0");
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
