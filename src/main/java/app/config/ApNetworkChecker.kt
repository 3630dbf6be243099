/*
 * Answers whether the device can actually reach the internet. isRealAvailable returns true at once
 * when a network is connected. Otherwise it reuses a result less than three seconds old, or runs
 * checkInternetReachable on a one-off worker thread and waits at most 150 ms. Only a check that
 * completes updates lastResult and lastCheckTime, which are shared and unsynchronised.
 */
package app.config

import android.annotation.SuppressLint
import com.blankj.utilcode.util.NetworkUtils
import app.util.XlogLogger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object ApNetworkChecker {

    private const val LOG_TAG = "ApNetworkUtils"

    /**
     * 缓存上次结果，时间<=3s立刻返回
     */
    private var lastCheckTime: Long = 0L
    /**
     * The window is inclusive: a result stored at 10000 ms is reused by a call at 13000 ms, but a
     * call at 13001 ms checks again.
     */
    private const val CACHE_VALID_TIME_MS = 3 * 1000
    private var lastResult: Boolean = false

    private const val NET_TIMEOUT_MS = 150L

    /** The address pinged to tell whether the internet is reached (a setting: tests point it at this machine). */
    @JvmField
    @Volatile
    var pingHost: String = "8.8.8.8"

    /**
     * 检查网络是否可达
     */
    private fun checkInternetReachable(): Boolean {
        // The ping to pingHost runs only when isAvailable returns false.
        return NetworkUtils.isAvailable() || NetworkUtils.isAvailableByPing(pingHost)
    }
    /**
     * 检查是否有真正的网络能力
     */
    @SuppressLint("MissingPermission")
    fun isRealAvailable(): Boolean {
        if (NetworkUtils.isConnected()) {
            return true
        }
        // 优化1: 3s 返回上次结果
        val nowTime = System.currentTimeMillis()
        // lastCheckTime starts at 0, so the first call always runs a fresh check.
        if (nowTime - lastCheckTime <= CACHE_VALID_TIME_MS) {
            XlogLogger.debugTagged(LOG_TAG, "isRealAvailable: cacheResult = $lastResult")
            return lastResult
        }
        // 优化2：异步获取结果，通过Future 获取子线程结果，150ms超时
        try {
            val executor = Executors.newSingleThreadExecutor()
            val future: Future<Boolean> =
                executor.submit(Callable<Boolean> { checkInternetReachable() })
            // After shutdown the submitted check still runs to its end, then the thread stops;
            // after a timeout its result is dropped.
            executor.shutdown()
            val result: Boolean = future.get(NET_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            lastResult = result
            lastCheckTime = System.currentTimeMillis()
            val spendTime = lastCheckTime - nowTime
            XlogLogger.debugTagged(LOG_TAG, "isRealAvailable: result = $result spendTime = $spendTime")
            return result
        } catch (e: TimeoutException) {
            XlogLogger.debugTagged(LOG_TAG, "isRealAvailable: TimeoutException = e: $e")
            return false
        } catch (e: ExecutionException) {
            XlogLogger.debugTagged(LOG_TAG, "isRealAvailable: ExecutionException = e: $e")
            return false
        } catch (e: InterruptedException) {
            XlogLogger.debugTagged(LOG_TAG, "isRealAvailable: InterruptedException = e: $e")
            return false
        }
    }

}
