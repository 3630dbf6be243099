/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.kernel.colors;

public final class ColorConstants {
    public static final Color BLACK = DeviceRgb.BLACK;
    public static final Color WHITE = DeviceRgb.WHITE;

    private ColorConstants() {
    }
}
