package com.galrador.common.ble.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.util.Pair;

import com.blankj.utilcode.util.EncryptUtils;
import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean;
import com.galrador.corebiz.bluetooth.bean.EncryptType;
import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.FrameInfo;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.function.Supplier;

import app.ble.GattLink;
import app.ble.packet.Packet;
import app.command.BleCommandSender;
import bluetooth.callback.BleCallback;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;

/** An encrypted device links through the installer's connect chain; the key exchange runs over the link, then commands and replies travel in frames sealed with the session key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class BleEncryptHandlerTest {

    private static final byte[] NO_KEY = new byte[0];

    @Test
    public void encryptedDeviceGetsItsSessionKeyAndSpeaksSealedFrames() throws Exception {
        // the installer's start sets up the connect chain (encrypt, then auth) on a pool thread
        for (int i = 0; i < 600 && (ProtocolBleManager.INSTANCE.getApplication() != RuntimeEnvironment.getApplication()
                || EFBleManager.INSTANCE.getHandlers().size() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TreatyEngine engine = TreatyEngine.getInstance();
        int[] connected = {-1};
        GattLink link = new GattLink(new BleDeviceItemBean("R331ZEB4ZEAL0003", null, "AA:BB:CC:DD:EE:43", 13, false, false,
                EncryptType.NEW, 0, false, false), new BleCallback() {
            @Override
            public void onConnectSuccess(BluetoothDevice device) {
                connected[0] = 0;
            }
        });

        // step one: the app's public key in a plain (type 0) frame; the device answers with its own
        FrameInfo request = engine.aesDecryptFrame(NO_KEY, NO_KEY, link.lastWritten())[0];
        assertEquals(0, request.getFrame_type()[0]);
        byte[][] keys = answerKeyExchange(link, request, link::lastWritten);
        assertEquals(0, connected[0]);

        // a later command goes out sealed with the session key; the device's sealed reply is read
        byte[] sessionKey = keys[0];
        byte[] iv = keys[1];
        Packet[] answer = new Packet[1];
        BleCommandSender.getInstance().queryDeviceInfo("AA:BB:CC:DD:EE:43", (code, packet) -> answer[0] = packet);
        byte[] sent = link.lastWritten();
        assertEquals(0x10, sent[2]);
        assertNull(engine.aesDecryptFrame(NO_KEY, NO_KEY, sent)[0].getCmd_id());
        FrameInfo command = engine.aesDecryptFrame(sessionKey, iv, sent)[0];
        assertEquals(0x20, command.getCmd_func()[0]);
        assertEquals(0x02, command.getCmd_id()[0]);
        EcoPacket deviceInfo = new EcoPacket((byte) 0x02, (byte) 0x21, (byte) 0x20, (byte) 0x02, new byte[]{5, 6, 7});
        link.send(engine.aesEncryptFrame(new EcoPacketEncoder().encode(deviceInfo, null), 0, 0x10, 1, sessionKey, iv));
        assertArrayEquals(new byte[]{5, 6, 7}, answer[0].getPayload());
        EFBleManager.INSTANCE.disconnect("AA:BB:CC:DD:EE:43", null);
    }

    /**
     * The device's side of the key exchange, from the app's step-one [request]: it answers with its own public key,
     * reads step two (the app's plain frame with payload 2) from [stepTwo], then sends the key info (sRand, seed)
     * sealed with the shared secret and its MD5 as iv. Returns the session key, the iv and step two's bytes.
     */
    public static byte[][] answerKeyExchange(GattLink link, FrameInfo request, Supplier<byte[]> stepTwo) {
        TreatyEngine engine = TreatyEngine.getInstance();
        byte[] appPub = Arrays.copyOfRange(request.getPdata(), 2, request.getPdata().length);
        Pair<byte[], byte[]> device = TreatyEngine.getAppKey(0);
        byte[] reply = new byte[3 + TreatyEngine.getECDHTypeSize(0)];
        reply[0] = 1;
        System.arraycopy(device.second, 0, reply, 3, reply.length - 3);
        link.send(engine.aesEncryptFrame(reply, 0, 0, 0, NO_KEY, NO_KEY));
        byte[] step2 = stepTwo.get();
        assertArrayEquals(new byte[]{2}, engine.aesDecryptFrame(NO_KEY, NO_KEY, step2)[0].getPdata());
        byte[] key20 = Arrays.copyOf(engine.generateShareKey(device.first, appPub, 0), 20);
        byte[] iv = EncryptUtils.encryptMD5(key20);
        byte[] keyAndIv = Arrays.copyOf(key20, 32);
        System.arraycopy(iv, 0, keyAndIv, 16, 16);
        byte[] info = Arrays.copyOf("0123456789abcdef".getBytes(), 18);
        info[16] = 0x12;
        info[17] = 0x34;
        link.send(engine.aesEncryptFrame(engine.aesEncryptWithShareKey(info, keyAndIv, new byte[]{2}), 0, 0, 0, NO_KEY, NO_KEY));
        return new byte[][]{engine.generateSessionKey(new byte[]{0x12, 0x34}, Arrays.copyOf(info, 16)), iv, step2};
    }
}
