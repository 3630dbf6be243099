package com.galrador.dialog

import app.util.MmkvStore
import com.blankj.utilcode.util.GsonUtils
import com.galrador.bean.SharingReceivedBean
import com.google.gson.reflect.TypeToken

/**
 * The shares received by this account, kept as JSON in MMKV under "DEVICE_SHARE_LIST".
 */
object ShareDeviceManager {

    private const val KEY = "DEVICE_SHARE_LIST"

    /** Drops every share of the device with this serial from the stored list. */
    @JvmStatic
    fun removeSharedDevice(sn: String) {
        val json = MmkvStore.getInstance().getString(KEY)
        if (json.isNullOrEmpty()) {
            return
        }
        val list: List<SharingReceivedBean>? =
            GsonUtils.fromJson(json, object : TypeToken<List<SharingReceivedBean>>() {}.type)
        list ?: return
        MmkvStore.getInstance().putValue(KEY, GsonUtils.toJson(list.filter { it.sn != sn }))
    }
}
