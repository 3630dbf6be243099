package app.installer

import com.galrador.common.bean.pro.SystemDeviceBean

/** EventBus event: a system device's data changed (e.g. its setup completed); screens showing it refresh or close. */
class DeviceUpdateEvent(val deviceBean: SystemDeviceBean?)
