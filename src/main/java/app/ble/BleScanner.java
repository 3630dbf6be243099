/*
 * Collects nearby Bluetooth LE devices into a shared list while a classic LE scan runs. Scan
 * callbacks resolve each advertisement into a device bean and merge it into the list by BLE
 * address, stamping the time it was last seen. startScan first posts a handler message, which then
 * re-posts itself every five seconds and prunes entries not seen in that window. The scanning flag
 * makes callbacks skip merging while pruning runs. Callers read a de-duplicated copy of the list,
 * and the adapter is held statically and set once through getInstance(BluetoothAdapter).
 */
package app.ble;

import app.permission.PermissionUtils;
import app.util.XlogLogger;
import app.device.DeviceSnUtils;
import app.ble.parser.DeviceRecordResolver;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.galrador.ReportCrashDelegate;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.exception.EcoException;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BleScanner implements Handler.Callback {
    public static final String TAG = "BleScanner";

    public static final int MSG_SCAN_TIMEOUT = 1;
    public static final long SCAN_INTERVAL_MS = 5000;

    private static BluetoothAdapter adapter;
    private Handler handler;
    private DeviceRecordResolver parser;
    private ScanCallback scanCallback;
    private List<DeviceListItemBean> devices;

    private boolean scanning;

    private boolean scanActive;

    public BleScanner() {
        // The handler is bound to the looper of the thread that builds the instance, so prune
        // messages and handleMessage run on that thread.
        handler = new Handler(Looper.myLooper(), this);
        devices = new ArrayList<>();
    }

    public static class Holder {
        private static BleScanner instance = new BleScanner();

        public static BleScanner getInstance() {
            return instance;
        }
    }

    /**
     * Only the first non-null adapter is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static BleScanner getInstance(BluetoothAdapter bluetoothAdapter) {
        if (adapter == null) {
            adapter = bluetoothAdapter;
        }
        return Holder.getInstance();
    }

    /**
     * Resolves the advertisement and updates data in place, returning the same list. A device
     * whose product type passes isProduct75 and whose rssi is below DeviceConstants.BLE_RSSI is
     * removed rather than updated. Otherwise the entry with the same BLE address is replaced by
     * the fresh bean, or the bean is appended. Both paths stamp the current time, which the prune
     * in handleMessage compares against.
     */
    public List<DeviceListItemBean> mergeScanResult(int rssi,
                                                    BluetoothDevice device,
                                                    List<DeviceListItemBean> data,
                                                    byte[] scanRecord) {
        if (parser == null) {
            parser = new DeviceRecordResolver();
        }
        DeviceListItemBean lookup = parser.resolveDevice(device, scanRecord);
        // Advertisements the resolver does not recognise leave the list unchanged.
        if (lookup == null) {
            return data;
        }
        if (DeviceSnUtils.isProduct75(lookup.getProductType()) && rssi < DeviceConstants.BLE_RSSI) {
            // List.remove(Object) drops only the first element that equals the bean.
            data.remove(lookup);
            return data;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            DeviceListItemBean inner = data.get(i);
            if (lookup.getBleAddress().equals(inner.getBleAddress())) {
                lookup.setUpdateTime(System.currentTimeMillis());
                data.set(i, lookup);
                return data;
            }
        }
        lookup.setUpdateTime(System.currentTimeMillis());
        data.add(lookup);
        return data;
    }

    /**
     * Returns a new list that keeps the first of each group of equal beans, in original order, and
     * leaves the shared list as it is; for [A, B, A] it returns [A, B].
     */
    public List<DeviceListItemBean> getDistinctDevices() {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        List<DeviceListItemBean> distinctData = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            if (!distinctData.contains(devices.get(i))) {
                distinctData.add(devices.get(i));
            }
        }
        return distinctData;
    }

    /**
     * 开始扫描蓝牙设备
     */
    @SuppressLint("MissingPermission")
    public void startScan() {
        if (adapter != null) {
            if (scanCallback == null) {
                scanCallback = new ScanCallback();
            }
            // The flag is set only once the adapter reports that the scan has started.
            if (scanActive) {
                return;
            }
            // Removing any pending prune before posting a new one keeps a single five-second prune
            // chain running.
            handler.removeMessages(MSG_SCAN_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, SCAN_INTERVAL_MS);
            try {
                if (PermissionUtils.isGranted()) {
                    // Only a successful start sets scanActive, so a refused start leaves the next
                    // startScan free to try again.
                    scanActive = adapter.startLeScan(scanCallback);
                }
            } catch (Exception e) {
                // Exceptions from the adapter are reported, not rethrown, and scanActive keeps its
                // earlier value.
                ReportCrashDelegate.Companion.getInstance().report(new EcoException(e.getMessage()));
            }

        }
    }

    /**
     * Starts a scan with the caller's own callback, outside the merge, prune and scanActive
     * handling; returns false when there is no adapter or no permission.
     */
    @SuppressLint("MissingPermission")
    public boolean startScanWith(BluetoothAdapter.LeScanCallback scanCallback) {
        if (adapter != null) {
            XlogLogger.debugTagged("BleScanner", "scanDevice");
            if (PermissionUtils.isGranted()) {
                return adapter.startLeScan(scanCallback);
            }
        }
        return false;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_SCAN_TIMEOUT) {
            // Setting scanning makes onLeScan skip merges while the iterator walks and edits the
            // list.
            scanning = true;
            if (!CollectionUtils.isEmpty(devices)) {
                Iterator<DeviceListItemBean> iterator = devices.iterator();
                while (iterator.hasNext()) {
                    DeviceListItemBean data = iterator.next();
                    // An entry stamped at t=1000 ms survives a tick at t=6000 (difference 5000)
                    // and is removed at t=6001 or later.
                    if ((System.currentTimeMillis() - data.getUpdateTime()) > SCAN_INTERVAL_MS) {
                        iterator.remove();
                    }
                }
            }
            scanning = false;
            // The message re-posts itself, so pruning repeats every five seconds.
            handler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, SCAN_INTERVAL_MS);
        }
        return false;
    }

    /**
     * 停止蓝牙设备扫描
     */
    public void stopScan() {
        // scanActive is cleared before the permission check, so startScan can start again even
        // when stopLeScan is skipped.
        if (adapter != null) {
            if (scanCallback == null) {
                scanCallback = new ScanCallback();
            }
            scanActive = false;
            if (PermissionUtils.isGranted()) {
                // stopLeScan must get the same callback instance that was passed to startLeScan,
                // so the field is reused and never replaced.
                adapter.stopLeScan(scanCallback);
            }
        }
    }

    public void stopScanWith(BluetoothAdapter.LeScanCallback scanCallback) {
        if (adapter != null) {
            if (PermissionUtils.isGranted()) {
                adapter.stopLeScan(scanCallback);
            }
        }
    }

    private class ScanCallback implements BluetoothAdapter.LeScanCallback {

        @Override
        public void onLeScan(BluetoothDevice device,
                             int rssi,
                             byte[] scanRecord) {
            // Advertisements at -110 dBm or weaker are ignored; -109 is merged.
            if (rssi > -110) {
                if (!isScanning()) {
                    // The merged list is written back into the devices field.
                    devices = mergeScanResult(rssi, device, getDevices(), scanRecord);
                }
            }
        }
    }

    private boolean isScanning() {
        return scanning;
    }

    private List<DeviceListItemBean> getDevices() {
        return devices;
    }

}
