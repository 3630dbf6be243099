package app.util

import app.base.BaseApplication

/**
 * Where the app keeps its files: everything under [getRootPath], the app's own external files
 * directory (its internal files directory when there is no external storage).
 */
object FileUtils {

    /** The app's file root, ending in "/". */
    @JvmStatic
    fun getRootPath(): String {
        val context = BaseApplication.getAppContext()
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        return dir.absolutePath + "/"
    }

    /** The given context's file root, ending in "/": where files the app shares are written. */
    @JvmStatic
    fun getStoragePath(context: android.content.Context): String {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        return dir.absolutePath + "/"
    }

    /** The app update package: where it is downloaded and installed from. */
    @JvmStatic
    fun getUpdateApkPath(): String {
        return getRootPath() + "update/app-update.apk"
    }

    /** Where firmware packages are downloaded: "download" under the given context's file root. */
    @JvmStatic
    fun getDownloadDir(context: android.content.Context): String {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        return dir.absolutePath + "/download"
    }

    /**
     * The first [length] bytes of the file at [path] as text (fewer when the file is shorter);
     * null when the file can't be read.
     */
    @JvmStatic
    fun readFileHeader(path: String, length: Int): String? {
        return try {
            java.io.FileInputStream(path).use { input ->
                val buffer = ByteArray(length)
                val read = input.read(buffer)
                if (read <= 0) null else String(buffer, 0, read, Charsets.ISO_8859_1)
            }
        } catch (e: java.io.IOException) {
            null
        }
    }

    /** Hears how [checkFile] ended: 0 when the file is gone, -1 with the reason otherwise. */
    fun interface CheckFileCallback {
        fun onResult(result: Int, errorMsg: String?)
    }

    /**
     * Removes [file], a directory with everything under it, and reports the outcome to
     * [callback].
     */
    @JvmStatic
    fun checkFile(file: java.io.File, callback: CheckFileCallback?) {
        val deleted = file.deleteRecursively()
        if (deleted) {
            callback?.onResult(0, null)
        } else {
            callback?.onResult(-1, "can't delete " + file.absolutePath)
        }
    }

    /**
     * Puts everything under [srcDir] into [destDir] (files of the same name are replaced), then
     * removes [srcDir]; [name] names the copy in the error text. Reports the outcome to
     * [callback] like [checkFile]: 0 when done, -1 with the reason otherwise.
     */
    @JvmStatic
    fun copyDir(destDir: java.io.File, srcDir: java.io.File, name: String, callback: CheckFileCallback?) {
        try {
            srcDir.copyRecursively(destDir, overwrite = true)
            srcDir.deleteRecursively()
            callback?.onResult(0, null)
        } catch (e: Exception) {
            callback?.onResult(-1, "can't copy " + name + ": " + e.message)
        }
    }
}
