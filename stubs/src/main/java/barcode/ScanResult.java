package barcode;

/**
 * Stand-in for the camera-scan library's barcode result (no registry serves the library): the
 * decoded text of one barcode or QR code and its format.
 */
public class ScanResult {
    private final String text;
    private final String format;

    public ScanResult(String text, String format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public String getFormat() {
        return format;
    }
}
