package app.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.bluetooth.protocol.control.BluetoothDispatcher;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean;
import com.galrador.s1installer.S1InstallApplication;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import bluetooth.callback.BleCallback;

import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;
import protocol.EcoProtocol;

/** Test-only: a device linked over Robolectric's GATT that speaks ECO frames; what the app writes is read back, replies are notified. */
public final class GattLink {

    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic notify;

    public GattLink(String mac) {
        this(mac, null, null, false);
    }

    /** Links [bean]'s device through EFBleManager.connect: the app's connect chain runs on it, [callback] hears its outcome. */
    public GattLink(BleDeviceItemBean bean, BleCallback callback) {
        this(bean.getBleAddress(), bean, callback, false);
    }

    /** Answers as the device at [mac] whose link the app opened itself (waits up to 10 s for its GATT connect, which may come from a pool thread): the app's connect chain runs on it. */
    public static GattLink opened(String mac) {
        return new GattLink(mac, null, null, true);
    }

    private GattLink(String mac, BleDeviceItemBean bean, BleCallback callback) {
        this(mac, bean, callback, false);
    }

    private GattLink(String mac, BleDeviceItemBean bean, BleCallback callback, boolean opened) {
        Application app = RuntimeEnvironment.getApplication();
        // the installer sets up Bluetooth on a pool thread at start: link once that is done, or it replaces this link's core
        for (int i = 0; i < 600 && app instanceof S1InstallApplication && (ProtocolBleManager.INSTANCE.getApplication() != app
                || EFBleManager.INSTANCE.getHandlers().size() < 2); i++) {
            LockSupport.parkNanos(50_000_000L);
        }
        EFBleManager.INSTANCE.init(app);
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        if (opened) { // the app's connectGatt is the one to answer (the app links on a pool thread)
            for (int i = 0; i < 1000 && shadowOf(device).getBluetoothGatts().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                LockSupport.parkNanos(10_000_000L);
            }
        } else if (bean == null) {
            ProtocolBleManager.INSTANCE.connectDevice(device, new EcoProtocol(), null, 0, 10_000L, false);
        } else {
            shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
            EFBleManager.INSTANCE.connect(bean, new EcoProtocol(), callback, 0, 10_000L);
        }
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // (the shadow reports an MTU of its own; a second report would make the link ready, and run the chain, twice)
        if (bean == null && !opened) {
            shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 247, BluetoothGatt.GATT_SUCCESS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last ECO packet the app wrote. */
    public EcoPacket lastSent() {
        // the app's send queue may write from its own thread: wait up to 5 s for a first whole frame
        for (int i = 0; i < 100 && new EcoProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes()).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return (EcoPacket) new EcoProtocol().parseBytes(shadowOf(gatt).getLatestWrittenBytes()).get(0).getPacket();
    }

    /** The bytes the app last wrote. */
    public byte[] lastWritten() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    /** The device notifies [frame] as it is. */
    public void send(byte[] frame) {
        notify.setValue(frame);
        deliver();
    }

    /** The device notifies [reply] as one frame. */
    public void reply(EcoPacket reply) {
        notify.setValue(new EcoPacketEncoder().encode(reply, null));
        deliver();
    }

    /**
     * Notifies the frame set, then lets the protocol's listeners, which run on the BLE dispatcher's
     * worker pool and post to the main thread, finish (up to 2 s) before the main looper runs.
     */
    private void deliver() {
        ThreadPoolExecutor workers = null;
        try {
            Field pool = BluetoothDispatcher.class.getDeclaredField("mFixedThreadPool");
            pool.setAccessible(true);
            workers = (ThreadPoolExecutor) pool.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        long done = workers == null ? 0 : workers.getCompletedTaskCount();
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        for (int i = 0; i < 200 && workers != null && workers.getCompletedTaskCount() == done; i++) {
            LockSupport.parkNanos(10_000_000L);
        }
        // (an earlier frame's listener may have been the one that finished: let the pool run dry)
        for (int i = 0; i < 1000 && workers != null && (workers.getActiveCount() > 0 || !workers.getQueue().isEmpty()); i++) {
            LockSupport.parkNanos(10_000_000L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
