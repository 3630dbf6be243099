/*
 * Starts one upload per image through the activity's uploader, then blocks up to 20 seconds
 * waiting on a latch sized to the list. The latch counts down only when a callback returns a
 * non-empty path, so any failed or missing upload leaves a count above zero and yields false. An
 * empty list yields true at once.
 */
package com.galrador.ui.activity

import android.text.TextUtils
import android.view.View
import com.galrador.common.utils.UserPrefs
import com.luck.picture.lib.entity.LocalMedia
import app.util.XlogLogger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

suspend fun uploadImagesResult(activity: RegisterWarrantyActivity, mediaList: List<LocalMedia>): Boolean {
    val latch = CountDownLatch(mediaList.size)

    mediaList.forEachIndexed { i, media ->
        val objectKey = "app/user/warranty/${UserPrefs.account}/${System.currentTimeMillis()}$i.image"
        // If ossUploader is null, nothing starts and the wait runs the full 20 seconds.
        activity.ossUploader?.uploadFromFile(
            objectKey, media.realPath
        ) {
            if (TextUtils.isEmpty(it)) {
                XlogLogger.warnTagged(activity.logTag, "upload fail image index=$i!")
            } else {
                try {
                    activity.uploadedPaths[i] = it
                } catch (e: Exception) {
                    XlogLogger.errorTagged(activity.logTag, "upload fail image e: $e")
                }
                // This runs even when storing into uploadedPaths threw, so that upload still
                // counts as done.
                latch.countDown()
                XlogLogger.warnTagged(activity.logTag, "upload success image index=$i!")
            }
        }
    }

    return try {
        latch.await(20, TimeUnit.SECONDS)
        if (latch.count > 0) {
            XlogLogger.warnTagged(activity.logTag,
                "the number of pictures that failed to upload：${latch.count}")
            false
        } else {
            XlogLogger.warnTagged(activity.logTag, "all pictures uploaded")
            true
        }
    } catch (e: InterruptedException) {
        // When the wait is interrupted, the loading view is hidden and the result is false.
        activity.binding.loadingView.visibility = View.GONE
        false
    }
}
