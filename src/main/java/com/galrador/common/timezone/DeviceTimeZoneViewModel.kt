package com.galrador.common.timezone

import android.app.Application
import app.device.DeviceContext
import app.matter.ApiService
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.common.location.TimeZoneBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.utils.AddressGenerator
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * State of the device time zone page ([deviceState]: the device, the zone shown and whether it
 * follows the phone), the zone lookup of a picked place and keeping the zone sent to the device.
 */
class DeviceTimeZoneViewModel(application: Application) : BaseLifeViewModel(application) {

    /** Request code the place picker is opened with. */
    val requestCode = REQUEST_SELECT_PLACE

    val deviceState = DeviceTimeZoneState(DeviceContext.getInstance().deviceListItem)

    /** Looks up the time zone at the coordinates; [callback] gets null when the lookup fails. */
    fun requestTimeZone(latitude: Double, longitude: Double, callback: (TimeZoneBean?) -> Unit) {
        ApiService.getInstance()
            .getTimeByLatAndLan(longitude.toString(), latitude.toString(), System.currentTimeMillis() / 1000)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({ response ->
                callback(if (response.isSuccess) response.data else null)
            }, { error ->
                XlogLogger.errorTagged(TAG, "requestTimeZone: ${error.message}")
                callback(null)
            })
    }

    /** Keeps the zone id sent to the device, by the device's SN. */
    fun saveTimezone(productType: Int, timezoneId: String) {
        XlogLogger.debugTagged(TAG, "saveTimezone: productType = $productType, id = $timezoneId")
        AddressGenerator.setTimezone(deviceState.deviceInfo?.sn, timezoneId)
    }

    companion object {
        private const val TAG = "DeviceTimeZoneViewModel"
        const val REQUEST_SELECT_PLACE = 1002
    }
}

/**
 * The device of the time zone page and the zone it shows: the offset in hours x 100, the zone id
 * and names, the picked place, and whether the zone follows the phone's. A device that is busy
 * (upgrading) takes no zone.
 */
class DeviceTimeZoneState(val deviceInfo: DeviceListItemBean?) {
    private var _autoTimezone: Boolean = true
    val autoTimezone: Boolean
        get() = _autoTimezone
    private var _timezoneOffset: Int = 0
    val timezoneOffset: Int
        get() = _timezoneOffset
    private var _timezoneId: String = ""
    val timezoneId: String
        get() = _timezoneId
    private var _displayName: String = ""
    val displayName: String
        get() = _displayName
    private var _abbreviation: String = ""
    val abbreviation: String
        get() = _abbreviation
    private var _dstOffset: Int = 0
    val dstOffset: Int
        get() = _dstOffset
    private var _rawOffset: Int = 0
    val rawOffset: Int
        get() = _rawOffset
    private var _latitude: Double = 0.0
    val latitude: Double
        get() = _latitude
    private var _longitude: Double = 0.0
    val longitude: Double
        get() = _longitude

    val productType: Int
        get() = deviceInfo?.productType ?: DeviceContext.getInstance().productType

    val isBusy: Boolean
        get() = (deviceInfo?.upgradeStatus ?: 0) != 0

    fun setAutoTimezone(auto: Boolean) {
        _autoTimezone = auto
    }

    fun setTimezoneOffset(offset: Int) {
        _timezoneOffset = offset
    }

    fun setTimezoneId(id: String) {
        _timezoneId = id
    }

    fun setDisplayName(name: String) {
        _displayName = name
    }

    fun setAbbreviation(abbreviation: String) {
        _abbreviation = abbreviation
    }

    fun setDstOffset(offset: Int) {
        _dstOffset = offset
    }

    fun setRawOffset(offset: Int) {
        _rawOffset = offset
    }

    fun setLatitude(latitude: Double) {
        _latitude = latitude
    }

    fun setLongitude(longitude: Double) {
        _longitude = longitude
    }
}
