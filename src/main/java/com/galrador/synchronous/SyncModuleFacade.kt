/*
 * Static helpers for the network sync module. They record button taps as tracking events, derive a
 * SyncConfigBean from a device list item using product-type checks plus the app channel, and
 * decode a raw byte frame into signal strength and SSID. Each is a @JvmStatic companion member, so
 * Java calls it on the class directly. A null device item makes every device check log an error
 * and return false.
 */
package com.galrador.synchronous

import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.synchronous.bean.SyncConfigBean
import app.config.AppChannelHelper
import app.device.DeviceSnUtils
import app.util.ExceptionFormatter
import app.util.XlogLogger
import java.nio.charset.Charset
import java.util.HashMap

class SyncModuleFacade {
    companion object {
        /**
         * Used only as the log tag; simpleName can be null, hence the nullable type.
         */
        private val TAG: String? =
            SyncModuleFacade::class.simpleName

        /**
         * Shortcut that always reports the tap against the page name "network_setup_wifi".
         */
        @JvmStatic
        fun trackButton(buttonName: String) = trackPageButton(buttonName, "network_setup_wifi")

        @JvmStatic
        fun trackPageButton(buttonName: String, pageName: String){
            // The event carries a single property, button_name, sent under the given page name.
            val pMap = HashMap<String, String>()
            pMap["button_name"] = buttonName
            EFEventTrackManager.getInstance().trackEvent(pageName, pMap)
        }

        /**
         * With the defaults, the three device-derived flags are all false. The first flag is
         * always false, and fastSynchronousConfig is passed through unchanged, including null.
         */
        @JvmStatic
        fun buildSyncConfig(itemBean: DeviceListItemBean? = null, fastSynchronousConfig: Int? = 0) =
            SyncConfigBean(false, isNeedDisconnected(itemBean), isNeedRetryBindDevice(itemBean), isSupportSystemSpace(itemBean), AppChannelHelper.isProApp(), fastSynchronousConfig)

        @JvmStatic
        fun isNeedDisconnected(itemBean: DeviceListItemBean?): Boolean {
            if (itemBean == null) {
                XlogLogger.errorTagged(TAG, "isNeedDisconnected itemBean null")
                return false
            }
            // True when the product type matches any listed family; otherwise false.
            return (DeviceSnUtils.isProduct60(itemBean.productType)
                    || DeviceSnUtils.isProduct80(itemBean.productType)
                    || DeviceSnUtils.isProduct70(itemBean.productType)
                    || DeviceSnUtils.isProduct71(itemBean.productType)
                    || DeviceSnUtils.isProduct72(itemBean.productType)
                    || DeviceSnUtils.isProduct81(itemBean.productType)
                    || DeviceSnUtils.isProduct82(itemBean.productType)
                    || DeviceSnUtils.isProduct31(itemBean.productType)
                    || DeviceSnUtils.isProduct45(itemBean.productType)
                    || DeviceSnUtils.isProduct46(itemBean.productType)
                    || DeviceSnUtils.isProduct25(itemBean.productType)
                    || DeviceSnUtils.isProduct48(itemBean.productType)
                    || DeviceSnUtils.isProduct29(itemBean.productType)
                    || DeviceSnUtils.isProduct32(itemBean.productType)
                    || DeviceSnUtils.isProduct33(itemBean.productType)
                    || DeviceSnUtils.isProduct35(itemBean.productType)
                    || DeviceSnUtils.isProduct36(itemBean.productType)
                    || DeviceSnUtils.isProduct29(itemBean.productType)
                    || DeviceSnUtils.isProduct28(itemBean.productType)
                    )
        }

        @JvmStatic
        fun isNeedRetryBindDevice(itemBean: DeviceListItemBean?): Boolean {
            if (itemBean == null) {
                XlogLogger.errorTagged(TAG, "isNeedRetryBindDevice itemBean null")
                return false
            }
            // Unlike the other checks, this one tests the whole item rather than its productType.
            return DeviceSnUtils.isProduct60Item(itemBean)
        }

        @JvmStatic
        fun isSupportSystemSpace(itemBean: DeviceListItemBean?): Boolean {
            // Only the product 60 family qualifies, which is also one of the families
            // isNeedDisconnected accepts.
            return if (itemBean == null) {
                XlogLogger.errorTagged(TAG, "isSupportSystemSpace itemBean null")
                false
            } else DeviceSnUtils.isProduct60(itemBean.productType)
        }

        // Layout: [0] rssi, [1] ssid length, [2..] ssid bytes
        @JvmStatic
        fun parseSsidInfo(realByte: ByteArray?): SSIDBean {
            // Returned with its defaults when the input is null or has no more than two bytes.
            val bean = SSIDBean()
            if (null != realByte && 2 < realByte.size) {
                // Byte-to-Int conversion keeps the sign, so 0xC4 gives an rssi of -60.
                bean.rssi = realByte[0].toInt()
                // A length byte of 0x80 or above becomes negative and is rejected below.
                val len: Int = realByte[1].toInt()
                // Keeps the copy in bounds. For a 10-byte frame, len may be at most 8, covering
                // bytes 2 to 9. A len of 0 gives an empty SSID.
                if (0 <= len && len < realByte.size - 1) {
                    val bytes = ByteArray(len)
                    System.arraycopy(realByte, 2, bytes, 0, len)
                    // If decoding fails, the error is logged and ssid keeps its default.
                    try {
                        bean.ssid = String(
                            bytes,
                            Charset.forName("UTF-8")
                        )
                    } catch (e: Exception) {
                        XlogLogger.errorTagged(
                            TAG,
                            "parseZeroConfigWifiInfo error: " + ExceptionFormatter.format(e)
                        )
                    }
                }
            }
            // If the length check failed, rssi is still set but ssid is not.
            return bean
        }
    }
}
