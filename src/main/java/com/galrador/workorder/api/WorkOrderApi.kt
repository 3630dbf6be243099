package com.galrador.workorder.api

import com.galrador.base.http.BaseResponse
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.galrador.workorder.bean.CountryInfo
import com.galrador.workorder.bean.TagBean
import com.galrador.workorder.bean.WorkOrderBean
import com.galrador.workorder.bean.WorkOrderDetailBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud calls of the work-order list and forms (CreateFaultFragment and its kinds): the list, one order, the consult
 * tags, the countries of the region picker, the subsidy form's ticket check and the creation of a work order. Paths are resolved from
 * the root of the cloud API's host, as api.ApiService's are.
 */
interface WorkOrderApi {
    /** The tags a work order of the given case type can carry. */
    @GET("/app/workorder/tags")
    fun getTags(@Query("caseType") caseType: Int): Observable<BaseResponse<List<TagBean>>>

    /** The countries a work order can be filed for. */
    @GET("/app/workorder/countries")
    fun getCountries(): Observable<BaseResponse<List<CountryInfo>>>

    /**
     * Whether a ticket ID (an earlier order the subsidy form refers to) is known to the cloud: data
     * true when it is.
     */
    @GET("/app/workorder/ticket/check")
    fun checkTicketId(@Query("ticketId") ticketId: String): Observable<BaseResponse<Boolean>>

    /**
     * One page (from 1) of the user's work orders, the list's WorkOrderBean rows. The path is a
     * guess: no file of the project names it.
     */
    @GET("/app/workorder/list")
    fun getWorkOrderList(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponse<BasePagingLoadResponse<WorkOrderBean>>>

    /**
     * One of the user's work orders by its case id (the detail screen's caseId), with its attachments. The path is a
     * guess: no file of the project names it.
     */
    @GET("/app/workorder/detail")
    fun getWorkOrderDetail(@Query("caseId") caseId: String): Observable<BaseResponse<WorkOrderDetailBean>>

    /** Files a work order: the form's WorkOrderDetailBean fields plus its uploaded attachments. */
    @POST("/app/workorder/create")
    fun createWorkOrder(@Body body: RequestBody): Observable<BaseResponse<Any?>>
}
