/*
 * Checks the session-key step of Bluetooth encryption. The test derives the share key and iv from
 * an ECDH secret, builds the device's key-info payload by sealing sRand and seed with AES-CBC, and
 * hands it to EFBleEncryptHelper.KeyInfoCallback. The callback must report no failure and give a
 * 16-byte session key equal to TreatyEngine.generateSessionKey(seed, sRand), together with the
 * same iv. That key and iv then seal a command frame with AesPacketEncoder, and AesFrameDecoder
 * must open it back to the same command.
 */
package com.galrador.common.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.blankj.utilcode.util.EncryptUtils;
import com.galrador.ShadowMMKV;
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean;
import com.galrador.jni.TreatyEngine;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ble.packet.Packet;
import eco.packet.EcoPacket;
import eco.packet.EncryptedPacket;
import protocol.AesFrameDecoder;
import protocol.AesPacketEncoder;
import protocol.EcoPacketEncoder;

/** Session encryption: the device's key info gives the session key, and a frame sealed with it opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class EFBleEncryptHelperTest {

    @Test
    public void keyInfoGivesTheSessionKeyThatSealsAndOpensFrames() throws Exception {
        // step one's result on both sides: the ECDH secret of the app's and the device's key pairs
        byte[] appPri = TreatyEngine.getAppKey(0).first;
        byte[] devPub = Arrays.copyOf(TreatyEngine.getAppKey(0).second, TreatyEngine.getECDHTypeSize(0));
        // Only the first 20 bytes of the secret are kept. The first 16 of them are the AES key,
        // and the MD5 of all 20 gives a 16-byte iv, which matches AES's 16-byte block.
        byte[] key20 = Arrays.copyOf(TreatyEngine.getInstance().generateShareKey(appPri, devPub, 0), 20);
        byte[] shareKey = Arrays.copyOf(key20, 16);
        byte[] iv = EncryptUtils.encryptMD5(key20);

        // the device's key info: a byte, then sRand (16) and seed (2) sealed with AES-CBC under the share key
        byte[] sRand = "0123456789abcdef".getBytes();
        byte[] seed = {0x12, 0x34};
        // 18 bytes in all, with sRand at 0–15 and the seed at 16–17. PKCS5 padding brings this to
        // 32 bytes of cipher text, so the payload is 33 bytes including the leading byte.
        byte[] plain = new byte[18];
        System.arraycopy(sRand, 0, plain, 0, 16);
        System.arraycopy(seed, 0, plain, 16, 2);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(shareKey, "AES"), new IvParameterSpec(iv));
        byte[] sealed = aes.doFinal(plain);
        byte[] payload = new byte[1 + sealed.length];
        payload[0] = 2;
        System.arraycopy(sealed, 0, payload, 1, sealed.length);

        // Filled by the success callback: index 0 holds the session key and index 1 holds the iv.
        byte[][] session = new byte[2][];
        // Written only by the failure callback; the assertion below expects it to stay 0.
        int[] failed = {0};
        BleDeviceItemBean bean = new BleDeviceItemBean("R331ZEB4ZEAL0002", null, "AA:BB:CC:DD:EE:42", 13, false, false, 1, 0, false, false);
        new EFBleEncryptHelper.KeyInfoCallback(code -> { failed[0] = code; return kotlin.Unit.INSTANCE; }, shareKey, iv,
                (key, v) -> { session[0] = key; session[1] = v; return kotlin.Unit.INSTANCE; }, bean)
                .onResult(0, new EncryptedPacket((byte) 0, (byte) 0, payload));
        assertEquals(0, failed[0]);
        assertNotNull(session[0]);
        assertEquals(16, session[0].length);
        // The session iv is the same MD5 iv that sealed the key info, not a new one.
        assertArrayEquals(iv, session[1]);
        assertArrayEquals(TreatyEngine.getInstance().generateSessionKey(seed, sRand), session[0]);

        // a command sealed with the session key (frame type 0x10) opens with the same key and iv
        EcoPacket command = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x86, new byte[]{9, 8, 7, 6});
        byte[] inner = new EcoPacketEncoder().encode(command, null);
        byte[] frame = new AesPacketEncoder().encode(new EncryptedPacket((byte) 0, (byte) 0x10, inner), null, session[1], session[0]);
        // The bytes from offset 10 on, as many as inner holds, must not equal inner, so the frame
        // does not carry the command in the clear there.
        assertFalse(Arrays.equals(inner, Arrays.copyOfRange(frame, 10, 10 + inner.length)));
        List<Packet> opened = new ArrayList<>();
        // The decoder takes the key before the iv, the reverse of the encoder's order; each packet
        // it opens is collected.
        new AesFrameDecoder().decode(frame, 1, null, session[0], session[1], (result, ldata) -> opened.add(result.getPacket()));
        // One frame must yield exactly one packet, and it must be the same command with id 0x86
        // and payload 9, 8, 7, 6.
        assertEquals(1, opened.size());
        EcoPacket back = (EcoPacket) opened.get(0);
        assertEquals(0x86, back.getCmdId() & 0xFF);
        assertArrayEquals(new byte[]{9, 8, 7, 6}, back.getPayload());
    }
}
