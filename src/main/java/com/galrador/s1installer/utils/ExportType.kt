package com.galrador.s1installer.utils

/** A file type ExportFileUtil writes: the file name's extension and the MIME type the download is stored under. */
enum class ExportType(val extension: String, val mimeType: String) {
    Pdf("pdf", "application/pdf")
}
