/*
 * Passes the result of the OSS prepare request on to a lambda. On a successful response, the data
 * is serialized into MmkvStore under the key getOssService reads, then handed on. An unsuccessful
 * response or a transport failure yields null.
 */
package com.galrador.workorder.utils

import api.BaseResponseObserver
import app.util.JsonUtils
import app.util.MmkvStore
import com.galrador.base.http.BaseResponse
import com.galrador.common.alioss.log.bean.OssPrepareBean

class OssConfigCallback(private val callback: (data: OssPrepareBean?) -> Unit) :
    BaseResponseObserver<OssPrepareBean>() {
    override fun onSuccess(response: BaseResponse<OssPrepareBean>?) {
        super.onSuccess(response)
        if (response?.isSuccess == true) {
            val json = JsonUtils.toJson(response.data)
            MmkvStore.getInstance().putValue(
                "OSS_INIT_CONFIG_KEY",
                json
            )
            callback(response.data)
        } else {
            callback(null)
        }
    }

    override fun onFailure(throwable: Throwable?) {
        super.onFailure(throwable)
        callback(null)
    }
}
