/*
 * Looks up and removes shared-device entries by sn. The lookup reads a JSON list stored in MMKV
 * under DEVICE_SHARE_LIST and parses it with Gson. It returns the userId of the first entry whose
 * sn matches and whose state is 1. Removal only hands the sn to ShareDeviceManager.
 */
package com.galrador.impl

import android.text.TextUtils
import app.util.MmkvStore
import app.util.XlogLogger
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galrador.bean.SharingReceivedBean
import com.galrador.common.service.IShareDeviceService
import com.galrador.dialog.ShareDeviceManager
import com.google.gson.reflect.TypeToken

class ShareDeviceService: IShareDeviceService {

    /**
     * The subclass keeps the generic List type at runtime, so Gson builds SharingReceivedBean
     * elements instead of generic maps.
     */
    class SharingListType : TypeToken<List<SharingReceivedBean>>()

    override fun getSharedDeviceUserId(sn: String): String {
        val sharedListJson = MmkvStore.getInstance().getString(
            "DEVICE_SHARE_LIST"
        )
        if (!TextUtils.isEmpty(sharedListJson)) {
            try {
                GsonUtils.fromJson<List<SharingReceivedBean>?>(
                    sharedListJson,
                    SharingListType().type
                ).takeIf { CollectionUtils.isNotEmpty(it) }?.forEach {
                    if (it.sn == sn && it.state == 1) {
                        return it.userId.toString()
                    }
                }
            } catch (e: Exception) {
                // Malformed JSON is logged and treated the same as no match.
                XlogLogger.error(e.message)
            }
        }
        return ""
    }

    override fun removeSharedDeviceAfterUnbind(sn: String?) {
        sn?.let {
            ShareDeviceManager.removeSharedDevice(it)
        }
    }
}
