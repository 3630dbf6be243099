package com.galrador.s1installer.activity.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.pro.SystemDeviceBean

/**
 * Base of the installer's screens for one system: the SystemDeviceBean they are opened with
 * (extra KEY_SYSTEM_DEVICE_BEAN) is read before the screen is built (BaseLifeActivity's onCreate
 * then runs initView, initListeners and initData).
 */
abstract class BaseSystemActivity<T : ViewBinding, VM : BaseLifeViewModel> : BaseLifeActivity<T, VM>() {

    @JvmField
    var systemDeviceBean: SystemDeviceBean? = null

    fun getSystemDeviceBean(): SystemDeviceBean? = systemDeviceBean

    /** Whether the caller asked not to open the device's page when this screen is done (extra NO_JUMP_WHEN_DONE). */
    fun shouldSkipDevicePage(): Boolean = intent.getBooleanExtra(KEY_NO_JUMP_WHEN_DONE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        systemDeviceBean = intent.getParcelableExtra(KEY_SYSTEM_DEVICE_BEAN)
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val KEY_SYSTEM_DEVICE_BEAN = "KEY_SYSTEM_DEVICE_BEAN"
        const val KEY_NO_JUMP_WHEN_DONE = "NO_JUMP_WHEN_DONE"

        /** Opens the system screen [clazz] for [bean]. */
        @JvmStatic
        fun start(context: Context, clazz: Class<*>, bean: SystemDeviceBean?) {
            val intent = Intent(context, clazz)
            intent.putExtra(KEY_SYSTEM_DEVICE_BEAN, bean)
            context.startActivity(intent)
        }
    }
}
