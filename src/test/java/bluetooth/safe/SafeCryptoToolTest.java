/*
 * Round-trips a 20-byte string through SafeCryptoTool with a random key and IV. It checks the
 * padded length, the decrypted bytes and the digest length.
 */
package bluetooth.safe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The secure-pairing data is AES-CBC encrypted in zero-padded 16-byte blocks and decrypts back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class SafeCryptoToolTest {

    @Test
    public void encryptPadsAndDecryptsBack() {
        byte[] key = SafeCryptoTool.INSTANCE.randomBytes(16);
        byte[] iv = SafeCryptoTool.INSTANCE.randomBytes(16);
        // This string is 20 bytes: one full 16-byte block plus 4 left over.
        byte[] raw = "device-info-20b!!xyz".getBytes();

        byte[] encrypted = SafeCryptoTool.INSTANCE.getEncryptedData(raw, key, iv);
        // 20 bytes rounded up to the next multiple of 16 gives 32.
        assertEquals(32, encrypted.length);
        byte[] decrypted = SafeCryptoTool.INSTANCE.getDecryptedData(encrypted, key, iv);
        // Decryption keeps the zero padding, so the expected value is raw zero-extended to 32
        // bytes by Arrays.copyOf.
        assertArrayEquals(Arrays.copyOf(raw, 32), decrypted);
        // An MD5 digest is always 16 bytes.
        assertEquals(16, SafeCryptoTool.INSTANCE.md5Digest(raw).length);
    }
}
