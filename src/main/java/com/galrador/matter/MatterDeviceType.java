/*
 * Holds Matter device type identifiers as int constants, plus a check for whether a value is one
 * of the eight listed here. Each check writes an info log under TAG, whatever the result.
 */
package com.galrador.matter;

import app.util.XlogLogger;

/**
 * Matter 设备类型
 */
public class MatterDeviceType {

    // -----------------------------------------------------------------
    // 定义常量
    // -----------------------------------------------------------------

    /**
     * 根节点 (Root Node)
     */
    public static final int ROOT_NODE = 0x0000;

    /**
     * 聚合器 (Aggregator)
     */
    public static final int AGGREGATOR = 0x000E;

    /**
     * 单灯开关 (OnOff Light)
     */
    public static final int ON_OFF_LIGHT = 0x0100;

    /**
     * 可调光灯 (Dimmable Light)
     */
    public static final int DIMMABLE_LIGHT = 0x0101;

    /**
     * 插孔单元 (Plug-in unit)
     */
    public static final int PLUG_IN_UNIT = 0x010A;

    /**
     * 设备类型：0x010C
     */
    public static final int DEVICE_TYPE_268 = 0x010C;

    /**
     * 设备类型：0x010D
     */
    public static final int DEVICE_TYPE_269 = 0x010D;

    /**
     * 设备类型：0x0301
     */
    public static final int DEVICE_TYPE_769 = 0x0301;


    /**
     * Log tag for the validity messages written by isValidDeviceType.
     */
    public static final String TAG = "MatterDeviceType";

    /**
     * 校验设备类型常量是否有效
     *
     * @param t 需要校验的整数值
     * @return 如果值有效返回 true，否则返回 false；两种情况都会记录日志
     */
    public static boolean isValidDeviceType(int t) {
        // 检查所有定义过的常量
        if (t == ROOT_NODE ||
                t == AGGREGATOR ||
                t == ON_OFF_LIGHT ||
                t == DIMMABLE_LIGHT ||
                t == PLUG_IN_UNIT ||
                t == DEVICE_TYPE_268 ||
                t == DEVICE_TYPE_269 ||
                t == DEVICE_TYPE_769
        ) {
            // Example: isValidDeviceType(0x0101) matches DIMMABLE_LIGHT and returns true, while
            // 0x0102 matches no constant and falls through to the false branch below.
            XlogLogger.infoTagged(TAG, "t 是 EFMatterDeviceType 的一个有效常量");
            return true;
        }
        XlogLogger.infoTagged(TAG, "t 不是 EFMatterDeviceType 的一个有效常量");
        return false;
    }
}
