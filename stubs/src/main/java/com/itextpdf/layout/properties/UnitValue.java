/* Stand-in for iText 7 (not used here: AGPL), only what ExportFileUtil calls; the PDF itself is written by OpenPDF (com.github.librepdf:openpdf). */
package com.itextpdf.layout.properties;

/** A width; percent values are used as relative column widths. */
public class UnitValue {
    private final float value;

    private UnitValue(float value) {
        this.value = value;
    }

    public static UnitValue createPercentValue(float value) {
        return new UnitValue(value);
    }

    public float getValue() {
        return value;
    }
}
