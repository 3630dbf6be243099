/*
 * Gathers the firmware-upgrade interceptors that ARouter can find and lets them claim an upgrade
 * in order. A path with no route is skipped, so the list holds zero to three entries.
 * interceptUpgrade stops at the first interceptor that returns true.
 */
package com.galrador.common.helper

import android.content.Context
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.galrador.common.bean.core.upgrade.UpgradeInterceptParams
import com.galrador.common.provider.UpgradeIntercept

class UpgradeInterceptHelper {

    private val upgradeInterceptorList = mutableListOf<UpgradeIntercept>()

    init {
        // WN100固件升级拦截
        findIntercept("/wn100module/Wn100UpgradeInterceptorImpl")?.let {
            upgradeInterceptorList.add(it)
        }
        // S1固件升级拦截
        findIntercept("/S1FirmwareUpgradeInterceptor/provide")?.let {
            upgradeInterceptorList.add(it)
        }
        // JT DC固件升级拦截
        findIntercept("/JTModule/DCFirmwareUpgadeInteceptor")?.let {
            upgradeInterceptorList.add(it)
        }
    }

    /**
     * Returns null when no route is registered for the path, so that interceptor is simply left
     * out of the list.
     */
    fun findIntercept(aRouterPath: String): UpgradeIntercept? {
        return try {
            ARouter.getInstance().build(aRouterPath).navigation() as UpgradeIntercept?
        } catch (e: NoRouteFoundException) {
            null
        }
    }

    /**
     * Returns false when the list is empty or no interceptor claims the upgrade. The callback is
     * only handed to the interceptors and is never called here.
     */
    fun interceptUpgrade(context: Context, params: UpgradeInterceptParams, callback: Callback?): Boolean {
        for (interceptor in upgradeInterceptorList) {
            if (interceptor.intercept(context, params, callback)) {
                return true
            }
        }
        return false
    }

    interface Callback {
        fun onFinished()
    }

}
