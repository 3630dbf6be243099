package com.galrador.bluetooth.protocol.control

import android.app.Application
import android.bluetooth.BluetoothDevice
import app.ble.callback.BaseProtocol as BleProtocol
import com.galrador.bluetooth.base.bluetooth.MultiBleController
import com.galrador.bluetooth.base.utils.BleLogger
import com.galrador.bluetooth.protocol.ProtocolBleManager

/**
 * Keeps one BleDeviceManager per device address, with at most maxConnectCount entries in the
 * inherited bleHashMap. buildBleManager either reuses the entry for an address or creates one,
 * evicting an entry when the map is full. All map access happens under a lock on bleHashMap.
 * createBleManager sends the base class's requests through the same path without a protocol.
 */
internal class MultiBleTaskController(private val context: Application, maxConnectCount: Int) : MultiBleController<BleDeviceManager>(maxConnectCount){

    private val TAG = "MultiBleTaskController"

    fun buildBleManager(bluetoothDevice: BluetoothDevice, protocol: BleProtocol<*, *>?): BleDeviceManager? {
        BleLogger.verbose(TAG, "buildBleManager address: " + bluetoothDevice.address + ", bleHashMap.size = " +
                bleHashMap.size + " maxConnectCount = " + maxConnectCount)
        var result: BleDeviceManager?
        synchronized(bleHashMap) {
            for (value in bleHashMap.values) {
                BleLogger.verbose(TAG, "buildBleManager: $value")
            }
            result = if (bleHashMap.containsKey(bluetoothDevice.address)) {
                bleHashMap[bluetoothDevice.address]
            } else {
                null
            }
            if (result == null) {
                // The size is checked again after refreshConnectedDevice, and an entry is only
                // evicted if the map is still full. Example: maxConnectCount 2, two entries,
                // refresh removes none, so the address from getFirstMac is disconnected and
                // removed, leaving room for the new entry.
                if (bleHashMap.size >= maxConnectCount) {
                    refreshConnectedDevice()
                }
                if (bleHashMap.size >= maxConnectCount) {
                    //获取第一个连接的设备
                    val firstMac: String = getFirstMac()
                    ProtocolBleManager.disconnect(firstMac, null)
                    bleHashMap.remove(firstMac)
                }
                result = BleDeviceManager(context, protocol, bluetoothDevice)
                bleHashMap[bluetoothDevice.address] = result
            } else if (protocol != null) {
                val state = protocol.getState()
                result!!.protocol?.setState(state)
            }
        }
        BleLogger.info(TAG, "buildBleManager: result = $result")
        return result
    }

    override fun createBleManager(bluetoothDevice: BluetoothDevice): BleDeviceManager? {
        return buildBleManager(bluetoothDevice, null)
    }
}
