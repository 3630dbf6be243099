package com.galrador.workorder.bean

/**
 * The body of a work order being created, and a filed order as the cloud sends it back (then with
 * its attachments). A subsidy order (questionType 3) fills the contact,
 * invoice, shipping and route fields; a consult order (case_type 1) fills description, subject,
 * tag and session. Fields a form does not fill stay null (0 for the numbers).
 */
data class WorkOrderDetailBean(
    val questionType: Int = 0,
    val sns: List<String>? = null,
    val name: String? = null,
    val email: String? = null,
    val countryCode: String? = null,
    val relateNumber: String? = null,
    val shipInvoiceNo: String? = null,
    val approvalSn: String? = null,
    val shipInvoiceAmount: String? = null,
    val deliveryNo: String? = null,
    val sellerOrderNo: String? = null,
    val placeStartAddress: String? = null,
    val placeStartAddressDetail: String? = null,
    val placeEndAddress: String? = null,
    val placeEndAddressDetail: String? = null,
    val ticketId: String? = null,
    val description: String? = null,
    val session_uuid: String? = null,
    val concerned_numbers: String? = null,
    val forwarding_agent: String? = null,
    val case_type: Int = 0,
    val subject: String? = null,
    val tag_id: Int = 0,
    val attachments: List<Attachment>? = null,
)
