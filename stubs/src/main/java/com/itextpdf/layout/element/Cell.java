/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import java.util.ArrayList;
import java.util.List;

public class Cell implements IBlockElement {
    private final int rowspan;
    private final int colspan;
    private final List<Paragraph> paragraphs = new ArrayList<>();
    private boolean hasBorder = true;
    private Color background;
    private TextAlignment textAlignment;
    private HorizontalAlignment horizontalAlignment;
    private VerticalAlignment verticalAlignment;
    private float strokeWidth;

    public Cell() {
        this(1, 1);
    }

    public Cell(int rowspan, int colspan) {
        this.rowspan = rowspan;
        this.colspan = colspan;
    }

    public Cell add(Paragraph paragraph) {
        paragraphs.add(paragraph);
        return this;
    }

    /**
     * Any non-null border keeps OpenPDF's default cell border, and the Border's own width and
     * colour are ignored here, unlike iText, which draws the border that is given.
     */
    public Cell setBorder(Border border) {
        hasBorder = border != null;
        return this;
    }

    public Cell setBackgroundColor(Color color) {
        background = color;
        return this;
    }

    public Cell setTextAlignment(TextAlignment alignment) {
        textAlignment = alignment;
        return this;
    }

    public Cell setHorizontalAlignment(HorizontalAlignment alignment) {
        horizontalAlignment = alignment;
        return this;
    }

    public Cell setVerticalAlignment(VerticalAlignment alignment) {
        verticalAlignment = alignment;
        return this;
    }

    public Cell setStrokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    /** The OpenPDF cell; extraPadding is the table's vertical spacing, split above and below. */
    PdfPCell toCell(float extraPadding) {
        PdfPCell cell = new PdfPCell();
        cell.setRowspan(rowspan);
        cell.setColspan(colspan);
        if (!hasBorder) {
            cell.setBorder(Rectangle.NO_BORDER);
        }
        if (background != null) {
            cell.setBackgroundColor(background.toAwt());
        }
        if (horizontalAlignment == HorizontalAlignment.CENTER) {
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        } else if (horizontalAlignment == HorizontalAlignment.RIGHT) {
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        }
        if (verticalAlignment == VerticalAlignment.MIDDLE) {
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        } else if (verticalAlignment == VerticalAlignment.BOTTOM) {
            cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        }
        float top = 0f;
        float bottom = 0f;
        for (Paragraph p : paragraphs) {
            cell.addElement(p.toOpenPdf(textAlignment, strokeWidth));
            top = Math.max(top, p.getPaddingTop());
            bottom = Math.max(bottom, p.getPaddingBottom());
        }
        cell.setPaddingTop(cell.getPaddingTop() + top + extraPadding / 2f);
        cell.setPaddingBottom(cell.getPaddingBottom() + bottom + extraPadding / 2f);
        return cell;
    }

    /** A cell added to the document directly: a one-column full-width table holding it. */
    @Override
    public Element toOpenPdf() {
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        table.addCell(toCell(0f));
        return table;
    }
}
