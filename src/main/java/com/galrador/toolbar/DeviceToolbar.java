/*
 * A device-page toolbar view that inflates its own layout on construction and holds icons for
 * back, pairing state, settings, statistics and connection type next to a device name. Taps on
 * four icons go through one onClick, which picks the optional listener by view id. Setters return
 * this so calls can chain. connectIconRes is shared state: setIvConnectType stores a custom icon
 * that setConnectType(MQTT_CONNECT) reuses, while setConnectIcon and setConnectType(BLE_CONNECT)
 * clear it.
 */
package com.galrador.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galrador.widgetmodule.R;

public class DeviceToolbar extends ConstraintLayout implements View.OnClickListener {


    /**
     * Receives the toolbar itself for back, pairing and settings taps, but the tapped icon view
     * for statistics taps.
     */
    public interface OnToolbarClickListener {
        void onIconClick(View iconView);
    }

    public enum ConnectType {
        DISCONNECT,
        MQTT_CONNECT,
        MQTT_CONNECT_ETHERNET,
        BLE_CONNECT,
        AP_CONNECT,
        HIDE_TYPE
    }

    public ImageView backButton;           // 左侧返回图标

    public TextView deviceNameView;        // 设备名称

    public ImageView connectTypeView;      // 连接方式图标

    public ImageView configStateView;      // 配网状态图标

    public ImageView settingView;         // 设置图标

    public ImageView statisticsView;      // 统计图标

    public ConstraintLayout titleLayout;

    public OnToolbarClickListener backListener;

    public OnToolbarClickListener configStateListener;

    public OnToolbarClickListener settingListener;

    public OnToolbarClickListener statisticsListener;
    /**
     * Custom icon for MQTT_CONNECT; 0 means none is stored, so the built-in Wi-Fi icon is used
     * instead.
     */
    public int connectIconRes;

    public DeviceToolbar(@NonNull Context context) {
        this(context, null);
    }

    public DeviceToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so views are inflated and wired the same way whether the
     * toolbar is built in code or from XML.
     */
    public DeviceToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Attaches the layout's views as children of this view, which is what lets the
        // findViewById calls below find them; run in the other order they would all be null.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_device_toolbar_layout, this, true);
        // 初始化各View
        backButton = findViewById(R.id.ivBack);
        deviceNameView = findViewById(R.id.tvDeviceName);
        connectTypeView = findViewById(R.id.ivConnectType);
        configStateView = findViewById(R.id.ivConfigState);
        settingView = findViewById(R.id.ivSetting);
        statisticsView = findViewById(R.id.ivStatistics);
        titleLayout = findViewById(R.id.title_layout);

        // All four clicks route to onClick in this class; the connection-type icon, the name and
        // the title layout get no click handler.
        backButton.setOnClickListener(this);
        configStateView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        statisticsView.setOnClickListener(this);
    }

    // 设置设备名称
    public DeviceToolbar setDeviceName(String name) {
        // A null or empty name clears the text.
        if (TextUtils.isEmpty(name)) {
            deviceNameView.setText("");
        } else {
            deviceNameView.setText(name);
        }
        return this;
    }

    // 设置设备名称
    public DeviceToolbar setDeviceName(int name) {
        // name is a string resource id; getString throws Resources.NotFoundException for an id
        // that does not exist.
        setDeviceName(getContext().getString(name));
        return this;
    }

    // 设置连接方式
    public DeviceToolbar setConnectType(ConnectType connectType) {
        // Fallback icon, left in place for DISCONNECT, AP_CONNECT and HIDE_TYPE, whose cases only
        // hide the view.
        int iconRes = R.drawable.widget_toolbar_icon_disconnect;
        // Made visible first so each case only has to hide it; this undoes an earlier hidden state
        // for MQTT, Ethernet and BLE.
        connectTypeView.setVisibility(VISIBLE);
        // Switching on a null connectType throws NullPointerException.
        switch (connectType) {
            case DISCONNECT:
                connectTypeView.setVisibility(GONE);
                break;
            case MQTT_CONNECT:
                // Example: after setIvConnectType(X), MQTT_CONNECT shows X; after a BLE_CONNECT
                // call has cleared the field, MQTT_CONNECT shows the Wi-Fi icon.
                iconRes = connectIconRes;
                if (iconRes == 0) {
                    iconRes = R.drawable.widget_toolbar_connect_icon_wifi;
                }
                break;
            case MQTT_CONNECT_ETHERNET:
                iconRes = R.drawable.wideget_toolbar_connect_icon_ethernet;
                break;
            case BLE_CONNECT:
                // Clears the stored custom icon, so the next MQTT_CONNECT falls back to the Wi-Fi
                // icon.
                connectIconRes = 0;
                iconRes = R.drawable.widget_toolbar_connect_icon_ble;
                break;
            case AP_CONNECT:
                connectTypeView.setVisibility(GONE);
                break;
            case HIDE_TYPE:
                connectTypeView.setVisibility(GONE);
                break;
            default:
                break;
        }
        // Runs for every case, so the image changes even when the view has just been hidden.
        connectTypeView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        return this;
    }

    public DeviceToolbar setConnectIcon(int id) {
        // Shows the icon without storing it, and clears the stored one, so a later MQTT_CONNECT
        // shows the Wi-Fi icon rather than either custom icon.
        connectIconRes = 0;
        connectTypeView.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
        return this;
    }

    // 显示/隐藏配网状态图标
    public DeviceToolbar showConfigState() {
        configStateView.setVisibility(VISIBLE);
        return this;
    }

    public DeviceToolbar hideConfigState() {
        configStateView.setVisibility(GONE);
        return this;
    }

    // 显示统计图标
    public DeviceToolbar showStatistics() {
        statisticsView.setVisibility(VISIBLE);
        return this;
    }

    public DeviceToolbar hideStatistics() {
        statisticsView.setVisibility(GONE);
        return this;
    }

    public DeviceToolbar showConnectType() {
        connectTypeView.setVisibility(VISIBLE);
        return this;
    }

    public DeviceToolbar hideConnectType() {
        connectTypeView.setVisibility(GONE);
        return this;
    }

    // 返回点击事件
    public DeviceToolbar setOnBackClickListener(OnToolbarClickListener listener) {
        this.backListener = listener;
        return this;
    }

    // 配网点击事件
    public DeviceToolbar setOnConfigStateClickListener(OnToolbarClickListener listener) {
        configStateListener = listener;
        return this;
    }

    // 设置点击事件
    public DeviceToolbar setOnSettingClickListener(OnToolbarClickListener listener) {
        settingListener = listener;
        return this;
    }

    public DeviceToolbar setSettingVisible(boolean visible) {
        if (visible) {
            settingView.setVisibility(VISIBLE);
        } else {
            settingView.setVisibility(GONE);
        }
        return this;
    }

    // 统计点击事件
    public DeviceToolbar setOnStatisticsClickListener(OnToolbarClickListener listener) {
        statisticsListener = listener;
        return this;
    }

    // 内部点击事件处理
    @Override
    public void onClick(View v) {
        // Listeners are optional; a tap on an icon whose listener is null does nothing.
        if (v.getId() == R.id.ivBack) {
            if (backListener != null) {
                backListener.onIconClick(this);
            }
        } else if (v.getId() == R.id.ivConfigState) {
            if (configStateListener != null) {
                configStateListener.onIconClick(this);
            }
        } else if (v.getId() == R.id.ivSetting) {
            if (settingListener != null) {
                settingListener.onIconClick(this);
            }
        } else if (v.getId() == R.id.ivStatistics) {
            if (statisticsListener != null) {
                // Unlike the three branches above, passes the tapped icon rather than the toolbar.
                statisticsListener.onIconClick(v);
            }
        }
    }


    public DeviceToolbar setSettingIcon(int settingIcon) {
        settingView.setImageResource(settingIcon);
        return this;
    }

    public DeviceToolbar setTitleBackgroundColor(int color) {
        // titleLayout is the only view checked for null before use here.
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(color);
        }
        return this;
    }

    public void setIvConnectType(int iconRes) {
        // Stored so a later setConnectType(MQTT_CONNECT) shows it again; shown at once here
        // without changing the icon's visibility.
        connectIconRes = iconRes;
        connectTypeView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }
}
