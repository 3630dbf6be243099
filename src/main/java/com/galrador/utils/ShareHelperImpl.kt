package com.galrador.utils

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.user.ShareDevicePushBean
import com.galrador.common.provider.ShareHelperProvide
import com.galrador.dialog.MessageDialog
import com.galrador.usermoudle.R

/**
 * The "/addShare/device" service PushJumpManager calls when a device-share push arrives. Unless
 * notShow is set, the screen in front asks whether to view the received shares, and "view" opens
 * ShareDeviceReceivedActivity.
 */
@Route(path = "/addShare/device")
class ShareHelperImpl : ShareHelperProvide {

    override fun init(context: Context?) {
    }

    override fun showSharePush(shareBean: ShareDevicePushBean, notShow: Boolean) {
        if (notShow) return
        val activity = ActivityUtils.getTopActivity() ?: return
        MessageDialog.Builder(activity)
            .setMessage(R.string.share_device_push_tip)
            .setLeftButton(R.string.button_cancel) { it.dismiss() }
            .setRightButton(R.string.share_device_push_view) {
                it.dismiss()
                ARouterJumpHelper.toShareDeviceReceived()
            }
            .build()
            .show()
    }
}
