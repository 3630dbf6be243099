/*
 * Runs callbacks on the Android main thread or on one of two background executors, all held in one
 * process-wide object. start() creates a single-thread executor, a three-thread pool and a
 * main-looper Handler, each only if it is missing, so repeated calls reuse them. stop() shuts both
 * pools down and clears all three fields. dispatch() between stop() and the next start() logs and
 * drops the callback, so callers must call start() first.
 */
package com.galrador.bluetooth.protocol.control

import android.os.Handler
import android.os.Looper
import com.galrador.bluetooth.base.utils.BleLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

object BluetoothDispatcher {

    private const val TAG = "BluetoothDispatch"

    /**
     * Used when callbacks must run one at a time in submission order.
     */
    private var mSingleThreadPool: ExecutorService? = null

    /**
     * Up to three callbacks may run at once here, so their order is not kept.
     */
    private var mFixedThreadPool: ExecutorService? = null

    private var mMainHandler: Handler? = null

    fun start() {
        BleLogger.debug(TAG, "start: ")
        if (mSingleThreadPool == null) {
            mSingleThreadPool = Executors.newSingleThreadExecutor()
        }
        if (mFixedThreadPool == null) {
            mFixedThreadPool = Executors.newFixedThreadPool(3)
        }
        if (mMainHandler == null) {
            mMainHandler = Handler(Looper.getMainLooper())
        }
    }

    fun stop() {
        BleLogger.debug(TAG, "stop: ")
        // shutdownNow interrupts running tasks and discards queued ones, so pending callbacks are
        // lost.
        mSingleThreadPool?.shutdownNow()
        mSingleThreadPool = null
        mFixedThreadPool?.shutdownNow()
        mFixedThreadPool = null
        mMainHandler = null
    }

    fun dispatch(runInMainThread: Boolean, resultCallbackKeepSequence: Boolean = false, callback: () -> Unit) {
        if (runInMainThread) {
            // Reads the field once so that a concurrent stop() cannot null it between the check
            // and the post.
            val mainHandler = mMainHandler
            if (mainHandler != null) {
                mainHandler.post { callback() }
            } else {
                BleLogger.info(TAG, "dispatch: mMainHandler null")
            }
        } else {
            // The single-thread pool runs callbacks in submission order
            if (resultCallbackKeepSequence) {
                val singleThreadPool = mSingleThreadPool
                if (singleThreadPool != null) {
                    try {
                        singleThreadPool.execute { callback() }
                    } catch (e: RejectedExecutionException) {
                        BleLogger.info(TAG, "dispatch: mSingleThreadPool shut down")
                    }
                } else {
                    BleLogger.info(TAG, "dispatch: mSingleThreadPool null")
                }
            } else {
                val fixedThreadPool = mFixedThreadPool
                if (fixedThreadPool != null) {
                    try {
                        fixedThreadPool.execute { callback() }
                    } catch (e: RejectedExecutionException) {
                        BleLogger.info(TAG, "dispatch: mFixedThreadPool shut down")
                    }
                } else {
                    BleLogger.info(TAG, "dispatch: mFixedThreadPool null")
                }
            }
        }
    }

    interface Callback {
        fun run()
    }
}
