/*
 * Declares an ARouter provider that builds a bridge JSON string from a Matter device's online
 * state.
 */
package com.galrador.common.impl

import com.alibaba.android.arouter.facade.template.IProvider
import com.galrador.common.bean.core.matter.MatterDeviceItem

interface RNDataProvider : IProvider {
    fun getBridgeJson(
        isOnline: Int, deviceSn: String,
        matterDeviceItem: MatterDeviceItem, tmpUnit: String? = ""
    ): String
}
