/*
 * Compares two dot-separated numeric version strings segment by segment and returns -1, 0 or 1 in
 * comparator style, logging the inputs unless printLog is false.
 */
package com.galrador.common.helper

import app.util.XlogLogger

object VersionUtils {
    private const val TAG = "VersionUtils"

    fun compareVersions(version1: String, version2: String, printLog: Boolean = true): Int {
        if (printLog) XlogLogger.debugTagged(TAG, "compareVersions: version1 = $version1 version2 = $version2")
        val parts1 = version1.split(".")
        val parts2 = version2.split(".")

        val minLength = minOf(parts1.size, parts2.size)

        for (i in 0 until minLength) {
            // A segment that is not an integer, such as the empty one in "1..2", ends the
            // comparison with -1, whichever side it came from.
            val part1 = try {
                parts1[i].toInt()
            } catch (e: Exception) {
                XlogLogger.debugTagged(TAG, "compareVersions: e = $e")
                return -1
            }
            val part2 = try {
                parts2[i].toInt()
            } catch (e: Exception) {
                XlogLogger.debugTagged(TAG, "compareVersions: e = $e")
                return -1
            }

            // Segments compare as numbers, so "1.10" vs "1.9" gives 10 > 9 and returns 1.
            if (part1 < part2) {
                return -1
            } else if (part1 > part2) {
                return 1
            }
        }

        // If all parts so far are equal, compare the number of parts.
        // The version with more parts is considered later.
        return parts1.size.compareTo(parts2.size)
    }
}
