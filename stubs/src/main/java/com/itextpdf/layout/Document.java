/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.layout;

import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.IBlockElement;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPageEventHelper;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Collects the blocks; close() writes the PDF to the PdfWriter's stream with OpenPDF. */
public class Document implements Closeable {
    private final PdfDocument pdfDocument;
    private final PageSize pageSize;
    private final List<IBlockElement> blocks = new ArrayList<>();

    public Document(PdfDocument pdfDocument, PageSize pageSize) {
        this.pdfDocument = pdfDocument;
        this.pageSize = pageSize;
    }

    /**
     * Only queues the block. iText lays each block out as it is added, but here nothing is placed
     * or checked until close() renders every queued block in order.
     */
    public Document add(IBlockElement element) {
        blocks.add(element);
        return this;
    }

    @Override
    public void close() throws IOException {
        com.lowagie.text.Document document = new com.lowagie.text.Document(pageSize.toRectangle());
        try {
            com.lowagie.text.pdf.PdfWriter writer =
                    com.lowagie.text.pdf.PdfWriter.getInstance(document, pdfDocument.getWriter().getOutputStream());
            writer.setPageEvent(new PdfPageEventHelper() {
                @Override
                public void onEndPage(com.lowagie.text.pdf.PdfWriter w, com.lowagie.text.Document d) {
                    pdfDocument.dispatchEvent(PdfDocumentEvent.END_PAGE);
                }
            });
            document.open();
            for (IBlockElement block : blocks) {
                document.add(block.toOpenPdf());
            }
        } catch (DocumentException e) {
            throw new IOException(e);
        } finally {
            if (document.isOpen()) {
                document.close();
            }
        }
    }
}
