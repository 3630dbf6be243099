/*
 * Combines the format bit flags and maps each set bit to a ZXing format, with zero selecting every
 * format. It decodes the first plane of each frame row by row, skipping padding past the width,
 * reports one result or a failure, and resets the reader after each frame.
 */
package analyze;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import analysis.AnalyzeResult;
import app.camera.ImageAnalyzer;
import barcode.ScanResult;

/**
 * Stand-in for the camera-scan library's barcode analyzer (no registry serves the library): decodes
 * the luminance (first) plane of a camera frame with ZXing. The formats are the library's bit flags
 * (0: all formats; 1 Code 128, 2 Code 39, 4 Code 93, 8 Codabar, 16 Data Matrix, 32 EAN-13, 64 EAN-8,
 * 128 ITF, 256 QR code, 512 UPC-A, 1024 UPC-E, 2048 PDF417, 4096 Aztec).
 */
public class ScanAnalyzer implements ImageAnalyzer<List<ScanResult>> {
    private static final BarcodeFormat[] FORMAT_BITS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private final MultiFormatReader reader = new MultiFormatReader();

    public ScanAnalyzer(int format, int... formats) {
        int bits = format;
        if (formats != null) {
            for (int f : formats) {
                bits |= f;
            }
        }
        List<BarcodeFormat> decodeFormats = new ArrayList<>();
        for (int i = 0; i < FORMAT_BITS.length; i++) {
            if (bits == 0 || (bits & (1 << i)) != 0) {
                decodeFormats.add(FORMAT_BITS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    public synchronized void analyze(@NonNull ImageProxy image,
                                     @NonNull AnalyzeCallback<AnalyzeResult<List<ScanResult>>> callback) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        byte[] luminance = new byte[width * height];
        for (int row = 0; row < height; row++) {
            buffer.position(row * rowStride);
            buffer.get(luminance, row * width, width);
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))));
            callback.onSuccess(new AnalyzeResult<>(Collections.singletonList(
                    new ScanResult(result.getText(), result.getBarcodeFormat().name()))));
        } catch (ReaderException e) {
            callback.onFailure();
        } finally {
            reader.reset();
        }
    }
}
