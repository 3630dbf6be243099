/*
 * Codes that pick the screen a tapped push notification opens.
 */
package com.galrador.common.constants

object JPushConstants {
    /**
     * 点击推送跳转
     */
    const val JUMP_TO_DETAIL = 1 // 跳转到详情
    const val JUMP_TO_NOTIFICATION = 2 // 跳转到消息通知
}
