/*
 * Handles a multi-item picker result for RegisterWarrantyActivity: it closes the picker and any
 * open popup, then appends each returned item whose path is not already in the image adapter.
 * After that it updates the add button, the count text and the activity's count.
 */
package com.galrador.ui.activity

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class MediaPickCallback(private val activity: RegisterWarrantyActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: List<LocalMedia>) {
        // Without an adapter the method returns before the picker is even closed.
        val adapter = activity.imageAdapter ?: return
        activity.dismissPicker()
        activity.popupWindow?.let { if (it.isShowing) it.dismiss() }

        for (media in result) {
            // An item is skipped when StringUtils.equals matches its path against any existing item's path.
            val isExisted = adapter.data.any { existing -> StringUtils.equals(media.getPath(), existing.getPath()) }
            if (!isExisted) {
                adapter.addData(media)
            }
        }
        // New items are not capped, so 3 existing plus 4 new gives 7, hides the button and shows
        // (7/5).
        if (adapter.data.size >= 5) {
            activity.binding.addImageView.visibility = View.GONE
        } else {
            activity.binding.addImageView.visibility = View.VISIBLE
        }
        activity.binding.imageCountText.text = String.format("（%d/5）", adapter.data.size)
        activity.refreshCount()
    }

    override fun onCancel() {}
}
