package span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws a drawable in place of the text it spans (the tip icon after a name), aligned as
 * {@link ImageSpan} aligns it ({@link ImageSpan#ALIGN_BOTTOM} = 0, {@link ImageSpan#ALIGN_BASELINE} = 1).
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
