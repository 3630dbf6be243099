/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.layout.borders;

public abstract class Border {
    /** As in iText: no border is null. */
    public static final Border NO_BORDER = null;
}
