package com.galrador.widget.eferrorcode.model

/**
 * One row of an error code's detail list: title, time, text, and whether a detail link is shown.
 */
data class ErrorCodeDetail(
    var title: String? = null,
    var timestamp: String? = null,
    var content: String? = null,
    var hasDetail: Boolean = false,
    var detail: String? = null
)
