/*
 * Keeps a log of connection events as one JSON array stored in MMKV under a single key.
 * recordEvent wraps a key and payload in a ConnectEventBean and hands it to saveConnectEventBean.
 * That method reads the whole array, appends the bean and writes the array back, while
 * getConnectEventBeans reads it for callers. When Gson yields null for the stored string, both use
 * an empty list instead.
 */
package app.config

import com.google.gson.Gson
import event.ConnectEventBean
import event.EventPayload
import app.util.MmkvStore
import app.util.XlogLogger

/**
 * 连接相关事件存储、获取
 */
object BleConnectEventStore {

    private const val LOG_TAG = "BleKeyEventUtils"

    /**
     * 保存存在本地的key
     */
    private const val KEY_CONNECT_EVENT_BEAN = "MMKV_CONNECT_EVENT_BEAN"


    fun getConnectEventBeans(): MutableList<ConnectEventBean> {
        val result = MmkvStore.getInstance().getString(KEY_CONNECT_EVENT_BEAN)
        var connectEventBeanList = Gson().fromJson<MutableList<ConnectEventBean>>(result, ConnectEventListTokenForGet().type)
        if (connectEventBeanList == null) {
            connectEventBeanList = ArrayList()
        }
        XlogLogger.debugTagged(LOG_TAG, "getConnectEventBeanList: connectEventBeanList = $connectEventBeanList")
        return connectEventBeanList
    }

    fun recordEvent(key: String, eventBean: EventPayload) {
        saveConnectEventBean(ConnectEventBean(key, eventBean))
    }

    /**
     * Entries are never removed or capped, so each save rewrites an array that is one element
     * longer; the Boolean is putValue's result.
     */
    fun saveConnectEventBean(connectEventBean: ConnectEventBean): Boolean {
        XlogLogger.debugTagged(LOG_TAG, "saveConnectEventBean: start")
        val result = MmkvStore.getInstance().getString(KEY_CONNECT_EVENT_BEAN)
        var connectEventBeanList = Gson().fromJson<MutableList<ConnectEventBean>>(result, ConnectEventListTokenForSave().type)
        if (connectEventBeanList == null) {
            connectEventBeanList = ArrayList()
        }
        connectEventBeanList.add(connectEventBean)
        XlogLogger.debugTagged(LOG_TAG, "saveConnectEventBean: connectEventBeanList = $connectEventBeanList")
        val resultStr = Gson().toJson(connectEventBeanList)
        XlogLogger.debugTagged(LOG_TAG, "saveConnectEventBean: resultStr = $resultStr")
        return MmkvStore.getInstance().putValue(KEY_CONNECT_EVENT_BEAN, resultStr)
    }

}
