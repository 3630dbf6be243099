/*
 * Wraps an inflated quick-setup layout with two options, a WPS item and a zero-config item, and
 * lets callers show either one or both. Every show method makes the whole view visible and
 * enabled. The zero-config paths also wire the help icon, which builds one SyncTipPopup on first
 * use and reuses it. Option clicks reach caller listeners only when a listener was given, and each
 * forwarded click or tip opening is first reported through SyncModuleFacade.trackButton. The
 * binding is created in the constructor, so the other methods can use it straight after
 * construction.
 */
package com.galrador.synchronous.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.galrador.synchronous.R;
import com.galrador.synchronous.databinding.LayoutFastSynchronousBinding;

import com.galrador.synchronous.SyncModuleFacade;
import app.util.SafeClickListener;
import app.util.XlogLogger;

/**
 * 快速联网选项
 */

public class FastSynchronousLayout extends FrameLayout {

    public static final String TAG = FastSynchronousLayout.class.getSimpleName();
    /**
     * Set by initView during construction; the show and listener methods read it without a null
     * check.
     */
    public LayoutFastSynchronousBinding binding;
    /**
     * Created on the first help-icon tap and kept for later taps, so its message is set only once.
     */
    public SyncTipPopup syncTipPopup;

    public final void track(String button) {
        SyncModuleFacade.trackButton(button);
    }

    public FastSynchronousLayout(Context context) {
        this(context, null);
    }

    public FastSynchronousLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastSynchronousLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Dismisses the sync tip popup if it is showing.
     */
    public void dismissSyncTip() {
        if (syncTipPopup != null && syncTipPopup.isShowing()) {
            syncTipPopup.dismiss();
        }
    }

    /**
     * Inflating with a null parent drops the layout root's own layout attributes, so addView gives
     * the child FrameLayout's default match-parent size; bind then attaches the generated binding
     * to that child.
     */
    public final void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_fast_synchronous, null);
        addView(inflate);
        binding = DataBindingUtil.bind(inflate);
    }

    public void showWpsOption() {
        binding.layoutWpsSetup.setVisibility(VISIBLE);
        binding.layoutZeroConfig.setVisibility(GONE);
        setFastSynchronousLayoutVisibility(true);
    }

    public void showZeroConfigOption() {
        binding.layoutWpsSetup.setVisibility(GONE);
        binding.layoutZeroConfig.setVisibility(VISIBLE);
        setFastSynchronousLayoutVisibility(true);
        bindTipClick();
    }

    /**
     * Replaces any earlier listener on the help icon, so calling this from more than one show
     * method still leaves a single handler. A tap does nothing while the tip is already showing.
     */
    public final void bindTipClick() {
        binding.ivZeroConfigHelpLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View view) {
                if (syncTipPopup != null && syncTipPopup.isShowing()) {
                    return;
                }
                // Returns without creating or showing the tip when ActivityUtils.isActivityAlive(getContext()) is false.
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                if (syncTipPopup == null) {
                    String message = getContext().getString(R.string.distribution_network_one_key_condition);
                    syncTipPopup = new SyncTipPopup(getContext())
                            .setSubtitleVisible(false)
                            .setMessageGravity(Gravity.START)
                            .setMessage(message);
                }
                // Tracking runs on every tap that gets this far, including taps that reopen the
                // popup built earlier.
                track("one_key_tips");
                syncTipPopup.setPopupGravity(Gravity.CENTER).showPopupWindow();
            }
        });
    }

    public void showAllOptions() {
        binding.layoutWpsSetup.setVisibility(VISIBLE);
        binding.layoutZeroConfig.setVisibility(VISIBLE);
        setFastSynchronousLayoutVisibility(true);
        bindTipClick();
        XlogLogger.debugTagged(TAG, "supportAllSynchronous");
    }

    /**
     * Enabled and clickable change together, so a hidden layout also stops taking clicks on the
     * container itself.
     */
    public void setFastSynchronousLayoutEnable(boolean enable) {
        setEnabled(enable);
        setClickable(enable);
    }

    public void setFastSynchronousLayoutVisibility(boolean isShown) {
        setVisibility(isShown ? View.VISIBLE : View.GONE);
        setFastSynchronousLayoutEnable(isShown);
    }

    public void setWPSItemClickListener(View.OnClickListener clickListener) {
        binding.layoutWpsSetup.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View view) {
                // With a null listener the click is swallowed: nothing is tracked and nothing is
                // forwarded.
                if (clickListener != null) {
                    track("wps");
                    clickListener.onClick(view);
                }
            }
        });
    }

    public void setZeroConfigClickListener(ZeroConfigClickListener listener) {
        binding.layoutZeroConfig.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View view) {
                if (listener != null) {
                    track("one_key");
                    // Passes the container's current selected flag. Only
                    // setZeroConfigSynchronousLayoutStatus changes it; the click itself does not
                    // toggle it.
                    listener.onClick(view, binding.layoutZeroConfig.isSelected());
                }
            }
        });
    }

    /**
     * Keeps the container and its title, description and arrow in one selected state, so their
     * selected styling stays in step.
     */
    public void setZeroConfigSynchronousLayoutStatus(boolean selected) {
        binding.layoutZeroConfig.setSelected(selected);
        binding.tvZeroConfigTitle.setSelected(selected);
        binding.tvZeroConfigDesc.setSelected(selected);
        binding.ivZeroConfigNav.setSelected(selected);
    }

    public interface ZeroConfigClickListener {
        void onClick(View v, boolean selected);
    }

}
