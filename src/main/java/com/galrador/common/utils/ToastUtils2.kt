/*
 * Shows short or long toasts through two Toast objects kept in this singleton, each created on
 * first use and then reused: a plain one for text and one for text with an icon. Each call
 * inflates a fresh toast_view layout and sets it as the toast's view. Plain toasts hide the icon,
 * choose a background and padding, and take their position from the stored default gravity and
 * offsets. Icon toasts need a live top activity and keep the gravity set through setCustomGravity.
 */
package com.galrador.common.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import app.base.BaseApplication
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.common.R

/**
 * Toast工具类
 * 封装系统Toast，支持简单提示、带图标提示，单例管理避免重复显示
 */
object ToastUtils2 {

    // 单例Toast实例（避免多次创建）
    private var toast: Toast? = null

    // 带图标的Toast实例（使用自定义布局）
    private var imageToast: Toast? = null

    // 简单Toast的默认位置（由 setDefaultGravity 配置）
    private var defaultGravity: Int = Gravity.CENTER
    /**
     * These offsets are applied only when a plain toast is shown with the default gravity; any
     * other gravity is shown with zero offsets.
     */
    private var defaultXOffset: Int = 0
    private var defaultYOffset: Int = 0

    // 系统默认Toast文本（用于无需图标的简单提示）
    @JvmStatic
    fun showLong(message: Any) {
        showToast(message, Toast.LENGTH_LONG)
    }

    /**
     *
     * @param bac 自定义背景 (如果传入0 则走默认背景)
     * @param gravity 位置，如 Gravity.BOTTOM
     */
    @JvmStatic
    fun showWithBackground(message: Any,bac:Int,gravity: Int) {
        // Passing 0 for bac keeps the default background, while any positive drawable id replaces
        // it.
        showToast(message, Toast.LENGTH_LONG,bac,gravity)
    }

    @JvmStatic
    fun show(message: Any) {
        showShort(message)
    }

    @JvmStatic
    fun showShort(message: Any) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    // 带图标Toast（调用时指定图标资源ID）
    private fun getImageToast(): Toast? {
        if (imageToast == null) {
            // Created once and shared by every icon toast, and centered until setCustomGravity
            // moves it.
            imageToast = Toast(BaseApplication.getInstance()).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }
        }
        return imageToast
    }

    // 系统默认Toast实例
    private fun getToast(): Toast? {
        if (toast == null) {
            val context = BaseApplication.getAppContext()
            // The empty text is never shown, because showToast swaps in its own view before every
            // show.
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }
        }
        return toast
    }

    // ============== 带图标的Toast ==============
    /**
     * 显示带图标的自定义Toast
     * @param message 提示文本（String或StringRes）
     */
    fun showCustomShort(message: Any) {
        showCustomToast(message, null, Toast.LENGTH_SHORT)
    }

    fun showCustomShortWithIcon(message: Any, @DrawableRes iconRes: Int?) {
        showCustomToast(message, iconRes, Toast.LENGTH_SHORT)
    }

    fun showCustomLong(message: Any) {
        showCustomToast(message, null, Toast.LENGTH_LONG)
    }

    fun showCustomLongWithIcon(message: Any, @DrawableRes iconRes: Int?) {
        showCustomToast(message, iconRes, Toast.LENGTH_LONG)
    }

    /**
     * 带图标的自定义Toast核心逻辑
     */
    fun showCustomToast(message: Any, @DrawableRes iconRes: Int?, duration: Int) {
        val toast = getImageToast()
        val activity = ActivityUtils.getTopActivity()
        // 检查 Activity 是否仍然有效
        if (toast == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        // 加载自定义布局
        val context = BaseApplication.getAppContext()
        val layout: View = LayoutInflater.from(context)
            .inflate(R.layout.toast_view, null)

        // 设置文本内容（处理StringRes情况）
        val textView = layout.findViewById<TextView>(R.id.tv_toast_content)!!
        // A String is shown as it is and an Int is read as a string resource id; any other type
        // leaves the layout's own text.
        if (message is String) textView.text = message
        else if (message is Int) textView.setText(message)
        // 设置图标（默认错误图标，传入时替换）
        val iconView = layout.findViewById<ImageView>(R.id.iv_toast)!!
        // The error icon is set first, so a caller passing null still gets an icon, and a given id
        // then replaces it.
        iconView.setImageResource(R.drawable.icon_tips_error)
        if (iconRes != null) {
            iconView.setImageResource(iconRes)
        }
        toast.apply {
            this.view = layout
            this.duration = duration
            show()
        }
    }

    /**
     * 取消自定义Toast显示（可选调用）
     */
    fun cancelToasts() {
        toast?.cancel()
        imageToast?.cancel()
    }

    // 提供全局Toast配置接口（简化业务层调用）
    fun setDefaultGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        // The setting is stored and used by every later simple toast that does not pass its own
        // gravity.
        defaultGravity = gravity
        defaultXOffset = xOffset
        defaultYOffset = yOffset
        // An already created toast is updated at once; otherwise showToast applies the stored
        // values on the next show.
        toast?.setGravity(gravity, xOffset, yOffset)
    }

    fun setCustomGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        // Creates the icon toast first, so the gravity is kept even if no icon toast has been
        // shown yet.
        getImageToast()
        imageToast?.setGravity(gravity, xOffset, yOffset)
    }


    fun showSuccessToast(message: String) {
        showCustomToast(message, R.drawable.ic_system_correct, Toast.LENGTH_SHORT)
    }

    fun showErrorToast(message: String) {
        showCustomToast(message, R.drawable.ic_system_line_error, Toast.LENGTH_SHORT)
    }


    /**
     *
     * @param bac 自定义背景 (如果传入0 则走默认背景)
     * @param gravity 位置，如 Gravity.BOTTOM
     */
    private fun showToast(message: Any, duration: Int,@DrawableRes bac:Int = 0,gravity:Int = defaultGravity) {
        val toast = getToast()
        val context = BaseApplication.getAppContext()
        // Custom view with adjusted background
        toast?.let {
            val layout = LayoutInflater.from(context).inflate(R.layout.toast_view, null).apply {
                // Any id above 0 becomes the background, and 0 or a negative value falls back to
                // the default shape.
                if (bac>0){
                    setBackgroundResource(bac)
                }else{
                    setBackgroundResource(R.drawable.shape_corner_12_color_4a4a4e) // Adjusted background
                }

            }

            val text: TextView = layout.findViewById(R.id.tv_toast_content)!!
            if (message is String) text.text =  message
            else if (message is Int) text.setText(message)
            // Adjust padding to make it narrower and shorter
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.dp_14) // Reduce this value for a shorter height
            val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.dp_30) // Reduce this value for a narrower width
            // The padding is set after the background, because a background drawable can replace
            // the view's padding with its own.
            layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            val iconView = layout.findViewById<ImageView>(R.id.iv_toast)!!
            iconView.visibility = View.GONE
            it.view = layout
            it.duration = duration
            // With setDefaultGravity(BOTTOM, 0, 120), a toast shown with BOTTOM gets y offset 120,
            // but CENTER passed to showWithBackground gets 0, 0.
            if (gravity == defaultGravity) it.setGravity(gravity, defaultXOffset, defaultYOffset)
            else it.setGravity(gravity,0,0)
            it.show()
        }
    }
}
