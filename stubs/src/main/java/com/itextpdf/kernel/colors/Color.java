/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.kernel.colors;

/** An RGB colour (0..255 each). */
public class Color {
    private final int red;
    private final int green;
    private final int blue;

    Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public java.awt.Color toAwt() {
        return new java.awt.Color(red, green, blue);
    }
}
