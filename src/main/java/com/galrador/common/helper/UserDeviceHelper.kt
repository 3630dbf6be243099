package com.galrador.common.helper

import com.galrador.common.bean.pro.SystemDeviceBean
import java.util.concurrent.ConcurrentHashMap

/**
 * The SNs of the systems bound to the signed-in installer, as the system list pages bring them
 * (SystemListViewModel); the replace screen offers them and refuses to replace one of them.
 */
object UserDeviceHelper {

    private val userSnMap = ConcurrentHashMap<String, String>()

    /** The user's systems' SNs, keyed by SN. */
    fun getUserSnMap(): Map<String, String> = userSnMap

    /** Adds the systems of a loaded system list page. */
    fun addSystems(systems: List<SystemDeviceBean>?) {
        systems?.forEach { system ->
            if (system.sn.isNotEmpty()) userSnMap[system.sn] = system.sn
        }
    }

    /** Forgets the systems (the user signed out). */
    fun clear() {
        userSnMap.clear()
    }
}
