/*
 * Switches the server host stored under "service_host" in MmkvStore. The host can come from a
 * typed http or https URL or from one of twelve preset buttons. The host present at construction
 * is kept in oldIp. Confirm compares it with the stored host, and when they differ it clears the
 * user session and drops the dedicated MQTT connection before calling the caller's listener. The
 * current-host label is refreshed after each change.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;
import com.galrador.common.utils.OfflineResourceUtils;
import com.galrador.common.utils.ToastUtils2;
import com.galrador.common.utils.UserPrefs;
import com.galrador.corebiz.mqtt.MqttHelper;

import app.util.MmkvStore;

import razerdp.basepopup.BasePopupWindow;

public class IPSetPopup extends BasePopupWindow {
    public static final String TAG = "IPSetPopup";
    public Button confirmButton;
    public TextView currentIpView;
    public EditText ipEditText;
    /**
     * Read once in the constructor, so switching presets inside this popup does not change it.
     */
    public String oldIp;

    public IPSetPopup(Context context) {
        super(context);
        setContentView(R.layout.login_ip_set_layout);
        oldIp = MmkvStore.getInstance().getStringOrDefault("service_host", "");
    }

    private void onSaveIpClick(View view) {
        String ip = ipEditText.getText().toString();
        if (URLUtil.isHttpUrl(ip) || URLUtil.isHttpsUrl(ip)) {
            MmkvStore.getInstance().removeKey("service_host");
            MmkvStore.getInstance().putValue("service_host", ip);
            currentIpView.setText(MmkvStore.getInstance().getStringOrDefault("service_host",
                    "https://acceptance.server.example"));
        } else {
            ToastUtils2.showShort("请输入正确IP");
        }
    }

    public final void onOverseaIpClick(View view) {
        // Each preset handler passes a target host and a fallback; the fallback appears in the
        // label only if the read-back of "service_host" returns nothing.
        switchIp("https://intl.server.example", "https://integration.server.example");
    }

    public final void onOverseaEuIpClick(View view) {
        switchIp("https://europe.server.example", "https://integration.server.example");
    }

    public final void onChinaIpClick(View view) {
        switchIp("https://mainland.server.example", "https://integration.server.example");
    }

    public final void onFactoryIpClick(View view) {
        switchIp("https://plant.server.example", "https://integration.server.example");
    }

    public final void onDevIpClick(View view) {
        switchIp("https://development.server.example", "https://diagnose.server.example");
    }

    public final void onAppDebugIpClick(View view) {
        switchIp("https://diagnose.server.example", "https://acceptance.server.example");
    }

    public final void onAppTestIpClick(View view) {
        switchIp("https://integration.server.example", "https://acceptance.server.example");
    }

    public final void onIotTestIpClick(View view) {
        switchIp("https://integration-two.server.example", "https://integration.server.example");
    }

    public final void onDeviceTestIpClick(View view) {
        switchIp("https://integration-three.server.example", "https://integration.server.example");
    }

    public final void onPressureTestClick(View view) {
        switchIp("https://loadtest.server.example", "https://integration.server.example");
    }

    public final void onChinaUatIpClick(View view) {
        switchIp("https://acceptance.server.example", "https://integration.server.example");
    }

    public final void onOverseasUatClick(View view) {
        switchIp("https://acceptance-cloud.server.example", "https://integration.server.example");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    // Clears the offline cache when switching to a different host
    public final void switchIp(String targetUrl, String defaultUrl) {
        // getString may return null when no host was ever stored; TextUtils.equals handles that.
        // Example: stored host equals the target, so the cache is kept.
        if (!TextUtils.equals(MmkvStore.getInstance().getString("service_host"), targetUrl)) {
            OfflineResourceUtils.clearOfflineCache();
        }
        MmkvStore.getInstance().putValue("service_host", targetUrl);
        // The label is read back from the store, so it shows what was actually saved.
        currentIpView.setText(MmkvStore.getInstance().getStringOrDefault("service_host",
                defaultUrl));
    }

    /**
     * Confirm has no listener until this is called, and confirmButton only exists after onViewCreated.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // Each call replaces the previous confirm listener. The given listener runs only after
        // confirmIpChange has handled any host change.
        confirmButton.setOnClickListener(view -> confirmIpChange(listener, view));
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        ipEditText = findViewById(R.id.set_ip);
        confirmButton = findViewById(R.id.confirm);
        currentIpView = findViewById(R.id.tvCurrentIp);
        currentIpView.setText(MmkvStore.getInstance().getStringOrDefault("service_host",
                "https://acceptance.server.example"));

        bindIpButtons();

        findViewById(R.id.modify_ip).setOnClickListener(view -> onSaveIpClick(view));
    }

    // Logs out and drops the MQTT connection when the host differs from the one at open time
    public final void confirmIpChange(View.OnClickListener clickListener, View view) {
        String userHomeKey = "service_host";
        String newIp = MmkvStore.getInstance().getStringOrDefault(userHomeKey, "https://integration.server.example");
        // Example: oldIp is host A, a preset switches to host B, and confirm then clears the
        // session and disconnects. If B equals A, both steps are skipped.
        if (!TextUtils.isEmpty(oldIp) && !oldIp.equals(newIp)) {
            Log.d(TAG, "changeIp: oldIp = " + oldIp + " newIp = " + newIp);
            UserPrefs.INSTANCE.clearUserSession();
            MqttHelper.getInstance().disconnectDedicated();
        }
        // Called whether or not the host changed, so the listener must not be null.
        clickListener.onClick(view);
    }

    /**
     * Binds each preset view id to its handler, and each handler calls switchIp with its own
     * target and fallback pair.
     */
    public final void bindIpButtons() {
        findViewById(R.id.tvOverseaIp).setOnClickListener(v -> onOverseaIpClick(v));
        findViewById(R.id.tvOverseaEUIp).setOnClickListener(v -> onOverseaEuIpClick(v));
        findViewById(R.id.tvChinaIp).setOnClickListener(v -> onChinaIpClick(v));
        findViewById(R.id.tvFactoryIp).setOnClickListener(v -> onFactoryIpClick(v));
        findViewById(R.id.tvDevIp).setOnClickListener(v -> onDevIpClick(v));
        findViewById(R.id.tvAppDebugIp).setOnClickListener(v -> onAppDebugIpClick(v));
        findViewById(R.id.tvAppTestIp).setOnClickListener(v -> onAppTestIpClick(v));
        findViewById(R.id.tvIotTestIp).setOnClickListener(v -> onIotTestIpClick(v));
        findViewById(R.id.tvDeviceTestIp).setOnClickListener(v -> onDeviceTestIpClick(v));
        findViewById(R.id.tvPressureTest).setOnClickListener(v -> onPressureTestClick(v));
        findViewById(R.id.tvChinaUatIp).setOnClickListener(v -> onChinaUatIpClick(v));
        findViewById(R.id.tvOverseasUat).setOnClickListener(v -> onOverseasUatClick(v));
    }
}
