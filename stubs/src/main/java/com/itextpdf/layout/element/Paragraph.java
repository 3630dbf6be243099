/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.properties.TextAlignment;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfContentByte;

public class Paragraph {
    private final StringBuilder text = new StringBuilder();
    private PdfFont font;
    private Color fontColor;
    private float fontSize = 12f;
    private float paddingTop;
    private float paddingBottom;
    private float marginTop;
    private float fixedLeading;
    private float multipliedLeading;

    public Paragraph() {
    }

    public Paragraph(String text) {
        add(text);
    }

    public Paragraph add(String text) {
        if (text != null) {
            this.text.append(text);
        }
        return this;
    }

    public Paragraph setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Paragraph setFontColor(Color fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Paragraph setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public Paragraph setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public Paragraph setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public Paragraph setFixedLeading(float leading) {
        this.fixedLeading = leading;
        return this;
    }

    public Paragraph setMultipliedLeading(float leading) {
        this.multipliedLeading = leading;
        return this;
    }

    float getPaddingTop() {
        return paddingTop;
    }

    float getPaddingBottom() {
        return paddingBottom;
    }

    /** The OpenPDF paragraph, aligned as its cell says and drawn with the given text stroke width. */
    com.lowagie.text.Paragraph toOpenPdf(TextAlignment alignment, float strokeWidth) {
        Font f = font == null ? new Font(Font.HELVETICA, fontSize) : new Font(font.getBaseFont(), fontSize);
        if (fontColor != null) {
            f.setColor(fontColor.toAwt());
        }
        Chunk chunk = new Chunk(text.toString(), f);
        if (strokeWidth > 0f) {
            chunk.setTextRenderMode(PdfContentByte.TEXT_RENDER_MODE_FILL_STROKE, strokeWidth, f.getColor());
        }
        com.lowagie.text.Paragraph p = new com.lowagie.text.Paragraph(chunk);
        // Both leadings are kept and passed together, so OpenPDF sets the leading to fixed plus
        // multiplied times the font size. In iText a later setFixedLeading or setMultipliedLeading
        // replaces the earlier one.
        if (fixedLeading > 0f || multipliedLeading > 0f) {
            p.setLeading(fixedLeading, multipliedLeading);
        }
        p.setSpacingBefore(marginTop);
        if (alignment == TextAlignment.RIGHT) {
            p.setAlignment(Element.ALIGN_RIGHT);
        } else if (alignment == TextAlignment.CENTER) {
            p.setAlignment(Element.ALIGN_CENTER);
        } else if (alignment == TextAlignment.JUSTIFIED || alignment == TextAlignment.JUSTIFIED_ALL) {
            p.setAlignment(Element.ALIGN_JUSTIFIED);
        } else {
            p.setAlignment(Element.ALIGN_LEFT);
        }
        return p;
    }
}
