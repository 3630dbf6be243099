/*
 * Keeps one device's status flags, BLE identity and list item in a plain mutable object. Its
 * builder gathers the same ten values and copies them into a new DeviceStatus through the setters.
 * Any value left unset keeps the Java default of false, 0 or null. Neither type checks or copies
 * what it receives, so the DeviceListItemBean reference is shared with the caller.
 */
package app.device;

import com.galrador.common.bean.device.DeviceListItemBean;

/**
 * All fields are independent of each other, and setting connected here changes only this object's
 * field.
 */
public class DeviceStatus {
    /**
     * These explicit false initializers give the same value that showAcAuto gets by default
     * without one.
     */
    private boolean acStandby = false;
    private boolean cfgFanMode = false;
    private boolean connected = false;
    private boolean deviceStarted = false;
    private boolean showAcAuto;

    private int batteryProductType;
    private int dcInAmp;
    private String bleAddress;
    private String bleDeviceName;

    private DeviceListItemBean deviceListItem;

    public int getBatteryProductType() {
        return batteryProductType;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public int getDcInAmp() {
        return dcInAmp;
    }

    public String getBleDeviceName() {
        return bleDeviceName;
    }

    public DeviceListItemBean getDeviceListItem() {
        return deviceListItem;
    }

    public boolean isAcStandby() {
        return acStandby;
    }

    public boolean isCfgFanMode() {
        return cfgFanMode;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDeviceStarted() {
        return deviceStarted;
    }

    public boolean isShowAcAuto() {
        return showAcAuto;
    }

    public void setAcStandby(boolean acStandby) {
        this.acStandby = acStandby;
    }

    public void setBatteryProductType(int batteryProductType) {
        this.batteryProductType = batteryProductType;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public void setCfgFanMode(boolean cfgFanMode) {
        this.cfgFanMode = cfgFanMode;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setDcInAmp(int dcInAmp) {
        this.dcInAmp = dcInAmp;
    }

    public void setBleDeviceName(String bleDeviceName) {
        this.bleDeviceName = bleDeviceName;
    }

    public void setDeviceStarted(boolean deviceStarted) {
        this.deviceStarted = deviceStarted;
    }

    public void setDeviceListItem(DeviceListItemBean deviceListItem) {
        this.deviceListItem = deviceListItem;
    }

    public void setShowAcAuto(boolean showAcAuto) {
        this.showAcAuto = showAcAuto;
    }


    /**
     * Each with method stores one value and returns the builder for chaining. Nothing must be set
     * before build, and omitted values become false, 0 or null.
     */
    public static final class DeviceStatusBuilder {
        private DeviceListItemBean deviceListItem;

        private boolean acStandby;
        private boolean cfgFanMode;
        private boolean connected;
        private boolean deviceStarted;
        private boolean showAcAuto;

        private int batteryProductType;
        private int dcInAmp;
        private String bleAddress;
        private String bleDeviceName;

        /**
         * The constructor is private, so builders come only from newBuilder.
         */
        private DeviceStatusBuilder() {
        }

        public static DeviceStatusBuilder newBuilder() {
            return new DeviceStatusBuilder();
        }

        /**
         * Each call returns a fresh DeviceStatus, so one builder can produce several instances,
         * and all of them reference the same DeviceListItemBean if one was set. The order of the
         * setter calls has no effect because each writes a separate field.
         */
        public DeviceStatus build() {
            DeviceStatus deviceStatus = new DeviceStatus();
            deviceStatus.setDeviceListItem(deviceListItem);
            deviceStatus.setBatteryProductType(batteryProductType);
            deviceStatus.setDcInAmp(dcInAmp);
            deviceStatus.setAcStandby(acStandby);
            deviceStatus.setCfgFanMode(cfgFanMode);
            deviceStatus.setBleDeviceName(bleDeviceName);
            deviceStatus.setBleAddress(bleAddress);
            deviceStatus.setDeviceStarted(deviceStarted);
            deviceStatus.setShowAcAuto(showAcAuto);
            deviceStatus.setConnected(connected);

            return deviceStatus;
        }

        public DeviceStatusBuilder withAcStandby(boolean acStandby) {
            this.acStandby = acStandby;

            return this;
        }

        public DeviceStatusBuilder withBatteryProductType(int batteryProductType) {
            this.batteryProductType = batteryProductType;

            return this;
        }

        public DeviceStatusBuilder withBleAddress(String bleAddress) {
            this.bleAddress = bleAddress;

            return this;
        }

        public DeviceStatusBuilder withCfgFanMode(boolean cfgFanMode) {
            this.cfgFanMode = cfgFanMode;

            return this;
        }

        public DeviceStatusBuilder withDcInAmp(int dcInAmp) {
            this.dcInAmp = dcInAmp;

            return this;
        }

        public DeviceStatusBuilder withBleDeviceName(String bleDeviceName) {
            this.bleDeviceName = bleDeviceName;

            return this;
        }

        /**
         * Only the reference is stored, so later changes to that bean show in every DeviceStatus
         * built from this builder.
         */
        public DeviceStatusBuilder withDeviceListItem(DeviceListItemBean deviceListItem) {
            this.deviceListItem = deviceListItem;

            return this;
        }

        public DeviceStatusBuilder withConnected(boolean connected) {
            this.connected = connected;

            return this;
        }

        public DeviceStatusBuilder withDeviceStarted(boolean deviceStarted) {
            this.deviceStarted = deviceStarted;

            return this;
        }

        public DeviceStatusBuilder withShowAcAuto(boolean showAcAuto) {
            this.showAcAuto = showAcAuto;

            return this;
        }
    }
}
