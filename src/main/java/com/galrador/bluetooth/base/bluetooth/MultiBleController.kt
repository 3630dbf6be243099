/*
 * Tracks several BLE device sessions at once in a concurrent map keyed by device MAC address, with
 * a subclass building each manager of type T through createBleManager. Lookups read the map by
 * address. The bulk operations lock on the map and walk its values to disconnect each manager's
 * bleOperator, collect the connected managers, or drop the disconnected ones. The map is
 * protected, so subclasses can add entries, while this class only reads and removes them.
 */
package com.galrador.bluetooth.base.bluetooth

import android.bluetooth.BluetoothDevice
import android.util.Log
import com.galrador.bluetooth.base.utils.BleLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * 蓝牙连接的全局管理类,主要负责创建、断开设备连接(资源释放)，支持多设备同时连接
 * 需要注意，此类无法保证其中的所有设备都是同一类型传入的设备可能是多个类型的设备
 * @property bleHashMap Map<String, T>  每部设备与其
 * singleBleManager的映射
 */
abstract class MultiBleController<T: SingleBleManager>(protected val maxConnectCount: Int) {

    private val TAG = "MultiBleController"

    /**
     * Subclasses build the manager for one device here, and returning null lets them decline that
     * device.
     */
    abstract fun createBleManager(
        bluetoothDevice: BluetoothDevice
    ): T?

    protected val bleHashMap: MutableMap<String, T> = ConcurrentHashMap(maxConnectCount)

    /**
     * 断开所有设备
     */
    fun disconnectAll() {
        disconnectAllDevice()
    }

    /**
     * 获取BleManager
     * @param mac String?
     * @return T?
     */
    fun getBleManagerByMac(mac: String?): T? {
        // Null is checked first because ConcurrentHashMap.get throws NullPointerException on a
        // null key, and the logged stack trace shows which caller passed it.
        if (mac == null){
            BleLogger.d(TAG, "getBleManager mac null stackTrace: ${Log.getStackTraceString(Throwable())}" )
            return null
        }
        return try {
            bleHashMap[mac]
        }catch (e: NullPointerException){
            null
        }

    }

    /**
     * 根据bluetoothDevice获取BleManager
     * @param bluetoothDevice BluetoothDevice
     * @return T?
     */
    fun getBleManagerByDevice(bluetoothDevice: BluetoothDevice): T?{
        return bleHashMap[bluetoothDevice.address]
    }

    /**
     * 断开所有设备
     */
    fun disconnectAllDevice() {
        BleLogger.d(TAG, "disconnectAllDevice")
        // Holding the map's monitor keeps the other synchronized blocks here from seeing a
        // half-cleared map, but unsynchronized readers such as getBleManagerByMac can still run
        // meanwhile.
        synchronized(bleHashMap) {
            for (bleManager in bleHashMap.values) {
                val bleOperator = bleManager.bleOperator
                bleOperator.disconnect()
            }
            // The map is cleared only after every manager was asked to disconnect, so it ends
            // empty whatever each disconnect does.
            bleHashMap.clear()
        }
    }

    /**
     * 移除指定mac的BleManager
     * @param mac String
     * @return Boolean
     */
    fun removeBleManager(mac: String): Boolean {
        BleLogger.log(tag = TAG, "removeBleManager: mac = " + mac)
        synchronized(bleHashMap) {
            // remove returns the old value, so true means an entry for mac existed, and an unknown
            // mac gives false.
            if (null != bleHashMap.remove(mac)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否包含这个设备
     * @param bluetoothDevice BluetoothDevice
     * @return Boolean
     */
    fun isContainDevice(bluetoothDevice: BluetoothDevice): Boolean {
        BleLogger.log(tag = TAG, "isContainDevice: bluetoothDevice = " + bluetoothDevice.address)
        return bleHashMap.containsKey(bluetoothDevice.address)
    }

    /**
     * 获取所有BleManager
     * @return List<T>
     */
    fun getBleManagers(): List<T> {
        synchronized(bleHashMap) {
            return bleHashMap.values.toList()
        }
    }

    /**
     * 获取所有已连接设备的mac地址
     * @return List<String>
     */
    fun getConnectedAddresses(): List<String> {
        val list = ArrayList<String>(maxConnectCount)
        synchronized(bleHashMap) {
            for (bleManager in bleHashMap.values) {
                if (bleManager.isConnected()) {
                    list.add(bleManager.bindBluetoothDevice.address)
                }
            }
        }
        return list
    }

    /**
     * 获取所有连接的设备
     * @return List<BluetoothDevice>
     */
    fun getConnectedDevices(): List<BluetoothDevice> {
        val list = ArrayList<BluetoothDevice>(maxConnectCount)
        synchronized(bleHashMap) {
            for (bleManager in bleHashMap.values) {
                if (bleManager.isConnected()) {
                    list.add(bleManager.bindBluetoothDevice)
                }
            }
        }
        return list
    }



    /**
     * 获取BleHashMap的第一个mac地址，没有时返回空字符串
     */
    fun getFirstMac(): String {
        // Returns whichever key iteration yields first, and ConcurrentHashMap keeps no insertion
        // order, so with several devices the chosen mac is arbitrary.
        for (mac in bleHashMap.keys) {
            return mac
        }
        return ""
    }

    /**
     * 刷新连接设备，把未连接的设备移除
     * @return 移除的设备数量
     */
    @Synchronized
    fun refreshConnectedDevice(): Int {
        BleLogger.d(TAG, "refreshConnectedDevice: 开始 bleHashMap.size = ${bleHashMap.size}")
        var deleteNum = 0
        synchronized(bleHashMap) {
            for (bleManager in bleHashMap.values) {
                if (!bleManager.isConnected()) {
                    // Removing while iterating is allowed because ConcurrentHashMap iterators are
                    // weakly consistent and never throw ConcurrentModificationException. For
                    // example, three managers with one disconnected leave two entries and the
                    // method returns 1.
                    bleHashMap.remove(bleManager.bindBluetoothDevice.address)
                    BleLogger.log(TAG, "refreshConnectedDevice: bleHashMap.remove " + bleManager.bindBluetoothDevice.address)
                    deleteNum ++
                }
            }
        }
        BleLogger.d(TAG, "refreshConnectedDevice: 结束 bleHashMap.size = ${bleHashMap.size}")
        return deleteNum
    }

}
