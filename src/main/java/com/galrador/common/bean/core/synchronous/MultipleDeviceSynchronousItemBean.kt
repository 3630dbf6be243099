/*
 * One row of a multi-item device sync list: it carries the device, a loading, success or fail
 * state, and fields that a failed step fills in with its step, reason and title.
 */
package com.galrador.common.bean.core.synchronous

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galrador.common.bean.device.DeviceListItemBean

class MultipleDeviceSynchronousItemBean(type: Int, device: DeviceListItemBean, state: Int) : MultiItemEntity {

    companion object {
        const val ITEM_STATE_LOADING = 0// loading
        const val ITEM_STATE_SUCCESS = 1// success
        const val ITEM_STATE_FAIL = 2// fail

        /**
         * Row type value; itemType returns whatever type was passed in, so the adapter picks the
         * row layout from it.
         */
        const val ITEM_DEVICE = 1
    }

    /**
     * type: item类型
     * device: item数据对象
     * state: item数据state[ITEM_STATE_LOADING, ITEM_STATE_SUCCESS, ITEM_STATE_FAIL]
     */
    var type = type
    var device = device
    var state = state

    var errorReason = ""// 记录本地sdk流程的失败原因
    var errorTitle = ""// sdk流程失败后的title内容
    var serverConnect = 0// 记录服务端连接的状态
    var synchronousStatusBean = SynchronousStatusBean()// 当前设备同步操作状态
    var errorStep = 0// 记录sdk流程失败的步骤

    override val itemType: Int
        get() = type

}
