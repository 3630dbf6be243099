/*
 * Keeps one process-wide map from MQTT topic strings to a Boolean status, and drives subscribe and
 * unsubscribe calls through MqttHelper. The topics are user-level reply topics plus status,
 * property and progress topics for each serial. subscribeDeviceTopics is the entry point: it needs
 * a user id other than -1 and a connected client, subscribes everything when the map is empty, and
 * otherwise hands over to a throttled check. That check resubscribes entries whose status is
 * false, unsubscribes topics that match no given serial, and re-adds missing ones through
 * areTopicsSubscribed. This object only ever stores false; a true status comes from whoever shares
 * the map through setSubscribedTopics or getSubscribedTopicMap.
 */
package com.galrador.corebiz.mqtt

import android.text.TextUtils
import app.util.ListUtils
import app.util.XlogLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MqttSubscribeUtil {
    @JvmStatic
    private val TAG: String = MqttSubscribeUtil::class.java.simpleName

    private const val propertyTopicTag = "/app/device/property"

    //上次检查订阅状态的时间
    private var checkTimes: Long = 0

    //检查订阅状态最小时间间隔
    private var checkTimeDuration = 30000

    //当前订阅的useId
    private var userId: Long = 0
    /**
     * Lazy reference handed to every addSubscribeTopic call and returned by getSubscribeCallback,
     * so all subscriptions share one callback object.
     */
    private val subscribeListener by lazy {
        MqttSubscribeImpl
    }

    /**
     * A key present with false means the topic was asked for but is not marked confirmed; an
     * absent key means it was never asked for. The var lets setSubscribedTopics swap the whole
     * map.
     */
    private var subscribedTopics: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    @JvmOverloads
    fun subscribeDevice(sn: String?) {
        if (sn != null) {
            // A single serial goes through with overTimeCheck true, so when topics already exist
            // the 30-second throttle is bypassed and the topics of other serials are kept.
            subscribeDeviceTopics(sn.let { mutableListOf<String>(it) }, true)
        }
    }

    //订阅设备Topic
    @JvmOverloads
    fun subscribeDeviceTopics(snList: List<String>?, overTimeCheck: Boolean = false) {
        // -1 is the only id treated as missing; 0 passes on.
        val userId = MqttClientManager.getInstance().userId
        if (userId == -1L) {
            XlogLogger.errorTagged(TAG, "subscribeDevice userId is empty, subscribe failed!")
            return
        }
        this.userId = userId
        if (!MqttClientManager.getInstance().isConnected) {
            XlogLogger.errorTagged(TAG, "subscribeDevice not connected")
            return
        }

        val topics: MutableMap<String, Boolean> = subscribedTopics as MutableMap<String, Boolean>
        // Once any topic is in the map, this call only repairs through checkSubscribeAllTopics and
        // returns. The full subscribe below therefore happens only on an empty map, for example
        // after clearSubscribedTopics.
        if (topics.isNotEmpty() != false) {
            checkSubscribeAllTopics(userId, snList, overTimeCheck)
            XlogLogger.errorTagged(TAG, "subscribeDevice subscribedTopics isNotEmpty")
            return
        }

        // The + wildcard matches any one level between the id and thing; for user 42 this gives
        // /app/42/+/thing/property/get_reply.
        val deviceInvokeCloudTopic =
            String.format("/app/%s/+/thing/property/get_reply", userId)
        subscribeTopic(deviceInvokeCloudTopic)
        val deviceSetPropertyCloudTopic =
            String.format("/app/%s/+/thing/property/set_reply", userId)
        subscribeTopic(deviceSetPropertyCloudTopic)
        // %d with 1 and then 2 yields /app/42/1/biz/data/response and /app/42/2/biz/data/response
        // for user 42.
        val deviceInvokeCloudResponseTopic =
            String.format(
                "/app/%s/%d/biz/data/response",
                userId,
                1
            )
        subscribeTopic(deviceInvokeCloudResponseTopic)
        val deviceInvokeCloudTopicResponseSet = String.format(
            "/app/%s/%d/biz/data/response",
            userId,
            2
        )
        subscribeTopic(deviceInvokeCloudTopicResponseSet)

        // Three topics per serial; a null list subscribes only the four user topics.
        snList?.forEach { sn ->
            val deviceSubStatusTopic = String.format("/app/device/status/%s", sn)
            subscribeTopic(deviceSubStatusTopic)
            val deviceSubPropertyTopic = String.format("/app/device/property/%s", sn)
            subscribeTopic(deviceSubPropertyTopic)
            val deviceProgressTopic = String.format("/app/device/progress/%s", sn)
            subscribeTopic(deviceProgressTopic)
        }
    }

    fun subscribeTopic(topic: String) {
        // Recorded as not yet subscribed (false) until the ack, so a publish before it asks again for none
        subscribedTopics.putIfAbsent(topic, false)
        // Because putIfAbsent keeps an existing status, a repeat call asks MqttHelper again
        // without resetting an entry already set to true.
        MqttHelper.getInstance().addSubscribeTopic(topic, subscribeListener)
    }

    fun getSubscribeCallback(): TopicCallback = subscribeListener

    //取消订阅设备的status、property、progress Topic
    @JvmOverloads
    fun unsubscribeDevice(sn: String? = null) {
        // Null and empty serials both return early.
        if (android.text.TextUtils.isEmpty(sn)) {
            return
        }
        val deviceSubStatusTopic = String.format("/app/device/status/%s", sn)
        val deviceSubPropertyTopic = String.format("/app/device/property/%s", sn)
        val deviceProgressTopic = String.format("/app/device/progress/%s", sn)

        unsubscribeTopic(deviceSubStatusTopic)
        unsubscribeTopic(deviceSubPropertyTopic)
        unsubscribeTopic(deviceProgressTopic)

        // Dropping the keys makes areTopicsSubscribed treat these topics as missing, so it
        // subscribes them again if this serial is checked later.
        subscribedTopics.remove(deviceSubStatusTopic)
        subscribedTopics.remove(deviceSubPropertyTopic)
        subscribedTopics.remove(deviceProgressTopic)
    }
    /**
     * A null topic is ignored, and the map is left untouched, unlike in unsubscribeDevice.
     */
    fun unsubscribeNullableTopic(topic: String?) {
        topic?.let { unsubscribeTopic(it) }
    }

    //校验是否topic都订阅成功了，两次校验间隔小于checkTimeDuration时跳过（overTimeCheck为true时除外）
    private fun checkSubscribeAllTopics(userId: Long, snList: List<String>?, overTimeCheck: Boolean = false) {
        val now = System.currentTimeMillis()
        // Example: with the last check at 100000 ms and now at 120000 ms, 20000 is below 30000, so
        // the check is skipped unless overTimeCheck is true.
        if (now - checkTimes < checkTimeDuration && !overTimeCheck) {
            XlogLogger.errorTagged(TAG, "checkIfSubscribeAllTopics overTimeCheck: $overTimeCheck")
            return
        }
        // Stamped before the work starts, so even a slow pass holds off the next one for 30
        // seconds.
        checkTimes = now
        // 1. 遍历subscribedTopics 做重新订阅
        resubscribeFailedTopics()
        // 2. 遍历取消订阅的topic
        if (!overTimeCheck) {
            // Pruning against a single serial here would unsubscribe every other device's topics.
            unsubscribeUnlinkedTopics(snList)
        }
        // 3. 遍历订阅的topic
        snList?.forEach { sn ->
            areTopicsSubscribed(sn, userId)
        }
    }

    //检查订阅失败的TOPIC尝试重新订阅
    private fun resubscribeFailedTopics() {
        // Iterating a ConcurrentHashMap while subscribeTopic writes to it does not throw, and
        // putIfAbsent on an existing key leaves it unchanged.
        for (entry in subscribedTopics) {
            val status = entry.value
            if (!status) {
                XlogLogger.debugTagged(
                    TAG,
                    "subscribedTopics status 订阅失败Topic = ${entry.key}"
                )
                subscribeTopic(entry.key)
            }
        }
    }

    //取消订阅未关联到设备的TOPIC（用户级topic除外）
    private fun unsubscribeUnlinkedTopics(snList: List<String>?) {
        // Works on a copy of the keys, so removing from this list does not change the map.
        var unlinkTopics = CopyOnWriteArrayList<String>().apply {
            addAll(subscribedTopics.keys)
        }
        // User topics are protected only for an id above 0; with 0 or -1 they stay in the list and
        // are unsubscribed unless they contain a serial.
        val userId = MqttClientManager.getInstance().userId
        if (userId > 0) {
            unlinkTopics.remove(
                String.format(
                    "/app/%s/+/thing/property/get_reply",
                    userId
                )
            )
            unlinkTopics.remove(
                String.format(
                    "/app/%s/+/thing/property/set_reply",
                    userId
                )
            )
            unlinkTopics.remove(
                String.format(
                    "/app/%s/%d/biz/data/response",
                    userId,
                    1
                )
            )
            unlinkTopics.remove(
                String.format(
                    "/app/%s/%d/biz/data/response",
                    userId,
                    2
                )
            )
            unlinkTopics.remove(
                String.format(
                    "/app/%s/%s/biz/data/response",
                    userId,
                    1
                )
            )
        }
        snList?.forEach { sn ->
            unlinkTopics.forEach { topic ->
                if (sn != null) {
                    // Matching is by substring, so serial AB1 also keeps the topics of AB12. The
                    // copy-on-write list lets removal happen while it is being iterated.
                    if (topic.contains(sn)) {
                        unlinkTopics.remove(topic)
                    }
                }
            }
        }

        //取消订阅剩下的未关联topic

        unlinkTopics.forEach { topic ->
            XlogLogger.debugTagged(
                TAG,
                "checkUnlinkedTopics unlinked = $topic"
            )
            // The map entry is removed as well, so a later check subscribes the topic again.
            unsubscribeTopic(topic)
            // Any topic of a serial missing from snList ends here, user topics included when the
            // id is not above 0.
            subscribedTopics.remove(topic)
        }
    }

    private fun unsubscribeTopic(topic: String) {
        MqttHelper.getInstance().unsubscribeTopic(topic)
    }

    fun clearSubscribedTopics() {
        subscribedTopics.clear()
    }

    /**
     * 检查设备Topic是否已经完成了订阅：查询本地已经订阅上的topic，
     * 缓存中没有的就认为是没有订阅上，重新订阅。
     */
    @JvmOverloads
    fun areTopicsSubscribed(sn: String?, byUserId: Long = 0): Boolean {
        // Stays true only if every expected key is present. A key stored with false still counts
        // as present, because status values are not read here.
        var topicsSubscribed = true

        var userIdToUse = byUserId
        // 如果 userId 为0，则使用全局用户ID
        if (userIdToUse == 0L) {
            userIdToUse = MqttClientManager.getInstance().userId
        }
        // A -1 from the client manager fails this test, so in that case only the serial topics are
        // checked.
        if (userIdToUse > 0) {
            val deviceInvokeCloudTopic =
                String.format("/app/%s/+/thing/property/get_reply", userIdToUse)
            val deviceSetPropertyCloudTopic =
                String.format("/app/%s/+/thing/property/set_reply", userIdToUse)
            val deviceInvokeCloudResponseTopic =
                String.format(
                    "/app/%s/%d/biz/data/response",
                    userIdToUse,
                    1
                )
            val deviceInvokeCloudTopicResponseSet = String.format(
                "/app/%s/%d/biz/data/response",
                userIdToUse,
                2
            )

            if (!subscribedTopics.containsKey(deviceInvokeCloudTopic)) {
                topicsSubscribed = false
                // 重新订阅
                subscribeTopic(deviceInvokeCloudTopic)
            }
            if (!subscribedTopics.containsKey(deviceSetPropertyCloudTopic)) {
                topicsSubscribed = false
                // 重新订阅
                subscribeTopic(deviceSetPropertyCloudTopic)
            }
            if (!subscribedTopics.containsKey(deviceInvokeCloudResponseTopic)) {
                topicsSubscribed = false
                // 重新订阅
                subscribeTopic(deviceInvokeCloudResponseTopic)
            }

            if (!subscribedTopics.containsKey(deviceInvokeCloudTopicResponseSet)) {
                topicsSubscribed = false
                // 重新订阅
                subscribeTopic(deviceInvokeCloudTopicResponseSet)
            }
        }

        if (sn != null) {
            val deviceSubStatusTopic = String.format("/app/device/status/%s", sn)
            val deviceSubPropertyTopic = String.format("/app/device/property/%s", sn)
            val deviceProgressTopic = String.format("/app/device/progress/%s", sn)
            if (!subscribedTopics.containsKey(deviceSubStatusTopic)) {
                topicsSubscribed = false
                // 重新订阅
                subscribeTopic(deviceSubStatusTopic)
            }
            if (!subscribedTopics.containsKey(deviceSubPropertyTopic)) {
                topicsSubscribed = false
                // 重新订阅
                subscribeTopic(deviceSubPropertyTopic)
            }
            if (!subscribedTopics.containsKey(deviceProgressTopic)) {
                topicsSubscribed = false
                // 重新订阅
                subscribeTopic(deviceProgressTopic)
            }
        }
        // Every missing topic has already been subscribed again by the time false is returned.
        return topicsSubscribed
    }


    /**
     * 检查升级Topic是否订阅成功，没有订阅成功就重新订阅
     */
    fun checkProgressSubscription(sn: String?) {
        if (sn != null) {
            val deviceProgressTopic = String.format("/app/device/progress/%s", sn)
            XlogLogger.debugTagged(TAG, "checkProgressTopic 校验升级TOPIC订阅状态！")
            //如果缓存订阅的Topic没有找到 就尝试取订阅
            if (subscribedTopics.containsKey(deviceProgressTopic)) {
                val status = subscribedTopics[deviceProgressTopic]
                // Unlike areTopicsSubscribed, a key that is present but false also triggers a new
                // subscribe.
                if (status == null || status == false) {
                    subscribeTopic(deviceProgressTopic)
                }
            } else {
                // 重新订阅
                subscribeTopic(deviceProgressTopic)
            }

        }
    }

    //订阅升级进度Topic
    fun subscribeProgressTopic(sn: String?) {
        if (sn != null) {
            val deviceProgressTopic = String.format("/app/device/progress/%s", sn)
            subscribeTopic(deviceProgressTopic)
        }
    }

    //属性Topic未订阅成功时，按topic末尾的sn请求设备数据
    fun subscribePropertyTopic(deviceSubPropertyTopic: String) {
        // Only topics that begin with /app/device/property are handled.
        if (!deviceSubPropertyTopic.startsWith(propertyTopicTag)) {
            return
        }
        if (subscribedTopics.containsKey(deviceSubPropertyTopic)) {
            val subStatus = subscribedTopics[deviceSubPropertyTopic]
            XlogLogger.debugTagged(TAG, "subStatus:$subStatus")
            if (subStatus == true) {
                return
            }
        }
        // The serial is taken as the last segment: /app/device/property/AB1 splits into "", app,
        // device, property and AB1, giving AB1.
        val parts = deviceSubPropertyTopic.split("/")
        if (ListUtils.isNullOrEmpty(parts)) {
            return
        }
        val sn = parts[parts.size - 1]
        // Reached when the status is false or the key is absent; it requests the device's data and
        // does not subscribe.
        MqttPublisher.getInstance().getDeviceDataBytes(sn)

    }

    fun setSubscribedTopics(subscribedTopics: ConcurrentHashMap<String, Boolean>) {
        // Replaces the map object itself, so a reference obtained earlier from
        // getSubscribedTopicMap no longer sees later changes.
        this.subscribedTopics = subscribedTopics
    }

    /**
     * Returns the live map, not a copy, typed as read-only.
     */
    fun getSubscribedTopics(): Map<String, Boolean> {
        return subscribedTopics
    }

    fun getSubscribedTopicMap(): ConcurrentHashMap<String, Boolean> = subscribedTopics

    /**
     * Serial prefix checks; an empty serial returns false.
     */
    fun isHj3Device(sn: String): Boolean {
        return !android.text.TextUtils.isEmpty(sn) && sn.startsWith("HJ3")
    }

    fun isHd3Device(sn: String): Boolean {
        return !android.text.TextUtils.isEmpty(sn) && sn.startsWith("HD3")
    }

    fun isHw5Device(sn: String): Boolean {
        return !android.text.TextUtils.isEmpty(sn) && (sn.startsWith("HW51") || sn.startsWith(
            "HW52"
        ))
    }
}
