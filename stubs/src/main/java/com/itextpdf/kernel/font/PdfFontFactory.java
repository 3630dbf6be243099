/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.kernel.font;

import com.itextpdf.io.font.FontProgram;
import com.lowagie.text.pdf.BaseFont;
import java.io.IOException;

public final class PdfFontFactory {
    public enum EmbeddingStrategy { FORCE_EMBEDDED, FORCE_NOT_EMBEDDED, PREFER_EMBEDDED, PREFER_NOT_EMBEDDED }

    private PdfFontFactory() {
    }

    /** A named font (e.g. the CJK "STSong-Light") in the given encoding (e.g. "UniGB-UCS2-H"). */
    public static PdfFont createFont(String fontProgram, String encoding, EmbeddingStrategy strategy) throws IOException {
        boolean embedded = strategy == EmbeddingStrategy.FORCE_EMBEDDED || strategy == EmbeddingStrategy.PREFER_EMBEDDED;
        return new PdfFont(BaseFont.createFont(fontProgram, encoding, embedded));
    }

    /** A TrueType/OpenType font from its bytes, embedded with Unicode (Identity-H) encoding. */
    public static PdfFont createFont(FontProgram fontProgram) throws IOException {
        return new PdfFont(BaseFont.createFont("font.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, true,
                fontProgram.getBytes(), null));
    }
}
