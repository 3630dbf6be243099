/*
 * Animates three step indicators by lighting one at a time in turn, driven by a Handler that posts
 * itself a message every 500 ms. start resets to the first step and posts the first message at
 * once; handleMessage paints the current step, advances the counter and schedules the next
 * message. stop removes pending messages, drops the handler and repaints all three steps as idle.
 */
package com.galrador.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.common.R;

public class NetworkDiagnosisLoadingView extends LinearLayout implements Handler.Callback {

    public static final int MSG_STEP = 1;

    public View stepOne;
    public View stepTwo;
    public View stepThree;

    /**
     * The step that handleMessage lights next, running from 1 to 3 and then wrapping back to 1.
     */
    public int currentStep = 1;

    public Handler handler;

    public NetworkDiagnosisLoadingView(Context context) {
        this(context, null);
    }

    public NetworkDiagnosisLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkDiagnosisLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.network_diagnosis_layout, this);
        stepOne = findViewById(R.id.step_one);
        stepTwo = findViewById(R.id.step_two);
        stepThree = findViewById(R.id.step_three);
        // Bound to the looper of the thread that builds the view, so handleMessage runs on that
        // thread.
        handler = new Handler(Looper.myLooper(), this);
    }

    public void start() {
        // stop sets the handler to null, so starting again after stop builds a new one here.
        if (handler == null) {
            handler = new Handler(Looper.myLooper(), this);
        }
        currentStep = 1;
        // Clearing pending messages first keeps a restart from running two timers at once.
        handler.removeMessages(MSG_STEP);
        handler.sendEmptyMessage(MSG_STEP);
    }

    public void stop() {
        if (handler != null) {
            handler.removeMessages(MSG_STEP);
            handler = null;
        }
        stepOne.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
        stepTwo.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
        stepThree.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_STEP) {
            // Traced from start: the first message lights step one and sets the counter to 2; 500
            // ms later step two is lit and the counter becomes 3; the next message takes the else
            // branch, lights step three and resets to 1, so a full cycle takes 1.5 s.
            if (currentStep == 1) {
                currentStep++;
                stepOne.setBackgroundResource(R.drawable.common_net_diagnosis_handle_step_bg);
                stepTwo.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
                stepThree.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
            } else if (currentStep == 2) {
                currentStep++;
                stepOne.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
                stepTwo.setBackgroundResource(R.drawable.common_net_diagnosis_handle_step_bg);
                stepThree.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
            } else {
                currentStep = 1;
                stepOne.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
                stepTwo.setBackgroundResource(R.drawable.common_net_diagnosis_handle_bg);
                stepThree.setBackgroundResource(R.drawable.common_net_diagnosis_handle_step_bg);
            }
            // Rescheduled on each message, which keeps the loop going until stop removes the
            // pending one.
            handler.sendEmptyMessageDelayed(MSG_STEP, 500);
        }
        return false;
    }
}
