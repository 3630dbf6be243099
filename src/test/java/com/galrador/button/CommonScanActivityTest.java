/*
 * Feeds CommonScanActivity's scan configuration a synthetic camera frame holding a QR code. It
 * checks that the activity finishes with RESULT_OK and the decoded text as an extra. ZXing draws
 * the code into a 200 by 200 luminance plane, and JDK dynamic proxies stand in for CameraX's
 * ImageProxy and PlaneProxy interfaces.
 */
package com.galrador.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.List;

import analysis.AnalyzeResult;
import app.camera.ImageAnalyzer;
import barcode.ScanResult;

/** QR scanner: a camera frame holding a QR code is decoded and its text handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class CommonScanActivityTest {

    @Test
    public void decodedTextIsReturned() throws Exception {
        CommonScanActivity activity = Robolectric.buildActivity(CommonScanActivity.class).setup().get();

        // A camera frame whose luminance plane holds the QR code, black on white.
        BitMatrix qr = new QRCodeWriter().encode("R331ZEB4ZE123456", BarcodeFormat.QR_CODE, 200, 200);
        // Each module becomes one luminance byte: index i is column i % width and row i / width,
        // so with width 200 index 401 is column 1, row 2; set modules are 0 (black), others 255
        // (white).
        byte[] y = new byte[qr.getWidth() * qr.getHeight()];
        for (int i = 0; i < y.length; i++) {
            y[i] = (byte) (qr.get(i % qr.getWidth(), i / qr.getWidth()) ? 0 : 255);
        }
        // Row stride equal to the width and pixel stride 1 describe a tightly packed plane with no
        // padding between rows.
        ImageProxy.PlaneProxy plane = (ImageProxy.PlaneProxy) proxy(ImageProxy.PlaneProxy.class,
                "getBuffer", ByteBuffer.wrap(y), "getRowStride", qr.getWidth(), "getPixelStride", 1);
        ImageProxy frame = (ImageProxy) proxy(ImageProxy.class, "getWidth", qr.getWidth(),
                "getHeight", qr.getHeight(), "getPlanes", new ImageProxy.PlaneProxy[]{plane});

        // A successful analysis is forwarded to onScanResult, which is what must finish the
        // activity and set the result.
        activity.createScanConfig().analyze(frame, new ImageAnalyzer.AnalyzeCallback<AnalyzeResult<List<ScanResult>>>() {
            @Override
            public void onSuccess(@NonNull AnalyzeResult<List<ScanResult>> result) {
                activity.onScanResult(result);
            }

            // onFailure does nothing, so a failed decode leaves the activity running and the
            // isFinishing check fails.
            @Override
            public void onFailure() {
            }
        });

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("R331ZEB4ZE123456",
                shadowOf(activity).getResultIntent().getStringExtra(CommonScanActivity.SCAN_RESULT_KEY));
    }

    /** An object of the interface answering each named method with the value after it. */
    private static Object proxy(Class<?> type, Object... answers) {
        // Answer pairs are scanned in order and the first name match wins; any other method,
        // Object methods such as toString included, returns null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) {
                    return answers[i + 1];
                }
            }
            return null;
        });
    }
}
