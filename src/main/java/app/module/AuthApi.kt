package app.module

import com.galrador.base.http.BaseResponse
import com.galrador.common.alioss.log.bean.OssPrepareBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/** Cloud calls made with the token service of NetworkModule. */
interface AuthApi {
    /** The STS credentials and bucket for OSS uploads. */
    @GET("/system/oss/fileUpload/prepareSts/v2")
    fun getOssPrepare(): Observable<BaseResponse<OssPrepareBean>>
}
