/*
 * Reads system memory figures through ActivityManager and turns them into megabyte values and
 * low-memory flags, with fixed answers when the context is null.
 */
package app.util

import android.app.ActivityManager
import android.content.Context

object MemoryInfoHelper {
    // Returns true when the available memory is known and lies in (0, 500] MB, or when there is no context.
    fun isAvailMemoryLow(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        val memoryInfo = getMemoryInfo(context)
        if (memoryInfo != null) {
            // One MB is 1048576 bytes; for example, 419430400 available bytes give 400.0 MB, which
            // counts as low.
            val availMb = (memoryInfo.availMem * 1.0) / 1048576
            if (availMb > 0.0 && availMb <= 500.0) {
                return true
            }
        }
        return false
    }

    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    fun getTotalMemoryMb(context: Context?): Int {
        if (context != null) {
            val memoryInfo = getMemoryInfo(context)
            if (memoryInfo != null) {
                // Truncates to whole MB; for example, 3 GiB gives 3072, which isTotalMemoryLow
                // treats as low.
                return ((memoryInfo.totalMem * 1.0) / 1024.0 / 1024.0).toInt()
            }
        }
        // With no context the result is Int.MAX_VALUE, so a caller comparing it against a size
        // limit sees a large value.
        return 2147483647
    }

    fun isTotalMemoryLow(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // The limit is inclusive, so exactly 4096 MB counts as low.
        return getTotalMemoryMb(context) <= 4096
    }
}
