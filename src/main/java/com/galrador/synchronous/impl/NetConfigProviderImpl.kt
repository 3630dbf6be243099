package com.galrador.synchronous.impl

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.common.provider.NetConfigProvider

/**
 * The synchronous module's NetConfigProvider: this module carries the network-config screens, so
 * network configuration is enabled wherever it is installed.
 */
@Route(path = "/SynchronousModule/NetConfigProviderImpl")
class NetConfigProviderImpl : NetConfigProvider {

    override fun init(context: Context?) {
    }

    override fun isNetConfigEnabled(activity: Activity): Boolean {
        return NET_CONFIG_ENABLED
    }

    companion object {
        /** Guess: no caller or source says when it would be off. */
        const val NET_CONFIG_ENABLED = true
    }
}
