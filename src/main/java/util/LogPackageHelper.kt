package util

import app.util.XlogLogger
import com.blankj.utilcode.util.ThreadUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs the app's log files (XlogLogger's log directory) into one zip archive in memory, for the
 * debug page to share, and writes such an archive to a file.
 */
object LogPackageHelper {

    private const val TAG = "LogPackageHelper"

    /**
     * Packs the log files on a background thread and hands the zip bytes (or the failure) to
     * [collector] on the main thread. Newest files go first; files whose names don't match
     * [filterFileRegex] (when given) are left out, and once [threshold] bytes of logs are packed the
     * older files are dropped. With [isMerge] the files are merged into one entry (xlog.log) in
     * time order, else each file is its own entry.
     */
    fun packageLog(
        collector: (ByteArray?, Throwable?) -> Unit,
        isMerge: Boolean,
        threshold: Long,
        filterFileRegex: String?
    ) {
        Thread {
            val result = try {
                Pair(pack(File(XlogLogger.getLogPath()), isMerge, threshold, filterFileRegex?.toRegex()), null)
            } catch (e: IOException) {
                XlogLogger.errorTagged(TAG, "packageLog: ${e.message}")
                Pair(null, e)
            }
            ThreadUtils.runOnUiThread { collector(result.first, result.second) }
        }.start()
    }

    private fun pack(dir: File, isMerge: Boolean, threshold: Long, filter: Regex?): ByteArray {
        val files = dir.listFiles().orEmpty()
            .filter { it.isFile && (filter == null || filter.matches(it.name)) }
            .sortedByDescending { it.lastModified() }
        var total = 0L
        val chosen = files.takeWhile { file -> (total < threshold).also { total += file.length() } }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            if (isMerge) {
                zip.putNextEntry(ZipEntry("xlog.log"))
                chosen.reversed().forEach { zip.write(it.readBytes()) }
                zip.closeEntry()
            } else {
                chosen.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.name))
                    zip.write(file.readBytes())
                    zip.closeEntry()
                }
            }
        }
        return out.toByteArray()
    }

    /** Writes [bytes] to [file]; false when there are none or the write fails. */
    fun writeToFile(file: File, bytes: ByteArray?): Boolean {
        if (bytes == null) return false
        return try {
            FileOutputStream(file).use { it.write(bytes) }
            true
        } catch (e: IOException) {
            XlogLogger.errorTagged(TAG, "writeToFile: ${e.message}")
            false
        }
    }
}
