/*
 * Shows one flat dimming layer over the activity content, with each component's view hung under
 * the target's bottom-left corner. Unlike the library, which leaves the target clear in a cut-out,
 * this stub dims the target too.
 */
package com.galrador.common.view.guide;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the guide-overlay library (guide view) that the app keeps under this package; no
 * registry serves it. Lays a full-screen mask over the activity's content and places each
 * component's view below the target view; {@link #dismiss} takes it away again.
 */
public class Guide {
    private final GuideBuilder config;
    private FrameLayout maskView;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (maskView != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        maskView = new FrameLayout(activity);
        maskView.setBackgroundColor(Color.argb(config.alpha, 0, 0, 0));
        maskView.setClickable(true);
        if (config.autoDismiss) {
            maskView.setOnClickListener(v -> dismiss());
        }
        int[] contentLocation = new int[2];
        content.getLocationOnScreen(contentLocation);
        int[] target = new int[2];
        int targetHeight = 0;
        if (config.targetView != null) {
            config.targetView.getLocationOnScreen(target);
            targetHeight = config.targetView.getHeight();
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = target[0] - contentLocation[0] + component.getXOffset();
            lp.topMargin = target[1] - contentLocation[1] + targetHeight + component.getYOffset();
            maskView.addView(view, lp);
        }
        content.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (maskView != null && maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }
}
