/*
 * Holds a Bluetooth device identified by serial number and Bluetooth address, and merges another
 * record of the same device into it. Equality and hashing use only sn and bleAddress.
 * updateFromBleDeviceItemBean matches by address first, then by sn. It rejects a conflicting
 * second identifier and fills a missing one, then copyNormalParams fills the remaining fields.
 */
package com.galrador.corebiz.bluetooth.bean

data class BleDeviceItemBean(
    var sn: String,
    val bleSn: String? = null,
    var bleAddress: String?,
    var productType: Int = 0,
    var isSupportVerified: Boolean = false,
    var isVerified: Boolean = false,
    @EncryptType
    var encryptType: Int = 0,
    var isShareDevice: Int = 0,
    var autoAuthIfUnAuth: Boolean = false,
    var isIotOnline: Boolean = false
) {
    /**
     * Only fields still at their default of 0 or false are replaced, so a value already set wins.
     * For example, productType 5 stays 5, while 0 becomes the other record's 3. autoAuthIfUnAuth
     * is always taken from the other record.
     */
    private fun copyNormalParams(bean: BleDeviceItemBean) {
        if (productType == 0) {
            productType = bean.productType
        }
        if (!isSupportVerified) {
            isSupportVerified = bean.isSupportVerified
        }
        if (!isVerified) {
            isVerified = bean.isVerified
        }
        if (encryptType == 0) {
            encryptType = bean.encryptType
        }
        if (isShareDevice == 0) {
            isShareDevice = bean.isShareDevice
        }
        autoAuthIfUnAuth = bean.autoAuthIfUnAuth
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDeviceItemBean) return false
        return sn == other.sn && bleAddress == other.bleAddress
    }

    /**
     * A null bleAddress adds 0 to the hash.
     */
    override fun hashCode(): Int {
        return sn.hashCode() + bleAddress.hashCode()
    }

    /**
     * sn和bleAddress同时不为空，则需要两者满足匹配才返回true
     */
    fun updateFromBleDeviceItemBean(bean: BleDeviceItemBean): Boolean {
        // Address match path: with address "X" on both, sn "A" against "B" returns false, but an
        // empty sn takes the other record's sn.
        if (!bleAddress.isNullOrEmpty() && bleAddress == bean.bleAddress) {
            if (!sn.isNullOrEmpty() && !bean.sn.isNullOrEmpty() && sn != bean.sn) {
                return false
            }
            if (sn.isNullOrEmpty()) {
                sn = bean.sn
            }
            copyNormalParams(bean)
            return true
        } else if (!sn.isNullOrEmpty() && sn == bean.sn) {
            // Same rule with the roles swapped: conflicting addresses fail and an empty address is
            // filled.
            if (!bleAddress.isNullOrEmpty() && !bean.bleAddress.isNullOrEmpty() && bleAddress != bean.bleAddress) {
                return false
            }
            if (bleAddress.isNullOrEmpty()) {
                bleAddress = bean.bleAddress
            }
            copyNormalParams(bean)
            return true
        }
        // Neither identifier matches, so nothing is changed.
        return false
    }

    override fun toString(): String {
        return "BleDeviceItemBean(sn=$sn, bleSn=$bleSn, bleAddress=$bleAddress, productType=$productType, isSupportVerified=$isSupportVerified, isVerified=$isVerified, encryptType=$encryptType, isShareDevice=$isShareDevice, autoAuthIfUnAuth=$autoAuthIfUnAuth, isIotOnline=$isIotOnline)"
    }
}
