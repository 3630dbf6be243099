/*
 * Shows centered, dark-styled toasts through ToastUtils, either text-only or with an icon, and
 * manages one loading popup at a time. Every toast method first checks its context with
 * isContextValid and silently does nothing when the check fails. It then inflates a layout, fills
 * its text view and passes the view to ToastUtils.make(). The resource-id variants look up the
 * string and hand it to the text variants. showLoadingPopup replaces whatever popup loadingPopup
 * still refers to, and dismissLoading closes that same popup.
 */
package com.galrador.widget.eftoast

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.galrador.eftoast.R
import app.util.DensityUtils as DensityUtil
import java.lang.ref.WeakReference

public object EFToast {

    // Kept so the current loading popup can be dismissed later.
    private var loadingPopup: WeakReference<EFLoadingPopupWindow>? = null

    /**
     * Returns false for null. A non-Activity context, such as the application, always passes,
     * while an Activity passes only if it is neither finishing nor destroyed.
     */
    private fun isContextValid(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // If context is an Activity, check if it's finishing or destroyed
        val activity = context as? Activity
        return activity == null || !activity.isFinishing && !activity.isDestroyed
    }

    fun showResToast(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        // getString runs before showTextToast checks the context, so the context must still be
        // able to resolve resources.
        showTextToast(context, context.getString(resId), duration)
    }

    fun showThemedResToast(context: Context, @StringRes resId: Int, duration: Int, theme: Int) {
        showThemedTextToast(context, context.getString(resId), duration, theme)
    }

    @JvmOverloads
    fun showTextToast(context: Context?, message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (!isContextValid(context)) {
            return
        }
        val toastView = ViewUtils.layoutId2View(R.layout.ef_toast_layout)
        val title = toastView.findViewById<TextView>(R.id.toast_text)
        title.text = message

        val config = ToastUtils.make()
        // The toast is long only when duration is 1, the value of Toast.LENGTH_LONG; LENGTH_SHORT
        // (0) or any other number gives a short toast.
        config.setMode("dark")
            .setDurationIsLong(duration == 1)
            .setGravity(Gravity.CENTER, 0, 0) // center align
            .show(toastView)
    }

    fun showThemedTextToast(context: Context?, message: String?, duration: Int, theme: Int) {
        if (!isContextValid(context)) {
            return
        }
        val toastView = ViewUtils.layoutId2View(R.layout.ef_toast_layout)
        val title = toastView.findViewById<TextView>(R.id.toast_text)
        title.text = message

        val config = ToastUtils.make()
        config.setMode("dark")
            .setDurationIsLong(duration == 1)
            .setGravity(Gravity.CENTER, 0, 0) // center align
            .show(toastView)
    }

    fun showSuccessToast(context: Context?, text: String?) {
        showIconToast(context, text, R.drawable.ic_result_success_80)
    }

    fun showFailToast(context: Context?, text: String?) {
        showIconToast(context, text, R.drawable.ic_result_fail_80)
    }

    fun showWarningToast(context: Context?, text: String?) {
        showIconToast(context, text, R.drawable.ic_icon_warn)
    }

    /**
     * Takes no duration, so every icon toast is short. It inflates its own layout, which pairs the
     * text with an image.
     */
    fun showIconToast(context: Context?, text: String?, imgResId: Int) {
        if (!isContextValid(context)) {
            return
        }
        val toastView = ViewUtils.layoutId2View(R.layout.ef_toast_ui_view)

        // Initialize toast content
        val toastText = toastView.findViewById<TextView>(R.id.toast_text)
        toastText.text = text
        val toastImage = toastView.findViewById<ImageView>(R.id.toast_image)
        toastImage.setImageResource(imgResId)

        // Hide text when empty
        if (text.isNullOrEmpty()) {
            // Both null and "" reach this branch. The image then gets equal 20dp margins on every
            // side, converted to pixels with context, which is non-null here because the check
            // above returned early on null.
            toastText.visibility = View.GONE

            // Update layout parameters to ensure even spacing when text is hidden
            val padding = DensityUtil.dpToPx(context!!, 20f)
            (toastImage.layoutParams as LinearLayout.LayoutParams).apply {
                setMargins(padding, padding, padding, padding)
            }
        }

        // Display the toast
        val config = ToastUtils.make()
        config.setMode("dark") // Background style
            .setDurationIsLong(false) // Short Toast duration
            .setGravity(Gravity.CENTER, 0, 0) // Center alignment
            .show(toastView)
    }

    /**
     * When no context is passed, the application context from Utils.getApp() is used.
     */
    fun showLoadingPopup(
        context: Context = Utils.getApp(), text: String? = null, timeout: Long = 3000L
    ) {
        // Dismisses the previous popup first so only one stays on screen; if its reference was
        // already cleared, nothing happens.
        loadingPopup?.get()?.dismiss()
        val popup = EFLoadingPopupWindow(context).setLoadingText(text).setTimeout(timeout)
        loadingPopup = WeakReference(popup)
        // Checks the freshly built popup and shows it only if it does not already report showing.
        if (popup.isShowing) {
            return
        }
        popup.showPopupWindow()
    }

    fun dismissLoading() {
        // Attempt to dismiss loading
        loadingPopup?.get()?.dismiss()
    }
}
