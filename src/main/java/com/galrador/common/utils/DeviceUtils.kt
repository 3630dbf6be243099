package com.galrador.common.utils

import app.util.XlogLogger
import com.blankj.utilcode.util.ActivityUtils

/**
 * About this phone and the app's pages: the phone's id (for the MQTT client) and whether the
 * device-share page is the one on top.
 */
object DeviceUtils {

    /** The id of this phone, stable across app starts. */
    @JvmStatic
    fun getDeviceId(): String = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId()

    /** True while the page that receives a shared device is the top activity. */
    @JvmStatic
    fun isSharePageShowing(): Boolean =
        ActivityUtils.getTopActivity()?.javaClass?.simpleName == "ShareDeviceReceivedActivity"

    /** The sns last reported by [reportDeviceSnList]: the devices the user's systems hold. */
    private val boundSnList = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** Reports the sns of the devices the user's systems hold to the app's log stream. */
    @JvmStatic
    fun reportDeviceSnList(snList: List<String>) {
        XlogLogger.infoTagged("DeviceSnReport", "device sn list: " + snList.joinToString(","))
        boundSnList.clear()
        boundSnList.addAll(snList)
    }

    /** Whether [sn] is a device one of the user's systems already holds (see [reportDeviceSnList]). */
    @JvmStatic
    fun isBoundDevice(sn: String?): Boolean = sn != null && boundSnList.contains(sn)
}
