/*
 * Connecting runs in a fixed order: connectGatt, an MTU request, service discovery, then enabling
 * notifications through the CCCD. Only onLinkReady sets connected, so addTask refuses commands
 * before it, and a drop during setup counts as a failed attempt that may be retried. GATT
 * callbacks arrive on a binder thread, while timeouts and connect failures run on the main-looper
 * handler. For that reason one lock guards the queue, the current command and the pending pieces.
 * At most one command is in flight, and each way it can end starts the next queued one.
 */
package com.galrador.bluetooth.protocol.control

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import app.ble.callback.BaseProtocol as BleProtocol
import app.ble.callback.BleCommand
import app.ble.callback.BleResult
import app.ble.packet.Packet
import bluetooth.callback.BleCallback
import com.galrador.bluetooth.base.bluetooth.SingleBleManager
import com.galrador.bluetooth.base.utils.BleErrorMessages
import com.galrador.bluetooth.base.utils.BleLogger
import com.galrador.bluetooth.protocol.task.ResultType
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The GATT link to one device, spoken through its [protocol]: connects (with retries and a
 * timeout), finds the device's write and notify characteristics, and runs the commands queued
 * with [addTask] one at a time — each packet is turned into bytes by the protocol, written in
 * MTU-sized pieces, and (unless the packet expects no reply) matched to the next frame that
 * answers it, resent on timeout while tries are left. Frames the device sends on its own go to the
 * listeners added with [addListener].
 */
@SuppressLint("MissingPermission")
class BleDeviceManager(
    private val context: Application,
    var protocol: BleProtocol<*, *>?,
    bluetoothDevice: BluetoothDevice
) : SingleBleManager(bluetoothDevice) {

    private val TAG = "BleDeviceManager"

    /**
     * Connect and response timeouts fire here. GATT failures are posted here too, so connectFailed
     * and the drop callback run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards taskQueue, currentTask and pendingChunks. Listener callbacks and GATT write calls are
     * made outside it.
     */
    private val lock = Any()

    private var gatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * ATT MTU in bytes. It stays at 23, the BLE default, until onMtuChanged reports a granted
     * size, and write() sizes its pieces from it.
     */
    private var mtu = DEFAULT_MTU

    /**
     * Both flags are touched from the GATT callback thread and the main thread, hence volatile.
     */
    @Volatile
    private var connected = false
    @Volatile
    private var destroyed = false

    private var connectCallback: BleCallback? = null
    /**
     * Connect attempts left after the current one. A negative value never counts down, so retries
     * go on until one succeeds, disconnect() zeroes it or destroy() is called.
     */
    private var retriesLeft = 0
    private var connectTimeout = 0L
    private var autoConnect = false

    /**
     * FIFO of commands waiting their turn; currentTask is the one already sent.
     */
    private val taskQueue = ArrayDeque<BleCommand<out Packet>>()
    private var currentTask: BleCommand<out Packet>? = null
    /**
     * Pieces of the current command's bytes not yet written. write() refills it and finishTask
     * clears it.
     */
    private val pendingChunks = ArrayDeque<ByteArray>()
    /**
     * Frame listeners grouped by tag. Each unsolicited frame reaches every listener of every tag,
     * and addIfAbsent ignores a second add of the same listener under one tag.
     */
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<BleCommand.BleCommandListener>>()

    override val bleOperator: BleOperator = object : BleOperator {
        override fun disconnect() = this@BleDeviceManager.disconnect()
    }

    override fun isConnected(): Boolean = connected

    fun isDestroyed(): Boolean = destroyed

    /**
     * Keeps the callback, retry count, timeout and autoConnect for every attempt of this connect.
     * For example, retryCount 2 allows up to three connectGatt calls before onConnectFail.
     */
    override fun connect(callback: BleCallback?, retryCount: Int, timeout: Long, autoConnect: Boolean) {
        connectCallback = callback
        retriesLeft = retryCount
        connectTimeout = timeout
        this.autoConnect = autoConnect
        startConnect()
    }

    /**
     * Closes the previous client first, so only one attempt holds gatt at a time. It re-arms the
     * timer for each attempt; a timeout of 0 or less leaves the attempt without a timer.
     */
    private fun startConnect() {
        BleLogger.info(TAG, "connect: ${bindBluetoothDevice.address}, retries left = $retriesLeft")
        gatt?.close()
        gatt = bindBluetoothDevice.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE)
        if (connectTimeout > 0) {
            handler.removeCallbacks(connectTimeoutRunnable)
            handler.postDelayed(connectTimeoutRunnable, connectTimeout)
        }
    }

    /**
     * An attempt not ready in time counts as a failure, which may start a retry.
     */
    private val connectTimeoutRunnable = Runnable {
        if (!connected) {
            connectFailed(CONNECT_TIMEOUT, "connect timeout")
        }
    }

    private fun connectFailed(code: Int, msg: String) {
        handler.removeCallbacks(connectTimeoutRunnable)
        gatt?.close()
        gatt = null
        // Retries while attempts remain and destroy() hasn't been called. Only the final failure
        // reaches the callback, carrying that attempt's code.
        if (retriesLeft != 0 && !destroyed) {
            if (retriesLeft > 0) retriesLeft--
            startConnect()
            return
        }
        BleLogger.info(TAG, "connect failed: ${bindBluetoothDevice.address}, $code $msg")
        connectCallback?.onConnectFail(bindBluetoothDevice, code, msg)
    }

    /**
     * Zeroing retriesLeft makes an already-posted failure end in onConnectFail instead of a new
     * attempt. The current command and every queued one then end with NOT_CONNECTED.
     */
    fun disconnect() {
        BleLogger.info(TAG, "disconnect: ${bindBluetoothDevice.address}")
        handler.removeCallbacks(connectTimeoutRunnable)
        retriesLeft = 0
        connected = false
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        failAllTasks(NOT_CONNECTED)
        protocol?.reset()
    }

    /**
     * Stops future connect retries and drops the frame listeners; the link stays open until
     * disconnect().
     */
    fun destroy() {
        destroyed = true
        clearListeners()
    }

    /**
     * Before the link is ready, the command fails at once with NOT_CONNECTED and is never queued.
     */
    fun addTask(task: BleCommand<out Packet>) {
        if (!connected) {
            task.getListener()?.onFail(NOT_CONNECTED, null)
            return
        }
        synchronized(lock) { taskQueue.addLast(task) }
        runNextTask()
    }

    fun addListener(tag: String, listener: BleCommand.BleCommandListener): Boolean =
        listeners.getOrPut(tag) { CopyOnWriteArrayList() }.addIfAbsent(listener)

    fun removeListener(tag: String, listener: BleCommand.BleCommandListener): Boolean =
        listeners[tag]?.remove(listener) ?: false

    fun clearListeners() = listeners.clear()

    fun clearTagListeners(tag: String) {
        listeners.remove(tag)
    }

    /**
     * The head of the queue is claimed as currentTask under the lock, so of two threads calling at
     * once only one sends. Nothing happens while a command is in flight or the link is down.
     */
    private fun runNextTask() {
        val task: BleCommand<out Packet>
        synchronized(lock) {
            if (currentTask != null || !connected) return
            task = taskQueue.removeFirstOrNull() ?: return
            currentTask = task
        }
        sendCurrent(task)
    }

    /**
     * Also used to resend, since write() rebuilds the pieces from scratch. The response timer
     * starts once the first piece is handed to GATT, so getTimeout() covers the whole write plus
     * the reply. A no-reply command gets no timer and ends in onChunkWritten.
     */
    private fun sendCurrent(task: BleCommand<out Packet>) {
        val bytes = protocol?.packetToBytes(task.packet)
        if (bytes == null || !write(bytes)) {
            finishTask(task, SEND_FAILED, null)
            return
        }
        if (!task.packet.isNoReplyCommand()) {
            handler.postDelayed(responseTimeoutRunnable, task.getTimeout())
        }
    }

    private val responseTimeoutRunnable = Runnable {
        val task = synchronized(lock) { currentTask } ?: return@Runnable
        // tryCount counts sends, with -1 meaning no limit. Take tryCount 3: the first and second
        // timeouts resend (3 to 2 to 1), and the third ends the command with RESPONSE_TIMEOUT,
        // three sends in all.
        if (task.tryCount > 1 || task.tryCount == -1) {
            if (task.tryCount > 0) task.tryCount--
            BleLogger.info(TAG, "response timeout, resend: $task")
            sendCurrent(task)
        } else {
            finishTask(task, RESPONSE_TIMEOUT, null)
        }
    }

    /**
     * The identity check turns a late reply, timeout or write confirmation for a command already
     * ended into a no-op. The listener hears the result outside the lock, and then the next
     * command goes.
     */
    private fun finishTask(task: BleCommand<out Packet>, code: Int, packet: Packet?) {
        handler.removeCallbacks(responseTimeoutRunnable)
        synchronized(lock) {
            if (currentTask !== task) return
            currentTask = null
            pendingChunks.clear()
        }
        task.getListener()?.onResult(code, packet)
        runNextTask()
    }

    /**
     * The response timer is cancelled first so no resend follows. Each taken command's listener
     * then hears code with a null packet.
     */
    private fun failAllTasks(code: Int) {
        handler.removeCallbacks(responseTimeoutRunnable)
        val pending = synchronized(lock) {
            val list = listOfNotNull(currentTask) + taskQueue
            currentTask = null
            taskQueue.clear()
            list
        }
        pending.forEach { it.getListener()?.onResult(code, null) }
    }

    /**
     * Starts writing [bytes] in MTU-sized pieces; GATT takes one write at a time, so each next
     * piece goes out when the previous one is confirmed (onCharacteristicWrite).
     */
    private fun write(bytes: ByteArray): Boolean {
        if (gatt == null || writeCharacteristic == null) return false
        // An ATT write spends 3 bytes on its header, so a piece holds mtu - 3 bytes. At the
        // default 23, a 45-byte packet goes out as 20, 20 and 5 bytes. An empty array makes no
        // pieces and counts as written.
        val chunk = mtu - 3
        synchronized(lock) {
            pendingChunks.clear()
            var offset = 0
            while (offset < bytes.size) {
                val end = minOf(offset + chunk, bytes.size)
                pendingChunks.addLast(bytes.copyOfRange(offset, end))
                offset = end
            }
        }
        return writeNextChunk()
    }

    private fun writeNextChunk(): Boolean {
        val g = gatt ?: return false
        val characteristic = writeCharacteristic ?: return false
        // No pieces left returns true: the whole packet has been handed to GATT.
        val next = synchronized(lock) { pendingChunks.removeFirstOrNull() } ?: return true
        characteristic.value = next
        // False when GATT won't take the write; both callers turn that into SEND_FAILED.
        return g.writeCharacteristic(characteristic)
    }

    /** A piece was written: the next one goes out, or a command that awaits no reply is done. */
    private fun onChunkWritten(status: Int) {
        val task = synchronized(lock) { currentTask } ?: return
        val more = synchronized(lock) { pendingChunks.isNotEmpty() }
        // A failed confirmation, or a next piece GATT refuses, ends the command with SEND_FAILED.
        // After the last piece, a command that expects a reply keeps waiting for its frame.
        if (status != BluetoothGatt.GATT_SUCCESS || (more && !writeNextChunk())) {
            finishTask(task, SEND_FAILED, null)
        } else if (!more && task.packet.isNoReplyCommand()) {
            finishTask(task, 0, null)
        }
    }

    /** Hands each frame the protocol decodes to the waiting command or to the listeners. */
    fun onDataReceived(data: ByteArray) {
        // With no protocol, or a null parse result, the bytes are dropped.
        val results: List<BleResult> = protocol?.parseBytes(data)?.toList() ?: return
        for (result in results) {
            // the protocol's listeners hear every frame, replies and events alike
            result.callback?.let { callback ->
                BluetoothDispatcher.dispatch(result.dispatchMode == BleProtocol.DISPATCH_MAIN) { callback.run() }
            }
            // Read again for each frame, because an earlier frame in the same batch may have ended
            // the command and started the next.
            val task = synchronized(lock) { currentTask }
            // a frame that matches the waiting request answers it, whether the protocol calls it a
            // reply or an event (a device answers some queries with frames of its event table)
            val answers = task != null && task.packet.isSameRequest(result.packet)
            if (answers) {
                // The command ends with this packet either way; isResponseAcceptable only picks
                // between 0 and RESPONSE_NOT_ACCEPTED.
                val code = if (task!!.packet.isResponseAcceptable(result.packet)) 0 else RESPONSE_NOT_ACCEPTED
                finishTask(task, code, result.packet)
            }
            // Listeners get frames that answer nothing, plus ACTIVE frames even when they also
            // answered the command, each with code 0.
            if (!answers || result.resultType == ResultType.ACTIVE) {
                listeners.values.forEach { list -> list.forEach { it.onResult(0, result.packet) } }
            }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            BleLogger.info(TAG, "onConnectionStateChange: status = $status, newState = $newState")
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // If the MTU request can't start, discovery goes ahead at the current MTU;
                // otherwise onMtuChanged starts it.
                if (!g.requestMtu(MAX_MTU)) g.discoverServices()
            } else if (connected) {
                // A drop after the link was ready ends every command, releases this client and
                // tells the connect callback on the main thread. No retry follows.
                connected = false
                failAllTasks(NOT_CONNECTED)
                protocol?.reset()
                g.close()
                if (gatt === g) gatt = null
                // the device dropped the link (out of range, powered off): the connect callback hears it
                handler.post { connectCallback?.onDeviceDisconnected(bindBluetoothDevice, status) }
            } else {
                // Not yet ready, whether from a failed status or a drop during setup: this counts
                // as a failed attempt, handled on the main thread.
                handler.post { connectFailed(status, BleErrorMessages.getErrorMessage(status)) }
            }
        }

        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            // A failed MTU exchange keeps the previous size, and discovery starts either way.
            if (status == BluetoothGatt.GATT_SUCCESS) this@BleDeviceManager.mtu = mtu
            g.discoverServices()
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            var notify: BluetoothGattCharacteristic? = null
            // Scans every service in order and keeps the first writable characteristic (with or
            // without response) and the first notifying one. Once writeCharacteristic is set, no
            // later scan replaces it.
            for (service in g.services) {
                for (c in service.characteristics) {
                    val props = c.properties
                    if (writeCharacteristic == null && props and (BluetoothGattCharacteristic.PROPERTY_WRITE or
                                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                        writeCharacteristic = c
                    }
                    if (notify == null && props and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                        notify = c
                    }
                }
            }
            val notifyCharacteristic = notify
            if (status != BluetoothGatt.GATT_SUCCESS || writeCharacteristic == null || notifyCharacteristic == null) {
                handler.post { connectFailed(status, "no write/notify characteristic") }
                return
            }
            // Notifications need both the local switch and the CCCD write. A characteristic
            // without a CCCD makes the link ready at once.
            g.setCharacteristicNotification(notifyCharacteristic, true)
            val cccd = notifyCharacteristic.getDescriptor(CCCD)
            if (cccd != null) {
                cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                g.writeDescriptor(cccd)
            } else {
                onLinkReady()
            }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Setup ends here whatever the status of the CCCD write.
            onLinkReady()
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            onChunkWritten(status)
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Each notification's bytes go to the protocol parser; a null value is skipped.
            characteristic.value?.let { onDataReceived(it) }
        }
    }

    /**
     * The only place connected turns true. The timer is cancelled first so it can't fail a ready
     * link. onConnectSuccess runs on the thread that called this, unlike the posted failure paths.
     */
    private fun onLinkReady() {
        handler.removeCallbacks(connectTimeoutRunnable)
        connected = true
        BleLogger.info(TAG, "connected: ${bindBluetoothDevice.address}")
        connectCallback?.onConnectSuccess(bindBluetoothDevice)
        runNextTask()
    }

    override fun toString(): String = "BleDeviceManager(${bindBluetoothDevice.address}, connected=$connected)"

    /**
     * Result codes, where 0 means success. Command listeners get the positive ones, and the
     * connect callback gets CONNECT_TIMEOUT or a GATT status.
     */
    companion object {
        const val NOT_CONNECTED = 1001
        const val RESPONSE_TIMEOUT = 1002
        const val SEND_FAILED = 1004
        const val RESPONSE_NOT_ACCEPTED = 1005
        const val CONNECT_TIMEOUT = -1002
        private const val DEFAULT_MTU = 23
        private const val MAX_MTU = 247
        /**
         * The standard Client Characteristic Configuration descriptor, written to turn
         * notifications on.
         */
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
