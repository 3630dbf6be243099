/*
 * Acts as the single app-facing Bluetooth entry point. It initialises the shared base manager
 * once, installs a multi-device task controller, and routes connect, command and listener calls to
 * a per-device manager that it looks up by MAC in that controller. Connection problems are
 * reported through the callback's onConnectFail with a numeric code rather than thrown. When
 * connect runs the factory lambda, the controller builds the per-device manager from the device
 * and protocol; later calls find that manager by MAC and cast it to BleDeviceManager. Most methods
 * read the controller that init installs, so they depend on init having run.
 */
package com.galrador.bluetooth.protocol

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.util.Log
import androidx.annotation.IntRange
import bleapi.BleManagerApi
import bluetooth.callback.BleCallback
import app.ble.packet.Packet
import app.ble.callback.BleCommand
import app.ble.callback.BaseProtocol as BleProtocol
import com.galrador.bluetooth.base.MultiBleManager
import com.galrador.bluetooth.base.bluetooth.BleScanner
import com.galrador.bluetooth.base.utils.BleErrorMessages
import com.galrador.bluetooth.base.utils.BleLogger
import com.galrador.bluetooth.protocol.control.BleDeviceManager
import com.galrador.bluetooth.protocol.control.MultiBleTaskController

/**
 * 本类负责EF蓝牙的初始化操作
 */
object ProtocolBleManager : MultiBleManager(), BleManagerApi {

    /**
     * Most log calls use this tag, while the listener methods pass the same text as a literal.
     */
    private const val TAG = "EFBleManager"

    /**
     * 蓝牙初始化
     */
    override fun init(app: Application) {
        // A second call with the same Application only logs and returns, so its task controller
        // stays in place.
        if (getApplication() === app) {
            BleLogger.info(TAG, "EFBluetooth只能初始化一次")
            return
        }
        // The controller is created after super.init, so it gets the app and the taskConfig that
        // getBleConfig() returns at that point.
        super.init(app)
        setTaskController(MultiBleTaskController(app, getBleConfig().taskConfig))
    }

    /**
     * This reports whatever BleScanner.isNeedRestartBluetooth() returns; it is not the
     * isBluetoothEnabled check that connectByMac uses.
     */
    override fun isEnabled(): Boolean = BleScanner.isNeedRestartBluetooth()

    /**
     * 释放 EFBluetooth
     */
    override fun release() {
        // Release is handed entirely to the base manager's releaseAll.
        releaseAll()
    }

    /**
     * 使用BleProtocol创建BleManager
     */
    override fun connectByMac(
        mac: String?, protocol: BleProtocol<*, *>?, bleConnectCallback: BleCallback?,
        @IntRange(from = -1, to = 10) retryCount: Int,
        @IntRange(from = -1, to = 60000) timeout: Long,
        autoConnect: Boolean
    ) {
        // Checks run in a fixed order: adapter state (-100), then empty MAC (-1001), then missing
        // protocol (also -1001). For example, an empty MAC with a null protocol fails once, on the
        // MAC check, and the protocol error is never logged.
        if (!isBluetoothEnabled()) {
            BleLogger.error("Bluetooth not enable!")
            bleConnectCallback?.let {
                bleConnectCallback.onConnectFail(
                    null, -100,
                    BleErrorMessages.getErrorMessage(-100)
                )
            }
            return
        }
        if (mac.isNullOrEmpty()) {
            bleConnectCallback?.onConnectFail(
                null, -1001, BleErrorMessages.getErrorMessage(
                    -1001
                )
            )
            return
        }
        if (null == protocol) {
            BleLogger.error("connectWithProtocol: protocol == null")
            bleConnectCallback?.onConnectFail(
                null, -1001,
                BleErrorMessages.getErrorMessage(-1001)
            )
            return
        }
        BleLogger.info(TAG, "connectWithProtocol: mac = $mac")
        // getRemoteDevice is reached only through the nullable adapter, so a null device here
        // means no adapter and is reported with code -1.
        val bluetoothDevice: BluetoothDevice? = getBluetoothAdapter()?.getRemoteDevice(mac)
        if (bluetoothDevice != null) {
            // The lambda is handed to connect, not run here; it builds the per-device manager
            // through the controller. The cast assumes the controller set in init. Per the
            // annotations, retryCount spans -1..10 and timeout spans -1..60000.
            connect(
                bluetoothDevice, {
                    (getTaskController() as MultiBleTaskController).buildBleManager(bluetoothDevice, protocol)
                }, bleConnectCallback, retryCount, timeout, autoConnect
            )
        } else {
            bleConnectCallback?.onConnectFail(
                null, -1,
                "bluetoothDevice 为空"
            )
        }
    }

    /**
     * Works like connectByMac for a device already in hand, but it skips the Bluetooth-enabled and
     * protocol checks (protocol is non-null) and fails only on a null device, with -1001.
     */
    override fun connectDevice(
        bluetoothDevice: BluetoothDevice?, protocol: BleProtocol<*, *>,
        bleConnectCallback: BleCallback?,
        @IntRange(from = -1, to = 10) retryCount: Int,
        @IntRange(from = -1, to = 60000) timeout: Long,
        autoConnect: Boolean
    ) {
        if (null == bluetoothDevice) {
            bleConnectCallback?.onConnectFail(null, -1001, "bluetoothDevice == null")
            return
        }
        BleLogger.debug(TAG, "connectWithProtocol: ${bluetoothDevice.address}")
        connect(bluetoothDevice, {
            (getTaskController() as MultiBleTaskController).buildBleManager(bluetoothDevice, protocol)
        }, bleConnectCallback, retryCount, timeout, autoConnect)
    }

    /**
     * 根据Mac地址返回BleProtocol
     * @param mac Mac地址
     */
    override fun getDeviceProtocolByMac(mac: String?): BleProtocol<*, *>? {
        // Returns null when the controller holds no manager for this MAC; otherwise it returns
        // that manager's protocol property.
        return (getTaskController().getBleManagerByMac(mac) as BleDeviceManager?)?.protocol
    }

    /**
     * 根据BluetoothDevice返回BleProtocol
     * @param bluetoothDevice BluetoothDevice
     */
    override fun getDeviceProtocol(bluetoothDevice: BluetoothDevice): BleProtocol<*, *>? {
        BleLogger.debug(TAG, "getDeviceProtocol: ${bluetoothDevice.address}")
        // Delegates by address, so the result always matches getDeviceProtocolByMac for the same
        // MAC.
        return getDeviceProtocolByMac(bluetoothDevice.address)
    }

    /**
     * 获取已连接的BleManager的数量
     */
    override fun getBleManagerCount(): Int {
        // Each call first drops the managers that are no longer connected, then counts the rest.
        getTaskController().refreshConnectedDevice()
        return getTaskController().getBleManagers().size
    }

    /**
     * 获取全局BleManager
     */
    @Deprecated("不需要使用")
    override val mBleManager: BleManagerApi
        get() = this

    /**
     * 发送命令
     * @param mac Mac地址
     * @param task 要执行的任务
     */
    override fun sendTask(mac: String?, task: BleCommand<out Packet>?) {
        // A null task is dropped with no listener call, while a MAC with no manager triggers
        // onFail(1003, null) on the task's listener.
        BleLogger.debug(TAG, "sendTask mac: $mac task: $task")
        if (task == null) {
            return
        }
        // A zero or negative timeout only logs the caller's stack through a fresh Throwable; the
        // task is still queued. For example, timeout 0 logs and then reaches addTask.
        if (task.getTimeout() <= 0) {
            BleLogger.info(
                TAG, "sendTask mac: $mac task: ${task.getTimeout()}" +
                        ", stack: ${Log.getStackTraceString(Throwable())}"
            )
        }
        val manager = getTaskController().getBleManagerByMac(mac) as BleDeviceManager?
        if (manager != null) {
            manager.addTask(task)
        } else {
            task.getListener()?.onFail(1003, null)
        }
    }

    /**
     * 发送命令
     * @param bluetoothDevice BluetoothDevice
     * @param task 要执行的任务
     */
    override fun sendTaskToDevice(bluetoothDevice: BluetoothDevice?, task: BleCommand<out Packet>?) {
        // Unlike sendTask, this method only logs at debug when either argument is null; no
        // listener is told.
        if (bluetoothDevice == null || task == null) {
            BleLogger.debug(TAG, "sendTask: bluetoothDevice == $bluetoothDevice || task == $task")
            return
        }
        // The same timeout check runs again inside sendTask, so a non-positive timeout logs two
        // stack traces.
        if (task.getTimeout() <= 0) {
            BleLogger.info(
                TAG, "sendTask task: ${task.getTimeout()}" +
                        ", stack: ${Log.getStackTraceString(Throwable())}"
            )
        }
        sendTask(bluetoothDevice.address, task)
    }

    /**
     * 销毁BleManager，断开连接，并释放资源。
     * 该方法尽量不要主动去调用，除非你知道要做什么，不然不要去调用，建议调用disconnect
     * @deprecated 除非很明确知道需要什么，否则不要随便调用，建议调用disconnect
     */
    @Deprecated("除非很明确知道需要什么，否则不要随便调用，建议调用disconnect")
    override fun destroyBleManager(mac: String?): Boolean {
        // The result is false for a null or empty MAC, and true when no manager exists. A live
        // manager is disconnected, then destroyed, then removed, and the result is
        // removeBleManager's answer. A manager that is already destroyed yields false and stays
        // registered.
        var result = false
        if (mac.isNullOrEmpty()) {
            return result
        }
        val manager = getTaskController().getBleManagerByMac(mac) as BleDeviceManager?
        BleLogger.debug(TAG, "destroyBleManager mac: $mac , bleManager: $manager")
        if (manager == null) {
            result = true
        } else {
            if (!manager.isDestroyed()) {
                manager.disconnect()
                manager.destroy()
                result = getTaskController().removeBleManager(mac)
            }
        }
        return result
    }

    /**
     * 添加命令监听器
     * @param mac Mac地址
     * @param taskMultiListenerTag TaskMultiListener的标识tag
     * @param listener 监听器
     */
    override fun addTaskMultiListener(
        mac: String?,
        taskMultiListenerTag: String?,
        listener: BleCommand.BleCommandListener?
    ): Boolean {
        // The listener methods log under a literal that matches TAG's value.
        BleLogger.debug(
            "EFBleManager", "addTaskMultiListener mac: $mac " +
                    "taskMultiListenerTag = $taskMultiListenerTag listener: $listener"
        )
        // Needs a non-empty MAC, a non-empty tag and a listener. A missing argument or a missing
        // manager returns false; otherwise addListener's result is returned, and the tag groups
        // the listener inside the manager.
        if (!mac.isNullOrEmpty() && !taskMultiListenerTag.isNullOrEmpty() && listener != null) {
            return (getTaskController().getBleManagerByMac(mac) as BleDeviceManager?)
                ?.addListener(taskMultiListenerTag, listener) ?: false
        }
        return false
    }

    /**
     * 移除指定命令监听器
     * @param mac Mac地址
     * @param taskMultiListenerTag TaskMultiListener的标识tag
     * @param listener 监听器
     */
    override fun removeTaskMultiListener(
        mac: String?,
        taskMultiListenerTag: String?,
        listener: BleCommand.BleCommandListener?
    ): Boolean? {
        BleLogger.debug(
            "EFBleManager", "removeTaskMultiListener mac: $mac " +
                    "taskMultiListenerTag = $taskMultiListenerTag listener: $listener"
        )
        // Returns false when an argument or the manager is missing; otherwise it returns whatever
        // removeListener reports for that tag and listener.
        return if (!mac.isNullOrEmpty() && !taskMultiListenerTag.isNullOrEmpty() && listener != null) {
            val manager = getTaskController().getBleManagerByMac(mac) as BleDeviceManager?
            if (manager != null) manager.removeListener(taskMultiListenerTag, listener) else false
        } else false
    }

    /**
     * 清空所有命令监听器
     * @param mac Mac地址
     */
    override fun clearTaskMultiListener(mac: String?) {
        // The MAC is not checked first; when no manager is found, the safe call makes this a
        // no-op.
        BleLogger.debug("EFBleManager", "clearTaskMultiListener mac: $mac")
        (getTaskController().getBleManagerByMac(mac) as BleDeviceManager?)?.clearListeners()
    }

    /**
     * 通过TaskMultiListener的标识tag清空命令监听器
     * @param mac Mac地址
     * @param taskMultiListenerTag TaskMultiListener的标识tag
     */
    override fun clearTagTaskMultiListener(mac: String?, taskMultiListenerTag: String?) {
        BleLogger.debug(
            "EFBleManager", "clearTagTaskMultiListener mac: $mac " +
                    "taskMultiListenerTag: $taskMultiListenerTag"
        )
        // Both the MAC and the tag must be non-empty. Only listeners under that tag are cleared,
        // whereas clearTaskMultiListener removes all of the device's listeners.
        if (!mac.isNullOrEmpty() && !taskMultiListenerTag.isNullOrEmpty()) {
            (getTaskController().getBleManagerByMac(mac) as BleDeviceManager?)
                ?.clearTagListeners(taskMultiListenerTag)
        }
    }
}
