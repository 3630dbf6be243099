package com.galrador.corebiz.mqtt

import com.galrador.common.utils.UserPrefs
import com.galrador.corebiz.mqtt.proto.Common

/**
 * Asks a device of the signed-in installer (enterprise) account for its latest data over the
 * enterprise topics (/ep/<account>/<sn>/thing/property/get); the reply comes on get_reply.
 */
class MqttRequestHelper private constructor() {

    fun requestDeviceData(sn: String?) {
        if (sn.isNullOrEmpty()) {
            return
        }
        val account = UserPrefs.account.toString()
        MqttHelper.getInstance().addSubscribeTopic(String.format(MqttTopics.epPropertyGetReplyTopic, account, sn), null)
        val header = Common.Header.newBuilder()
            .setSeq(MqttPublisher.nextId().toInt())
            .setFrom("Android").build()
        val message = Common.Send_Header_Msg.newBuilder().addMsg(header).build()
        MqttPublisher.getInstance().publishBytes(sn, String.format(MqttTopics.epPropertyGetTopic, account, sn), message.toByteArray())
    }

    companion object {
        private val INSTANCE = MqttRequestHelper()

        @JvmStatic
        fun getInstance(): MqttRequestHelper = INSTANCE
    }
}
