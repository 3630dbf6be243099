/*
 * Retrofit interface with a single GET for the entrance display, returned as an RxJava Observable.
 */
package synchronous.api

import com.galrador.base.http.BaseResponse
import com.galrador.synchronous.bean.EntranceDisplay
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface DisplayApi {

    @GET("/iot-smart-voice/base/display")
    fun fetchEntranceDisplay(): Observable<BaseResponse<EntranceDisplay>>

}
