package com.galrador.workorder.bean

/**
 * A file uploaded for a work order: its MIME type, the URL the upload returned, its size in bytes
 * and, where known, the original file name.
 */
data class Attachment(
    val mimeType: String?,
    val fileUrl: String?,
    val fileSize: Long,
    val fileName: String? = null,
)
