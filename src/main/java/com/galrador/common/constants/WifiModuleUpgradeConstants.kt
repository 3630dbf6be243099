package com.galrador.common.constants

/**
 *
 *
@desc 升级固件所需的启动参数
 */
object WifiModuleUpgradeConstants {
  const val VERSION = "0.3.6"

  val IP: String get() = app.matter.ApiService.deviceApHost()
  const val PORT = 6093

  /**
   * Command codes are not contiguous: 4 and 6 to 8 have no constant here, so keep each value as it
   * stands.
   */
  const val CMD_ENTER_OTA = 1
  const val CMD_SEND_PACK = 2
  const val CMD_SEND_FINISH = 3
  const val CMD_QUERY_SLOT = 5
  const val CMD_SEND_LAST_PACK = 9

  // 固件包名字
  const val PACK_1_NAME = "Galrador_MR310.app1.bin" // 分割1
  const val PACK_2_NAME = "Galrador_MR310.app2.bin" // 分割2

  // 当前步骤 0、默认状态 1、查询当前分区状态 2、进入升级状态 3、发送升级包 4、发送最后一个包
  const val STEP_DEFAULT = 0
  /**
   * Steps run in ascending order, from slot query through entering OTA and sending packs to the
   * last pack.
   */
  const val STEP_QUERY_SLOT = 1
  const val STEP_ENTER_OTA = 2
  const val STEP_SEND_PACK = 3
  const val STEP_SEND_LAST = 4

  // 返回数据
  const val ACK_NORMAL = 0x04 // 成功
  const val ACK_SLOT = 0x06 // 当前分区 slot
  const val ACK_ENTER_OTA = 0x07 // 进入 OTA
  const val ACK_SEND_NEXT_PACK = 0x08 // 发送下个数据包
  const val ACK_RECEIVER_LAST = 0x0A // 分割 2 ，收到最后一个文件
  const val ACK_RECEIVER_ERROR = 0x20 // 接收出错

}
