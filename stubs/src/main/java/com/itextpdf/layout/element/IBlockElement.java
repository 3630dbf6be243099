/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.layout.element;

/** A block that the layout Document can add: turned into OpenPDF's element when the PDF is written. */
public interface IBlockElement {
    com.lowagie.text.Element toOpenPdf();
}
