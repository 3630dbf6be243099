/*
 * Adds pictures picked from the gallery to the fragment's picture adapter and skips any picture
 * whose path matches an item already there.
 */
package com.galrador.workorder.fragments

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class GalleryResultCallback(private val fragment: CreateFaultFragment) :
    OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {
    }

    override fun onResult(result: List<LocalMedia>) {
        fragment.pictureAdapter?.let {
            fragment.apply {
                for (picture in result) {
                    var hasExist = false
                    // Each pick is compared against the adapter data one by one, so n picks over m
                    // items take up to n×m path checks.
                    for (localMedia in it.data) {
                        if (picture.path == localMedia.path) {
                            hasExist = true
                            break
                        }
                    }
                    if (!hasExist) {
                        it.addData(picture)
                        // The upload state is refreshed once for each added picture, not once per
                        // batch, and nothing happens without an adapter.
                        refreshUploadState()
                    }
                }
            }
        }
    }
}
