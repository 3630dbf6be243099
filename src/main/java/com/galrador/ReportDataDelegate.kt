/*
 * Sends analytics events to Firebase Analytics and switches Firebase Performance collection on or
 * off, through one lazily created instance reached via instance. reportEvent logs an event only
 * when the privacy-policy key exists in MmkvStore or the channel is a monitor app; otherwise the
 * event is dropped without notice.
 */
package com.galrador

import android.os.Bundle
import app.config.AppChannelHelper
import app.util.MmkvStore
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

/**
 * ReportData 委托
 *
 */
class ReportDataDelegate private constructor() {

    companion object {

        private const val TAG = "ReportData"

        /**
         * 线程安全的懒加载单例
         */
        val instance : ReportDataDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            ReportDataDelegate()
        }

    }

    fun noop() {
        // no-op
    }

    fun disablePerformanceCollection() {
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false)
    }

    fun enablePerformanceCollection() {
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true)
    }
    fun reportEvent(eventId: String, data: Map<String, Any>) {
        // This gate is checked on every call, so events sent before the key is stored are lost
        // rather than queued.
        if (MmkvStore.getInstance().hasKey("PRIVACY_POLICY") || AppChannelHelper.isMonitorApp()) {
            val bundle = Bundle()
            for ((key, value) in data) {
                if (value != null) {
                    // Every value is sent as its toString text, so an Int 5 is logged as the
                    // string "5", not as a number.
                    bundle.putString(key, value.toString())
                } else {
                    bundle.putString(key, "")
                }
            }
            Firebase.analytics.logEvent(eventId, bundle)
        }
    }

}
