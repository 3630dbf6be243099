/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.io.font;

import java.io.IOException;

public final class FontProgramFactory {
    private FontProgramFactory() {
    }

    public static FontProgram createFont(byte[] fontProgram) throws IOException {
        if (fontProgram == null || fontProgram.length == 0) {
            throw new IOException("empty font program");
        }
        return new FontProgram(fontProgram);
    }
}
