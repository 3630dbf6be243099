/*
 * ARouter service interface that takes a ShareDevicePushBean and a notShow flag to show a share
 * push.
 */
package com.galrador.common.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.galrador.common.bean.user.ShareDevicePushBean

interface ShareHelperProvide : IProvider {
    fun showSharePush(shareBean: ShareDevicePushBean, notShow: Boolean)
}
