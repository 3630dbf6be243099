/*
 * Holds command codes, retry and interval timings, and string keys for sending an update pack.
 */
package com.galrador.common.constants

object UpdatePackConstants {
    const val CMD_SET_COMMON = 0x01

    /**
     * Command IDs 0x10 to 0x13 follow the upgrade order: enter mode, send config, send data,
     * finish.
     */
    const val CMD_ID_ENTER_UPGRADE_MODE = 0x10//重启进入升级模式
    const val CMD_ID_TRANS_UPGRADE_CFG = 0x11//传输升级配置包命令
    const val CMD_ID_TRANS_UPGRADE_DATA = 0x12//传输升级数据包命令
    const val CMD_ID_UPGRADE_FINISHED = 0x13//升级完毕后切换到D区的命令

    const val RETRY_INTERVAL = 500//重试间隔时间
    const val UPGRADE_INTERVAL = 300//升级间隔时间
    const val MAX_RETRY_TIMES = 15

    const val UPDATE_PACK_SIZE = "UPDATE_PACK_SIZE"
    const val UPDATE_CURRENT_SEND_DST = "UPDATE_CURRENT_SEND_DST"
    const val UPDATE_ENC_SIZE = "UPDATE_ENC_SIZE"
}
