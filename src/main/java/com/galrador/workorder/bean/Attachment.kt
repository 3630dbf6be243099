package com.galrador.workorder.bean

import com.luck.picture.lib.entity.LocalMedia

/**
 * A file uploaded for a work order: its MIME type, the URL the upload returned, its size in bytes
 * and, where known, the original file name.
 */
data class Attachment(
    val mimeType: String?,
    val fileUrl: String?,
    val fileSize: Long,
    val fileName: String? = null,
) {
    /** The attachment as an item of a media list (MediaListViewHelper), shown from its URL. */
    fun toLocalMedia(): LocalMedia = LocalMedia().also {
        it.path = fileUrl
        it.mimeType = mimeType
        it.size = fileSize
        it.fileName = fileName
    }
}
