package com.galrador.common.impl.matter

import android.content.Context
import app.matter.ApiServices
import app.matter.NodeGroupApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.cloudapi.MatterServiceProvider

/**
 * The Matter cloud service: the node-group API on the cloud's HTTPS base URL, made once.
 */
@Route(path = "/Matter/MatterServiceImpl")
class MatterServiceImpl : MatterServiceProvider {
    private val api: NodeGroupApi by lazy { ApiServices.createApi() }

    override fun init(context: Context?) {}

    override fun getNodeGroupApi(): NodeGroupApi = api
}
