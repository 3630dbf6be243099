package com.galrador.s1installer.utils

import android.content.Context
import com.galrador.common.bean.core.upgrade.UpgradeInterceptParams
import com.galrador.common.helper.UpgradeInterceptHelper
import com.galrador.common.provider.UpgradeIntercept

/**
 * The JT DC firmware upgrade interceptor that the route table registers as a provider of [UpgradeIntercept].
 * Nothing here says what it checks before an upgrade, so it never takes the upgrade over: the upgrade goes on.
 */
class DcFirmwareUpgradeInterceptor : UpgradeIntercept {

    override fun init(context: Context?) {
    }

    override fun intercept(context: Context, params: UpgradeInterceptParams, callback: UpgradeInterceptHelper.Callback?): Boolean = false
}
