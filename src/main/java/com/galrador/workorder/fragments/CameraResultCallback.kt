/*
 * Takes the camera picker's result and adds one usable media item to the fragment's picture
 * adapter, then refreshes the upload state.
 */
package com.galrador.workorder.fragments

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class CameraResultCallback(private val fragment:CreateFaultFragment): OnResultCallbackListener<LocalMedia> {
  override fun onCancel() {
  }

  override fun onResult(list: MutableList<LocalMedia>?) {
    // Nothing is added when the fragment has no picture adapter.
    fragment.pictureAdapter?.let {
      var localMedia: LocalMedia? = null
      list?.let {
        // Only the first item with a compressed or real path is used, so items with neither are
        // dropped.
        localMedia =
          list.firstOrNull { media -> !media.compressPath.isNullOrEmpty() || !media.realPath.isNullOrEmpty() }
      }
      localMedia?.let { media ->
        fragment.apply {
          it.addData(media)
          refreshUploadState()
        }
      }
    }
  }
}
