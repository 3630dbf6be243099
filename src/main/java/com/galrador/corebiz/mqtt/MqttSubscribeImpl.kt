package com.galrador.corebiz.mqtt

import app.util.XlogLogger

/**
 * The default topic callback: records each topic's subscribe result in MqttSubscribeUtil's topic
 * map (true subscribed, false failed or not yet acked), which MqttSubscribeUtil reads to retry failed topics.
 */
object MqttSubscribeImpl : TopicCallback {
    private const val TAG = "MqttSubscribeImpl"

    override fun onSubscribed(topic: String) {
        MqttSubscribeUtil.getSubscribedTopicMap()[topic] = true
    }

    override fun onSubscribeFailed(topic: String) {
        MqttSubscribeUtil.getSubscribedTopicMap()[topic] = false
    }

    override fun onUnsubscribed(topic: String) {
        XlogLogger.debugTagged(TAG, "unsubscribed $topic")
    }
}
