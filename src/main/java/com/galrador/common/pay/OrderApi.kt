/*
 * Declares Retrofit endpoints for creating orders, saving bills and logging payment behaviour.
 * Each suspend call posts its request object as a JSON body and returns the server reply wrapped
 * in BaseResponse.
 */
package com.galrador.common.pay

import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.common.pay.OrderCreateReq
import com.galrador.common.bean.common.pay.OrderCreateResp
import com.galrador.common.bean.common.pay.SaveBillReq
import com.galrador.common.bean.common.pay.UserPaymentLogReq
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OrderApi {

    /**
     * 创建订单
     */
    @Headers("Content-type:application/json")
    @POST("/app/order/createOrder")
    suspend fun createOrder(@Body req: OrderCreateReq): BaseResponse<String>

    /**
     * 保存账单
     */
    @Headers("Content-type:application/json")
    @POST("/app/order/saveBill")
    suspend fun saveBill(@Body req: SaveBillReq): BaseResponse<String>

    /**
     * 记录订单行为数据
     */
    @Headers("Content-type:application/json")
    @POST("/order/userPaymentLogs/add")
    suspend fun addUserPaymentLog(@Body req: UserPaymentLogReq): BaseResponse<String>

    /**
     * Same request type as createOrder, posted to the /v2 path, but the reply carries an
     * OrderCreateResp instead of a String.
     */
    @Headers("Content-type:application/json")
    @POST("/app/order/createOrder/v2")
    suspend fun createOrderV2(@Body req: OrderCreateReq): BaseResponse<OrderCreateResp>
}
