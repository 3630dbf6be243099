package com.galrador.bean

import com.galrador.base.http.BaseResponse

/**
 * What the warranty list screen shows at once: the list of cards and devices, and the offer
 * entrance (null when that request failed).
 */
data class WarrantyCardResponse(
    val warrantyBeanResponse: BaseResponse<WarrantyBean?>,
    val warrantyActivityEntranceBeanResponse: BaseResponse<WarrantyActivityEntranceBean?>?
)
