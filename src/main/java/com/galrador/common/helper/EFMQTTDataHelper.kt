/*
 * Keeps the latest full MQTT message for each device serial as JSON text and merges later property
 * pushes into it. A topic ending in get_reply replaces the cache entry on the caller's thread. A
 * topic starting with /app/device/property is merged on a Default-dispatcher coroutine kept in
 * job, and the caller blocks until any earlier job finishes. Both parse methods are synchronized
 * on the object. M10 and SP10 serials get a nested structure merge, while other serials have their
 * top-level keys overwritten. getCachedJson returns the current text.
 */
package com.galrador.common.helper

import com.galrador.common.bean.core.mqtt.MqttMessageBean
import com.galrador.common.utils.JsonUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.util.XlogLogger

object EFMQTTDataHelper {

    private val TAG = EFMQTTDataHelper::class.java.simpleName

    private const val showLog: Boolean = true

    private lateinit var job: Job

    private const val fullTopicTag = "get_reply"

    private const val propertyTopicTag = "/app/device/property"

    private var fullDataMap = mutableMapOf<String, Any>()

    /**
     * The key is the device serial and the value is the whole message, serialized again from
     * MqttMessageBean.
     */
    private val jsonCache = ConcurrentHashMap<String, String>()

    fun parseMQTTData(topic: String, json: String) {
        if (topic.endsWith(fullTopicTag)) {
            try {
                // A reply that fails to parse is logged and dropped, so the previous cache entry
                // for that serial stays in place.
                parseFullData(json)
            } catch (e: Exception) {
                XlogLogger.errorTagged(TAG, "parseMQTTData error: ${e.message}")
            }
        } else if (topic.startsWith(propertyTopicTag)) {
            val list = topic.split("/")
            // For example, "/app/device/property/ABC123" gives "ABC123". A topic ending in "/"
            // gives an empty serial.
            val sn = list[list.size - 1] // 列表最后一项

            // While a parse job is still running, a new property push waits for it, so pushes are
            // merged one at a time in arrival order.
            if (::job.isInitialized && !job.isCompleted) {
                log("数据解析中，wait!")
                runBlocking { job.join() }
            }

            // job is replaced on every push, so only the most recent coroutine can be joined or
            // cancelled.
            job = CoroutineScope(Dispatchers.Default).launch {
                parsePropertyData(sn, json)
            }
        }
    }

    private fun log(message: String) {
        if (showLog) XlogLogger.verboseTagged(TAG, message)
    }

    /**
     *  parse full json data
     *  1.save full data into map
     */
    @Synchronized
    private fun parseFullData(json: String) {
        val bean = JsonUtils.getInstance().fromJson(json, MqttMessageBean::class.java)
        log("parseFullData = $bean")
        // A message without a serial is not cached.
        val sn = bean.data.sn ?: return
        //删除旧缓存
        if (jsonCache.containsKey(sn)) {
            log("map remove")
            jsonCache.remove(sn)
        }
        val resultJson = JsonUtils.getInstance().toJson(bean)
        jsonCache[sn] = resultJson
    }

    @Synchronized
    private fun parsePropertyData(sn: String, json: String) {
        log("parsePropertyData")
        // If params is missing or is not an object, this is null and the merge below ends without
        // changing the cache.
        val propertyData = try {
            JSONObject(json).getJSONObject("params")
        } catch (e: Exception) {
            null
        }
        // A push for a serial with no earlier full reply is dropped, so a full reply must arrive
        // first.
        if (!jsonCache.containsKey(sn) || propertyData == null) {
            cancelJob()
            return
        }
        val fullJson = jsonCache[sn]
        if (fullJson.isNullOrEmpty()) {
            cancelJob()
            return
        }
        // The cached text is turned back into a bean, and its quotaMap is converted to a mutable
        // map through JSON.
        val bean = JsonUtils.getInstance().fromJson(fullJson, MqttMessageBean::class.java)
        val dataJson = JsonUtils.getInstance().toJson(bean.data.quotaMap)
        if (dataJson.isNullOrEmpty()) {
            cancelJob()
            return
        }
        //原始数据
        val fullDataMap = JsonUtils.getInstance().jsonToMap(dataJson) ?: let {
            cancelJob()
            return
        }
        EFMQTTDataHelper.fullDataMap = fullDataMap
        val propertyDataMap = JsonUtils.getInstance().jsonToMap(propertyData.toString())
        log("propertyDataMap = $propertyDataMap")
        //m10,sp10 通过结构包属性去解析后续的推送数据
        if (isM10OrSp10(sn)) {
            parseStructure(sn, bean!!, fullDataMap, propertyDataMap!!)
            cancelJob()
            return
        }
        //替换
        for ((key, value) in propertyDataMap!!) {
            log("key:$key.....value:$value")
            fullDataMap[key] = value
        }

        log("data final = $fullDataMap")
        bean.data.quotaMap = fullDataMap
        val resultJson = JsonUtils.getInstance().toJson(bean)
        jsonCache[sn] = resultJson
        // Every exit path calls cancelJob, which cancels job, the coroutine this method runs in.
        cancelJob()
    }

    private fun parseStructure(
        sn: String,
        messageBean: MqttMessageBean,
        fullDataMap: MutableMap<String, Any>,
        propertyDataMap: Map<String, Any>
    ) {
        log("parseStructure")
        // parseLastJsonObject returns the same map it receives, so each key is applied in place to
        // fullDataMap in turn.
        var lastFullDataMap = fullDataMap
        var structureMap = fullDataMap
        for ((key, value) in propertyDataMap) {
            lastFullDataMap = parseLastJsonObject(key, structureMap, value)
            structureMap = lastFullDataMap
        }
        log("structure data final = $lastFullDataMap")
        messageBean.data.quotaMap = lastFullDataMap
        val resultBeanJson = JsonUtils.getInstance().toJson(messageBean)
        jsonCache[sn] = resultBeanJson
    }

    fun isValidJson(json: String?): Boolean {
        // Null or empty input returns false. Only text that JSONObject accepts passes, so a JSON
        // array also returns false.
        if (json.isNullOrEmpty())
            return false
        return try {
            JSONObject(json)
            true
        } catch (e: Exception) {
            //  如果解析失败，则不是一个合法的JSON
            false
        }
    }

    private fun isM10OrSp10(sn: String): Boolean {
        return isM10(sn) || isSp10(sn)
    }

    fun isM10(sn: String): Boolean {
        return sn.startsWith("M10")
    }

    fun isSp10(sn: String): Boolean {
        return sn.startsWith("SP10")
    }


    /**
     * This merges value into the entry at key. If value is a JSON object and key already exists,
     * the stored entry is parsed as a map, each nested entry is merged recursively, and the result
     * is written back as JSON text. Otherwise value is stored as its toString text. For example,
     * with key cfg, stored text {"x":1,"y":2} and value {"y":5}, x is kept, y is replaced, and cfg
     * becomes the re-serialized JSON.
     */
    fun parseLastJsonObject(
        key: String,
        structurePropertyMap: MutableMap<String, Any>,
        value: Any
    ): MutableMap<String, Any> {

        log("parseLastJsonObject key = $key.......value = $value, ...... fullMap = $structurePropertyMap")
        //如果value不是json对象就是值类型，不能仅仅判断value是否是合法的json对象,key对应的结构包属性也不能为空
        if (isValidJson(value.toString()) && structurePropertyMap[key]!= null){
            val valueMap = JsonUtils.getInstance().jsonToMap(value.toString())!!
            valueMap.forEach { entry ->
                val nextKey = entry.key
                // The stored entry is read again on each pass, so it already includes the nested
                // entries merged earlier in this loop.
                val nextStructureValue = structurePropertyMap[key].toString()
                val nextValue = entry.value
                val nextValueMap = JsonUtils.getInstance().jsonToMap(nextStructureValue)
                val lastResult = parseLastJsonObject(nextKey, nextValueMap, nextValue)
                structurePropertyMap[key] = JsonUtils.getInstance().toJson(lastResult)
            }
        }else {
            structurePropertyMap[key] = value.toString()
        }
        return structurePropertyMap
    }

    fun getCachedJson(sn: String?): String {
        // 根据SN获取缓存的JSON字符串
        return jsonCache[sn].orEmpty()
    }

    fun cancelJob() {
        // Before the first property push there is no job to cancel.
        if (!::job.isInitialized) {
            log("cancelJob job not initialized")
            return
        }
        job.cancel()
    }
}
