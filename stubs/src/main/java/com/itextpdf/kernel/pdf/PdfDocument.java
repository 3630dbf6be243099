/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.events.Event;
import com.itextpdf.kernel.events.IEventHandler;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    private final PdfWriter writer;
    private final List<String> types = new ArrayList<>();
    private final List<IEventHandler> handlers = new ArrayList<>();

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public void addEventHandler(String type, IEventHandler handler) {
        types.add(type);
        handlers.add(handler);
    }

    /** Called by the layout Document as each page ends/begins. */
    public void dispatchEvent(String type) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).equals(type)) {
                handlers.get(i).handleEvent(new PdfDocumentEvent(type));
            }
        }
    }
}
