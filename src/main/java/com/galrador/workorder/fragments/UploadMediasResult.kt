/*
 * Uploads each media item through ossUploader and blocks until all upload callbacks have arrived
 * or 120 seconds pass. Each item gets a key under the user account, with its index and a video or
 * image suffix. A successful upload adds an Attachment to the fragment's attachments under a lock,
 * because callbacks can arrive concurrently. The function returns true only when the latch reaches
 * zero in time.
 */
package com.galrador.workorder.fragments

import android.text.TextUtils
import app.util.XlogLogger
import com.galrador.common.utils.UserPrefs
import com.galrador.workorder.bean.Attachment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

suspend fun CreateFaultFragment.uploadMediaResult(mediaList: MutableList<LocalMedia>): Boolean {
  var i = 0
  val latch = CountDownLatch(mediaList.size)
  mediaList.forEach {
    val userAccount = UserPrefs.account
    // For example, an image named photo at index 2 gets the key account/photo_2.image.
    val fileKey =
      if (PictureMimeType.isHasVideo(it.mimeType)) "$userAccount/${it.fileName}_$i.mp4"
      else "$userAccount/${it.fileName}_$i.image"
    // The upload callback runs later, so it keeps the index of this item
    val index = i
    // If ossUploader is null, no callback runs and the latch is never counted down, so the wait
    // times out and the function returns false.
    ossUploader?.uploadFromFile("app/user/workorder/$fileKey", it.realPath) { ossUrl ->
      if (TextUtils.isEmpty(ossUrl)) {
        XlogLogger.infoTagged(logTag, "upload fail image index=$index!")
      } else {
        val attachment = Attachment(it.mimeType, ossUrl, it.size)
        synchronized(attachments) { attachments.add(attachment) }
        XlogLogger.infoTagged(logTag, "upload success image index=$index!, attachment = $attachment")
      }
      // The latch is counted down on both success and failure, so only callbacks that never arrive
      // keep it above zero.
      latch.countDown()
    }
    ++i
  }
  try {
    // An empty list makes a latch of zero, so the wait returns at once and the result is true.
    latch.await(120, TimeUnit.SECONDS)
    if (latch.count > 0) {
      // Some pictures failed to upload
      XlogLogger.infoTagged(logTag, "the number of pictures that failed to upload：${latch.count}")
      return false
    }
    XlogLogger.infoTagged(logTag, "all pictures uploaded")
  } catch (e: InterruptedException) {
    XlogLogger.errorTagged(logTag, "upload fail $e")
    viewModel.postIdle()
    return false
  }
  return true
}
