/*
 * Builds its bubble in code. A white 10 dp square turned 45° forms the pointer, above a white
 * rounded text box. The bubble is anchored below its target with an 8 dp vertical offset and no
 * horizontal shift. offsetX is read when getView builds the view, while onClick is read at tap
 * time.
 */
package component;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrador.common.view.guide.Component;
import com.galrador.usermoudle.R;

import app.util.DensityUtils;
import app.util.SafeClickListener;

/**
 * The guide bubble shown below the warranty list's activity entrance (WarrantyAdapter): a small
 * pointer and the offer text; a tap runs the listener set with {@link #setOnClick}. The pointer sits
 * at {@link #setOffsetX}, the x of the entrance label's middle.
 */
public class WarrantyGuideComponent implements Component {
    private SafeClickListener onClick;
    /**
     * A negative value means unset, and the pointer then stays at the left edge.
     */
    private float offsetX = -1f;

    public void setOnClick(SafeClickListener onClick) {
        this.onClick = onClick;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int size = DensityUtils.dp2px(inflater.getContext(), 10f);
        View pointer = new View(inflater.getContext());
        pointer.setBackgroundColor(Color.WHITE);
        pointer.setRotation(45f);
        LinearLayout.LayoutParams pointerParams = new LinearLayout.LayoutParams(size, size);
        // The negative margin pulls the text box over the lower half of the turned square, so only
        // its top shows as a tip; for example, 30 px gives a margin of -15.
        pointerParams.bottomMargin = -size / 2;
        if (offsetX >= 0) {
            // Translation is in pixels from the root's left edge.
            pointer.setTranslationX(offsetX);
        }
        root.addView(pointer, pointerParams);
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.warranty_registered_offer_text_button);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(inflater.getContext(), 12f);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The corner radius equals the 12 dp padding.
        background.setCornerRadius(padding);
        text.setBackground(background);
        root.addView(text);
        root.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (onClick != null) {
                onClick.onClick(v);
            }
        });
        return root;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return DensityUtils.dp2px(8f);
    }
}
