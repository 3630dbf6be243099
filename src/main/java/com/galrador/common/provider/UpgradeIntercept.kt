package com.galrador.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.galrador.common.bean.core.upgrade.UpgradeInterceptParams
import com.galrador.common.helper.UpgradeInterceptHelper

/**
 * ARouter service of a product family that may take over a firmware upgrade (WN100, S1, JT DC):
 * returns true when it handles the upgrade itself, calling back when done.
 */
interface UpgradeIntercept : IProvider {
    fun intercept(context: Context, params: UpgradeInterceptParams, callback: UpgradeInterceptHelper.Callback?): Boolean
}
