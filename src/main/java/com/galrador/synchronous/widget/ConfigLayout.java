/*
 * A vertical layout built entirely in code: three step rows, each with a small spinner, a state
 * icon and a title over a detail line, then one explanation line. Callers use 1-based step
 * numbers, which the setters turn into indexes 0..2. Every state change goes through showState,
 * which sets all of a row's visuals from the stored int.
 */
package com.galrador.synchronous.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The three steps of a network setup (1: connect to the device, 2: send the network, 3: device
 * online), each with a state, a title and an explanation, and one explanation line under them.
 * States: 0 running, 1 done, 2 failed; a step never set is waiting.
 */
public class ConfigLayout extends LinearLayout {

    public static final int STATE_RUNNING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;
    private static final int STEP_COUNT = 3;

    private final ProgressBar[] progressViews = new ProgressBar[STEP_COUNT];
    private final ImageView[] stateViews = new ImageView[STEP_COUNT];
    private final TextView[] titleViews = new TextView[STEP_COUNT];
    private final TextView[] textViews = new TextView[STEP_COUNT];
    /**
     * Per-step state; -1 means waiting, which reset sets and no constant names.
     */
    private final int[] states = new int[STEP_COUNT];
    private final TextView explainView;

    public ConfigLayout(Context context) {
        this(context, null);
    }

    public ConfigLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // In each row the spinner and the icon share the left slot, and showState makes at most
        // one of them visible.
        for (int i = 0; i < STEP_COUNT; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            progressViews[i] = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            stateViews[i] = new ImageView(context);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            titleViews[i] = new TextView(context);
            textViews[i] = new TextView(context);
            texts.addView(titleViews[i]);
            texts.addView(textViews[i]);
            row.addView(progressViews[i]);
            row.addView(stateViews[i]);
            row.addView(texts);
            addView(row);
        }
        explainView = new TextView(context);
        addView(explainView);
        // A new int array holds 0, which is STATE_RUNNING; without this call all three steps would
        // start with spinners instead of waiting.
        reset();
    }

    /** All steps back to waiting, with no step texts and no explanation. */
    public void reset() {
        for (int i = 0; i < STEP_COUNT; i++) {
            states[i] = -1;
            textViews[i].setText("");
            textViews[i].setVisibility(GONE);
            showState(i);
        }
        explainView.setText("");
        explainView.setVisibility(GONE);
    }

    /** step is 1..3; state is STATE_RUNNING, STATE_SUCCESS or STATE_FAILED. */
    public void setStepState(int step, int state) {
        int i = step - 1;
        if (i < 0 || i >= STEP_COUNT) return;
        // Any int is stored: a value that is not negative and is not 0, 1 or 2 shows neither
        // spinner nor icon, and the title is at full strength.
        states[i] = state;
        showState(i);
    }

    public int getStepState(int step) {
        // Returns the stored value, which is -1 for a step left waiting since the last reset.
        return states[step - 1];
    }

    public void setStepTitle(int step, CharSequence title) {
        int i = step - 1;
        if (i < 0 || i >= STEP_COUNT) return;
        titleViews[i].setText(title);
    }

    public void setStepText(int step, CharSequence text) {
        int i = step - 1;
        if (i < 0 || i >= STEP_COUNT) return;
        textViews[i].setText(text);
        // A null or empty text hides the detail line, so the row shrinks to its title.
        textViews[i].setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setExplainText(CharSequence text) {
        explainView.setText(text);
        explainView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    private void showState(int i) {
        int state = states[i];
        progressViews[i].setVisibility(state == STATE_RUNNING ? VISIBLE : GONE);
        // The image is replaced only for success or failure; in any other state the icon is hidden
        // but keeps its last image.
        stateViews[i].setVisibility(state == STATE_SUCCESS || state == STATE_FAILED ? VISIBLE : GONE);
        if (state == STATE_SUCCESS) {
            stateViews[i].setImageResource(android.R.drawable.checkbox_on_background);
        } else if (state == STATE_FAILED) {
            stateViews[i].setImageResource(android.R.drawable.ic_delete);
        }
        // Waiting (negative) titles are dimmed to half opacity; a started step's title is fully
        // opaque.
        titleViews[i].setAlpha(state < 0 ? 0.5f : 1f);
    }
}
