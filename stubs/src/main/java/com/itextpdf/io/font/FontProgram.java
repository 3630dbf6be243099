/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.io.font;

/** A font file's bytes (TrueType/OpenType), read by FontProgramFactory. */
public class FontProgram {
    private final byte[] bytes;

    FontProgram(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
