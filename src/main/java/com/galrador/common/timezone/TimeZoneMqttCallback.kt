package com.galrador.common.timezone

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.XlogLogger
import com.galrador.corebiz.mqtt.MqttCallback
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import proto.ProtoMessage
import proto.ProtoParseHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Hears the MQTT replies of a remotely reached device on the time zone page: each frame of a
 * message is read into a [ProtoMessage] and handed to the registered listeners; the listeners go
 * when the page's lifecycle ends.
 */
class TimeZoneMqttCallback(val productType: Int) : MqttCallback(), DefaultLifecycleObserver {

    interface PacketListener {
        fun onPacket(data: ProtoMessage) {}
    }

    private val listeners = ConcurrentHashMap<Int, PacketListener>()

    /** Registers [listener] under [key]; a later one with the same key replaces it. */
    fun registerPacketListener(key: Int, listener: PacketListener) {
        listeners[key] = listener
    }

    fun unregisterPacketListener(key: Int) {
        listeners.remove(key)
    }

    override fun onMessage(topic: String?, message: MqttMessage?) {
        val payload = message?.payload ?: return
        ProtoParseHelper.parseMessages(payload).forEach { packet ->
            listeners.values.forEach { it.onPacket(packet) }
        }
    }

    override fun onSent(code: Int, msg: IMqttToken?) {
    }

    override fun onSendError(code: Int, msg: IMqttToken?, throwable: Throwable?) {
        XlogLogger.errorTagged(TAG, "send error: $code ${throwable?.message}")
    }

    override fun onConnectionLost(error: Throwable?) {
        XlogLogger.errorTagged(TAG, "error: ${error?.message}")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.clear()
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        private const val TAG = "TimeZoneMqttCallback"
    }
}
