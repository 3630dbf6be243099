/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.kernel.colors;

public class DeviceRgb extends Color {
    public static final Color BLACK = new DeviceRgb(0, 0, 0);
    public static final Color WHITE = new DeviceRgb(255, 255, 255);

    public DeviceRgb(int r, int g, int b) {
        super(r, g, b);
    }
}
