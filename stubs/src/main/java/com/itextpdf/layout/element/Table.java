/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.UnitValue;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import java.util.ArrayList;
import java.util.List;

public class Table implements IBlockElement {
    private final float[] widths;
    private final List<Cell> cells = new ArrayList<>();
    private float marginTop;
    private float verticalBorderSpacing;

    /** numColumns equal columns; largeTable (iText's flushing of big tables) changes nothing here. */
    public Table(int numColumns, boolean largeTable) {
        widths = new float[numColumns];
        java.util.Arrays.fill(widths, 1f);
    }

    /** Columns as wide, relatively, as the given widths. */
    public Table(UnitValue[] columnWidths, boolean largeTable) {
        widths = new float[columnWidths.length];
        for (int i = 0; i < columnWidths.length; i++) {
            widths[i] = columnWidths[i].getValue();
        }
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    public Table setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public Table setVerticalBorderSpacing(float spacing) {
        this.verticalBorderSpacing = spacing;
        return this;
    }

    @Override
    public Element toOpenPdf() {
        PdfPTable table = new PdfPTable(widths);
        table.setWidthPercentage(100f);
        table.setSpacingBefore(marginTop);
        for (Cell cell : cells) {
            table.addCell(cell.toCell(verticalBorderSpacing));
        }
        table.completeRow();
        return table;
    }
}
