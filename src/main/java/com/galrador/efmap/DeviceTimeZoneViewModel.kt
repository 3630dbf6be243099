package com.galrador.efmap

import android.app.Application
import app.matter.ApiService
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.galrador.common.bean.common.location.TimeZoneBean as EFMapTimeZoneBean

/**
 * State of the time zone page: the zone as opened ([originalModel]) and as edited
 * ([currentModel]), and the time zone lookup of a picked place.
 */
class DeviceTimeZoneViewModel(application: Application) : BaseLifeViewModel(application) {

    val originalModel = DeviceTimeZoneModel()
    val currentModel = DeviceTimeZoneModel()

    /** Request code the place picker is opened with. */
    val selectPlaceArg = REQUEST_SELECT_PLACE

    /** The picker is opened without auto-finish: the page closes it once a zone is found. */
    val isSelectPlacesShowing = false

    /** Looks up the time zone at the coordinates; [callback] gets null when the lookup fails. */
    fun fetchTimeZone(latitude: Double, longitude: Double, callback: (EFMapTimeZoneBean?) -> Unit) {
        ApiService.getInstance()
            .getTimeByLatAndLan(longitude.toString(), latitude.toString(), System.currentTimeMillis() / 1000)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({ response ->
                callback(if (response.isSuccess) response.data else null)
            }, { error ->
                XlogLogger.errorTagged(TAG, "fetchTimeZone: ${error.message}")
                callback(null)
            })
    }

    companion object {
        private const val TAG = "DeviceTimeZoneViewModel"
        const val REQUEST_SELECT_PLACE = 1001
    }
}
