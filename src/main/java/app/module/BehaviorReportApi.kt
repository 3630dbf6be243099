/*
 * Retrofit service that posts a batch of app event reports as a JSON body and emits the server's
 * wrapped response.
 */
package app.module

import com.galrador.base.http.BaseResponse
import io.reactivex.rxjava3.core.Observable
import com.galrador.common.bean.pro.AppEventReport
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BehaviorReportApi {
    @POST("/data-channel/behavior/provider/app/report")
    @Headers("Content-type:application/json")
    fun report(@Body params: List<AppEventReport>): Observable<BaseResponse<Any?>>
}
