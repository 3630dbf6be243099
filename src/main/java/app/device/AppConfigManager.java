package app.device;

import com.galrador.common.bean.device.DeviceListItemBean;

/**
 * The smart panel the user opened last (ARouterJumpHelper keeps smart panels here instead of in
 * DeviceContext); its SN is the monitor SN the panel's log requests name.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private DeviceListItemBean currentDevice;

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public static void setCurrentDevice(DeviceListItemBean deviceListItemBean) {
        INSTANCE.currentDevice = deviceListItemBean;
    }

    public DeviceListItemBean getCurrentDevice() {
        return currentDevice;
    }

    public String getMonitorSn() {
        return currentDevice == null ? null : currentDevice.getSn();
    }
}
