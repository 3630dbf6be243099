package com.galrador.synchronous.model

import com.galrador.base.http.BaseResponse
import com.galrador.synchronous.bean.WirelessActivateStatus
import com.galrador.synchronous.bean.WirelessSimStatus
import io.reactivex.rxjava3.core.Observable
import synchronous.api.SynchronousService

/** The cloud side of the 4G setup (NetWith4GViewModel): the SIM's status and its activation. */
class NetWith4GModel {

    /** The status of the SIM [simIccid] (its end point id and whether it is active). */
    fun querySimStatus(simIccid: String): Observable<BaseResponse<WirelessSimStatus>> =
        api()?.querySimStatus(simIccid) ?: Observable.error(IllegalStateException("no 4G service"))

    /** Activates the SIM end point [endPointId]. */
    fun activate(endPointId: String): Observable<BaseResponse<WirelessActivateStatus>> =
        api()?.activate(endPointId) ?: Observable.error(IllegalStateException("no 4G service"))

    private fun api() = SynchronousService.wireless4GApi()
}
