/*
 * Defines the nine int values, 0 through 8, that a device add state can take, and groups them
 * under one annotation.
 */
package com.galrador.common.bean.device.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        DeviceAddState.NOT_ADDED,
        DeviceAddState.IGNORED,
        DeviceAddState.ADDED_LIST_NO_OPERATE,
        DeviceAddState.ADDED_DB_NOT_LIST,
        DeviceAddState.DELETED,
        DeviceAddState.ADDED_LIST_OPERATED,
        DeviceAddState.ADDED_DB_NOT_LIST_NEED_UPDATE,
        DeviceAddState.ADDED_LIST_NOT_OPERATE_NEED_UPDATE,
        DeviceAddState.ADDED_LIST_OPERATED_NEED_UPDATE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface DeviceAddState {
    /**
     * 没有添加
     */
    int NOT_ADDED = 0;

    /**
     * 已被忽略
     */
    int IGNORED = 1;

    /**
     * 已经添加到本地，且在List中未操作
     */
    int ADDED_LIST_NO_OPERATE = 2;

    int ADDED_DB_NOT_LIST = 3;

    int DELETED = 4;

    int ADDED_LIST_OPERATED = 5;
    /**
     * 没有操作但是需要刷新的
     */
    int ADDED_DB_NOT_LIST_NEED_UPDATE = 6;

    int ADDED_LIST_NOT_OPERATE_NEED_UPDATE = 7;

    /**
     * 列表添加并操作过需要刷新的添加状态
     */
    int ADDED_LIST_OPERATED_NEED_UPDATE = 8;
}
