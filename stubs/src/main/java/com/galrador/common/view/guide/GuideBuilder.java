package com.galrador.common.view.guide;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the guide-overlay library (guide view) that the app keeps under this package; no
 * registry serves it. Collects the target view, the mask alpha, the corner radius of the target's
 * cut-out and the components, then makes the {@link Guide}.
 */
public class GuideBuilder {
    View targetView;
    int alpha = 150;
    int cornerRadius;
    boolean autoDismiss = true;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Alpha of the dark mask, 0 (none) to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public GuideBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    /** Whether a tap anywhere on the mask dismisses the guide. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
