/*
 * Holds the state of one device in a system and can be passed as a Parcelable. Status flags are
 * read through small predicates, and the product type is recomputed from the serial on every
 * access. Two getters turn it into Bluetooth and device-list beans, each built fresh on every
 * read.
 */
package com.galrador.common.bean.pro

import android.os.Parcelable
import app.device.DeviceSnUtils
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.common.DeviceAddState
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemDeviceBean(
    var bindStatus: Int,

    var online: Int,

    var setupComplete: Int = 0,

    var sn: String,

    var systemName: String?,

    val exceptionNum: Int = 0,

    val requestType: Int = 0,

    var bleAddress: String? = "",

    @DeviceAddState
    var addState: Int = 0,

    var isSupportVerified: Boolean = true,

    var isVerified: Boolean = false,

    var encryptType: Int = 0,

    var reserver2: Int = 0,
) : Parcelable {

    /**
     * This property is declared outside the constructor, so Parcelize does not write it and it
     * reads 0 after unparceling; it is also left out of equals, hashCode and copy.
     */
    var localOnline: Int = 0

    // Product type code derived from the serial number
    val productType: Int
        get() = DeviceSnUtils.getProductTypeBySn(sn)

    fun isOnline() = online == 1

    fun isLocalOnline() = localOnline > 0

    fun isBound() = bindStatus == 1

    /**
     * Only the value 2 counts as complete, so both the default 0 and the value 1 return false.
     */
    fun isAllSetupComplete() = setupComplete == 2

    fun isJt303() = productType == 83

    fun isDcDevice() = productType == 85


    fun isJt321() = productType == 86


    val bleDeviceItemBean: BleDeviceItemBean get() {
        // Unlike productType, this guards an empty serial and yields 0 without calling
        // DeviceSnUtils.
        val productType = if (sn.isNotEmpty()) {
            DeviceSnUtils.getProductTypeBySn(sn)
        } else {
            0
        }
        return BleDeviceItemBean(
            sn,
            null,
            bleAddress,
            productType,
            isSupportVerified,
            isVerified,
            encryptType,
            0,
            false,
            isOnline()
        )
    }

    val deviceListItemBean: DeviceListItemBean get() {
        val productType = if (sn.isNotEmpty()) {
            DeviceSnUtils.getProductTypeBySn(sn)
        } else {
            0
        }
        // The serial fills both sn and bleSn, online is passed as the raw Int, and bleModel is
        // always set to 2.
        return DeviceListItemBean().also {
            it.bleAddress = bleAddress
            it.sn = sn
            it.bleSn = sn
            it.requestType = requestType
            it.productType = productType
            it.setSupportVerified(isSupportVerified)
            it.setVerified(isVerified)
            it.encryptType = encryptType
            it.addState = addState
            it.setOnline(online)
            it.setDeviceName(systemName)
            it.setReserver2(reserver2)
            it.bleModel = 2
        }
    }
}
