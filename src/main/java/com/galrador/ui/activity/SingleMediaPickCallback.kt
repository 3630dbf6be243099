/*
 * Handles a single-selection picker result for RegisterWarrantyActivity: it closes the picker and
 * any open popup, then adds only the first returned item. It then refreshes the count, the add
 * button and the count text.
 */
package com.galrador.ui.activity

import android.text.TextUtils
import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class SingleMediaPickCallback(private val activity: RegisterWarrantyActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        val adapter = activity.imageAdapter ?: return
        activity.dismissPicker()
        activity.popupWindow?.let { if (it.isShowing) it.dismiss() }
        // A null or empty result still closes the picker and popup, but changes nothing else.
        if (result != null && result.isNotEmpty()) {
            val file = result[0]
            // An item with an empty compress path is dropped silently, and no duplicate path check
            // is made.
            if (!TextUtils.isEmpty(file.compressPath)) {
                adapter.addData(file)
                activity.refreshCount()
                if (adapter.data.size >= 5) {
                    activity.binding.addImageView.visibility = View.GONE
                } else {
                    activity.binding.addImageView.visibility = View.VISIBLE
                }
                activity.binding.imageCountText.text = String.format("（%d/5）", adapter.data.size)
            }
        }
    }

    override fun onCancel() {}

}
