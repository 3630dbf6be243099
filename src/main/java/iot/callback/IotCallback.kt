/*
 * Receives MQTT events for one device serial number, sn, and turns them into device callbacks for
 * subclasses. onMessage drops any topic that does not contain sn as a whole path segment. It then
 * sends status topics to onDeviceStatusChanged, and get_reply, property and set_reply topics
 * through handleFullData, handleIncrementalData and handleAck, all of which feed parseData.
 * parseData splits the protobuf payload into headers with HeaderParser, reports status for each
 * header and passes the resulting DataPacket list to onDataReceived. Connection success,
 * connection loss and send failures are forwarded to the abstract hooks.
 */
package iot.callback

import app.direct.HeaderParser
import app.util.XlogLogger
import com.galrador.common.utils.UserPrefs
import com.galrador.corebiz.mqtt.MqttCallback
import com.galrador.corebiz.mqtt.proto.Common
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject
import packet.DataPacket

/**
 * IOT 回调基类
 */
abstract class IotCallback(val sn: String) : MqttCallback() {
    private val TAG = "IotCallback"
    /**
     * These labels only tag parseData log lines; they are never matched against real topics.
     */
    private val ALL_TOPIC = "全量"
    private val ADD_TOPIC = "增量"

    private val ACK_TOPIC = "ACK"

    abstract fun onConnectSuccess()

    abstract fun onDisconnected(throwable: Throwable?)

    /**
     * Reads params.status from the JSON payload as a string; a parse error or a missing key is
     * logged and returns an empty string, which onMessage then treats as offline.
     */
    private fun getDeviceStatus(json: String): String {
        XlogLogger.debugTagged(TAG, "getDeviceStatus json: ${json}")
        return runCatching {
            JSONObject(json).getJSONObject("params").getString("status")
        }.onFailure { e ->
            XlogLogger.errorTagged(TAG, e.message)
        }.getOrDefault("")
    }

    // 用账号和设备序列号填充主题模板
    private fun formatTopic(topic: String): String {
        // The first %s takes the account and the second takes the serial, so
        // "/app/%s/%s/thing/property/get_reply" with account a and sn X1 becomes
        // "/app/a/X1/thing/property/get_reply".
        return String.format(topic, UserPrefs.account, sn)
    }

    open fun onDataSynced() {

    }

    open fun onDataReceived(datas: List<DataPacket>) {

    }

    open fun onDeviceStatusChanged(online: Boolean,code:Int) {

    }

    override fun onConnectionLost(error: Throwable?) {
        XlogLogger.debugTagged(TAG, "onDisconnect: ${error?.message}")
        onDisconnected(error)
    }

    /**
     * MQTT消息接收回调函数
     *
     * 主要处理流程：
     * 1. 首先验证主题中是否包含设备序列号
     * 2. 根据不同主题类型进行分类处理
     * 3. 调用相应的处理方法处理消息数据
     *
     * @param topic MQTT消息主题，包含设备序列号和数据类型信息
     * @param message MQTT消息对象，包含实际的消息数据
     */
    override fun onMessage(topic: String?, message: MqttMessage?) {
        XlogLogger.debugTagged(TAG, "messageArrived: topic[${topic}]")

        // 验证接收到的主题中是否包含当前设备的序列号
        if (topic != null) {
            // sn must equal one whole path segment of the topic.
            if (!topic.split("/").contains(sn)) {
                // 如果不包含设备序列号，直接返回，不处理该消息
                return
            }
        } else {
            // 主题为空，不处理该消息
            return
        }

        // 构建控制上报主题
        val controlReportTopic = formatTopic("/app/%s/%s/thing/property/set_reply")

        // 构建获取上报主题，包含用户账号和设备序列号
        val getReportTopic = formatTopic("/app/%s/%s/thing/property/get_reply")

        // 构建属性上报主题，用于接收设备的properties数据上报
        val propertyReportTopic = String.format(
            "/app/device/property/%s",
            sn
        )

        // Branches are tried in order and the first match wins; the status check uses a prefix
        // while the others use contains, and a topic that matches none of them is ignored.
        when {
            // 处理设备状态消息
            topic.startsWith("/app/device/status/") -> {
                val payload = message!!.payload
                val deviceStatus = getDeviceStatus(String(payload, Charsets.UTF_8))

                // Only the exact string "1" counts as online; anything else, including an
                // unparsable payload, reports offline, and the code argument is always 0 here.
                if (deviceStatus == "1"){
                    onDeviceStatusChanged(true,0)
                }else{
                    onDeviceStatusChanged(false,0)
                }
            }
            // 处理获取回复消息，包含设备的全量数据
            topic.contains(getReportTopic) -> {
                handleFullData(message?.payload)
                // 标记数据同步完成
                onDataSynced()
            }
            // 处理属性上报消息，包含设备的增量数据
            topic.contains(propertyReportTopic) -> {
                handleIncrementalData(message?.payload)
            }
            // 处理控制上报消息，用于接收上报控制结果
            topic.contains(controlReportTopic) -> {
                handleAck(message?.payload)
            }
        }
    }

    override fun onSendError(action: Int, asyncActionToken: IMqttToken?, exception: Throwable?) {
        XlogLogger.debugTagged(
            TAG,
            "onConnectFail: action[${action}], exception[${exception?.message}]"
        )
        onActionFailure(action, asyncActionToken, exception)
    }

    abstract fun onActionFailure(action: Int, asyncActionToken: IMqttToken?, exception: Throwable?)

    override fun onSent(action: Int, asyncActionToken: IMqttToken?) {
        XlogLogger.debugTagged(TAG, "onActionSuccess: action[${action}]")

        // Only action 16 triggers onConnectSuccess; any other successful action is just logged.
        when (action) {
            // 连接成功
            16 -> {
                XlogLogger.debugTagged(TAG, "onConnectSuccess")
                onConnectSuccess()
            }
        }
    }

    fun parseData(topic: String, protobufData: ByteArray?) {
        val dataList = mutableListOf<DataPacket>()
        // A null payload still notifies onDataReceived, with an empty list.
        if (protobufData == null) {
            onDataReceived(dataList)
            return
        }
        
        val headerList: List<Common.Header> = HeaderParser.parseHeaders(protobufData)
        XlogLogger.debugTagged(TAG, "parseProtobufData: header size[${headerList.size}]")
        
        if (headerList.isNotEmpty()) {
            for (header in headerList) {
                // A code of -1 or -2 reports offline with that code and returns at once, so
                // onDataReceived is not called and packets gathered from earlier headers are
                // dropped.
                if (header.code == "-1" || header.code == "-2") {
                    XlogLogger.debug("deviceStatusCode:" + header.code)
                    onDeviceStatusChanged(false,header.code.toInt())
                    return
                }

                // Called once for each remaining header; a non-numeric code is passed as -1, so
                // code "0" gives (true, 0) and "x" gives (true, -1).
                onDeviceStatusChanged(true,header.code.toIntOrNull() ?:-1)

                val  pdata= header.pdata.toByteArray()
                val dataPack =
                    DataPacket(
                        2,
                        header.seq,
                        header.src,
                        header.dSrc,
                        header.dDest,
                        header.cmdFunc,
                        header.cmdId,
                        pdata
                    )

                XlogLogger.debugTagged(
                    TAG,
                    "$topic  src=${header.src}, cmdSet=${header.cmdFunc}, cmdId=${header.cmdId} payload size=${pdata.size}"
                )
                dataList.add(dataPack)
            }
        }
        
        // Receives all collected packets in header order, or an empty list when no headers were
        // parsed.
        onDataReceived(dataList)
    }


    /**
     * 处理全量数据（属性上报类型）
     * 当收到设备全量属性上报时进行处理
     */
    fun handleFullData(protobufData: ByteArray?) {
        try {
            XlogLogger.debugTagged(TAG, "获取到全量数据")
            parseData(ALL_TOPIC,protobufData)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, e.message)
        }
    }

    /**
     * 处理增量数据（属性上报类型）
     * 当收到设备属性增量更新时进行处理
     */
    fun handleIncrementalData(protobufData: ByteArray?) {
        try {
            XlogLogger.debugTagged(TAG, "获取到增量数据")
            parseData(ADD_TOPIC,protobufData)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, e.message)
        }
    }

    /**
     * 处理上报控制结果类型数据
     * 处理设备对控制命令的回复
     */
    private fun handleAck(protobufData: ByteArray?) {
        // The payload is decoded as UTF-8 text only for the log line; parsing still uses the raw
        // bytes.
        val ackData = String(protobufData!!, Charsets.UTF_8)
        XlogLogger.debugTagged(TAG, "ackData=${ackData}")
        try {
            parseData(ACK_TOPIC, protobufData)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, e.message)
        }
    }
}
