/*
 * Builds a toolbar from an inflated layout holding a left icon, title, right icon, secondary right
 * icon, right text, subtitle and description. Each public setter stores a value in a field, calls
 * the matching update method and returns this, so calls can be chained. The update methods treat
 * the fields as the source of truth. They set the child's visibility, content and color from those
 * fields, and reattach its click handler. Click handlers read the listener fields only when a
 * click happens, so a listener can be set before or after the view is shown.
 */
package com.galrador.widget.eftoolbar

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galrador.eftoolbar.R
import listener.BaseClickListener
import widget.base.DensityUtil

class EFToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The child views are null until initViews runs in init, which is why every access uses ?.
     */
    private var ivLeft: ImageView? = null
    private var ivRight: ImageView? = null
    private var ivSubRight: ImageView? = null

    //获取标题textView
    var tvTitle: TextView? = null
        /**
         * Only initViews assigns this. Callers may read the view and edit it, but the next
         * updateTitle or updateRightText call overwrites its text, color, visibility and maxWidth.
         */
        private set
    private var tvRight: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvDescription: TextView? = null

    private var titleText: String? = null
    private var leftTitleText: String? = null
    private var rightText: String? = null
    private var subTitleText: String? = null
    private var descriptionText: String? = null
    private var showLeftIcon: Boolean = false
    /**
     * ID_NULL is 0, and the update methods require an id greater than 0. So an icon stays hidden
     * until a drawable id is supplied, even if its show flag is true.
     */
    private var leftIconRes: Int = Resources.ID_NULL
    private var leftIconClickListener: OnToolbarClickListener? = null
    private var showRightIcon: Boolean = false
    private var rightIconRes: Int = Resources.ID_NULL
    private var rightIconClickListener: OnToolbarClickListener? = null
    private var showSubRightIcon: Boolean = false
    private var subRightIconRes: Int = Resources.ID_NULL
    private var subRightIconClickListener: OnToolbarClickListener? = null
    private var rightTextClickListener: OnToolbarClickListener? = null

    private val rightTextDpValue = 222f
    /**
     * ContextCompat.getColor turns the resource into an ARGB int now. These fields are declared
     * above the init block, so they are initialized before updateAll reads them.
     */
    private var titleTextColor = ContextCompat.getColor(context, R.color.widget_color_ebffffff)
    private var subTitleTextColor = ContextCompat.getColor(context, R.color.widget_color_ebffffff)
    private var rightTextColor = ContextCompat.getColor(context, R.color.widget_color_ff578cff)
    private var descriptionTextColor = ContextCompat.getColor(context, R.color.widget_color_a6ffffff)

    init {
        // Inflation must come first, because initViews finds its children with findViewById. With
        // attachToRoot set to true, the layout's views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.ef_toolbar_layout, this, true)
        initViews()
    }

    /**
     * One callback type serves the icons and the right text. It receives the view that was
     * clicked.
     */
    interface OnToolbarClickListener {
        fun onIconClick(view: View?)
    }

    // 左Icon是否显示
    fun showLeftIcon(show: Boolean): EFToolbar {
        // showLeftIcon(true) alone does not show anything while leftIconRes is still ID_NULL. Pair
        // it with showLeftIconRes or showBackIcon.
        showLeftIcon = show
        updateLeftIcon()
        return this
    }

    // 左Icon样式设置，show参数非布尔值则显示
    fun showLeftIconRes(iconRes: Int): EFToolbar {
        showLeftIcon = true
        this.leftIconRes = iconRes
        updateLeftIcon()
        return this
    }

    // 右Icon是否显示
    fun showRightIcon(show: Boolean): EFToolbar {
        showRightIcon = show
        updateRightIcon()
        return this
    }

    // 右Icon样式设置，show参数非布尔值则显示
    fun showRightIconRes(iconRes: Int): EFToolbar {
        showRightIcon = true
        this.rightIconRes = iconRes
        updateRightIcon()
        return this
    }

    // 右侧副Icon样式设置，show参数非布尔值则显示
    fun showSubRightIcon(iconRes: Int): EFToolbar {
        // The flag and the drawable id are set together, so the icon shows whenever iconRes is
        // greater than 0.
        showSubRightIcon = true
        this.subRightIconRes = iconRes
        updateSubRightIcon()
        return this
    }

    // 显示标题文本
    fun showTitleRes(resId: Int): EFToolbar {
        // No require check is made here, unlike the other *Res setters. The id goes straight to
        // getString.
        return showTitle(context.getString(resId))
    }

    // 显示标题文本
    fun showTitle(txt: String?): EFToolbar {
        this.titleText = txt
        updateTitle()
        return this
    }

    // 设置左侧标题文本
    fun showLeftTitleRes(resId: Int): EFToolbar {
        // require throws IllegalArgumentException with this message before any resource lookup.
        // The left title then takes priority over the title in updateTitle.
        require(resId != Resources.ID_NULL) { "showLeftTitle: resource id == 0" }
        leftTitleText = context.getString(resId)
        updateTitle()
        return this
    }

    // 设置左侧标题文本
    fun showLeftTitle(txt: String?): EFToolbar {
        // Passing null or "" clears the left title, so updateTitle falls back to titleText.
        // Example: after showTitle("A") and showLeftTitle("B"), the view shows "B". A later
        // showLeftTitle(null) shows "A" again.
        leftTitleText = txt
        updateTitle()
        return this
    }

    // 显示右侧文本
    fun showRightTextRes(resId: Int): EFToolbar {
        require(resId != Resources.ID_NULL) { "showRightText: resource id == 0" }
        rightText = context.getString(resId)
        updateRightText()
        return this
    }

    // 显示右侧文本
    fun showRightText(txt: String?): EFToolbar {
        rightText = txt
        updateRightText()
        return this
    }

    // 显示副标题
    fun showSubTitle(txt: String?): EFToolbar {
        subTitleText = txt
        updateSubTitle()
        return this
    }

    // 显示描述文本
    fun showDescriptionRes(resId: Int): EFToolbar {
        require(resId != Resources.ID_NULL) { "showDescription: resource id == 0" }
        descriptionText = context.getString(resId)
        updateDescription()
        return this
    }

    // 显示描述文本
    fun showDescription(txt: String?): EFToolbar {
        descriptionText = txt
        updateDescription()
        return this
    }

    fun showBackIcon(): EFToolbar {
        showLeftIcon = true
        // Uses the drawable bundled with this widget, so no id is needed from the caller.
        leftIconRes = R.drawable.ef_toolbar_icon_back
        updateLeftIcon()
        return this
    }

    fun setLeftIconClickListener(listener: OnToolbarClickListener?): EFToolbar {
        // No update is triggered, because the click handler looks up this field at click time.
        leftIconClickListener = listener
        return this
    }

    fun setOnLeftIconClickListener(listener: OnToolbarClickListener?): EFToolbar {
        // Same as setLeftIconClickListener; it is an alias.
        setLeftIconClickListener(listener)
        return this
    }

    fun setRightIconClickListener(listener: OnToolbarClickListener?): EFToolbar {
        rightIconClickListener = listener
        return this
    }

    fun setRightTextClickListener(listener: OnToolbarClickListener?): EFToolbar {
        rightTextClickListener = listener
        return this
    }

    fun setTitleTextColor(@ColorRes colorRes: Int): EFToolbar {
        // Re-running updateTitle applies the new color at once if the title is visible.
        titleTextColor = ContextCompat.getColor(context, colorRes)
        updateTitle()
        return this
    }

    fun setSubTitleTextColor(@ColorRes colorRes: Int): EFToolbar {
        subTitleTextColor = ContextCompat.getColor(context, colorRes)
        updateSubTitle()
        return this
    }

    fun setRightTextColor(@ColorRes colorRes: Int): EFToolbar {
        rightTextColor = ContextCompat.getColor(context, colorRes)
        updateRightText()
        return this
    }

    fun setDescriptionTextColor(@ColorRes colorRes: Int): EFToolbar {
        descriptionTextColor = ContextCompat.getColor(context, colorRes)
        updateDescription()
        return this
    }

    private fun initViews() {
        ivLeft = findViewById(R.id.ivLeft)
        ivRight = findViewById(R.id.ivRight)
        ivSubRight = findViewById(R.id.ivSubRight)
        tvTitle = findViewById(R.id.tvTitle)
        tvRight = findViewById(R.id.tvRight)
        tvSubTitle = findViewById(R.id.tvSubTitle)
        tvDescription = findViewById(R.id.tvDescription)
        // At construction every show flag is false and every text is null. updateAll therefore
        // hides all the children it handles and removes the title width cap.
        updateAll()
    }

    private fun updateAll() {
        // 更新左边图标
        updateLeftIcon()

        // 更新主标题
        updateTitle()

        // 更新右侧图标
        updateRightIcon()

        // 更新右侧文本
        updateRightText()

        // 更新子标题
        updateSubTitle()

        // 更新描述文字
        updateDescription()
    }

    private fun updateLeftIcon() {
        // Both conditions are needed. The flag alone is not enough while the id is 0, and an id
        // with the flag false keeps the icon GONE.
        if (showLeftIcon && leftIconRes > 0) {
            ivLeft?.visibility = VISIBLE
            ivLeft?.setImageDrawable(ContextCompat.getDrawable(context, leftIconRes))
            // Each visible update installs a new listener object, replacing the one set before.
            ivLeft?.setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(v: View?) {
                    // With no listener set, a click reaches this check and does nothing.
                    if (leftIconClickListener != null) {
                        leftIconClickListener!!.onIconClick(v)
                    }
                }
            })
        } else {
            ivLeft?.visibility = GONE
        }
    }

    private fun updateRightIcon() {
        // Same rule as the left icon: the icon shows only if the flag is on and the id is above 0,
        // otherwise it is GONE.
        if (showRightIcon && rightIconRes > 0) {
            ivRight?.visibility = VISIBLE
            ivRight?.setImageDrawable(ContextCompat.getDrawable(context, rightIconRes))
            ivRight?.setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(v: View?) {
                    if (rightIconClickListener != null) {
                        rightIconClickListener!!.onIconClick(v)
                    }
                }
            })
        } else {
            ivRight?.visibility = GONE
        }
    }

    private fun updateSubRightIcon() {
        // Same flag-and-id rule as the other icons. Only showSubRightIcon calls this method.
        if (showSubRightIcon && subRightIconRes > 0) {
            ivSubRight?.visibility = VISIBLE
            ivSubRight?.setImageDrawable(ContextCompat.getDrawable(context, subRightIconRes))
            ivSubRight?.setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(v: View?) {
                    if (subRightIconClickListener != null) {
                        subRightIconClickListener!!.onIconClick(v)
                    }
                }
            })
        } else {
            ivSubRight?.visibility = GONE
        }
    }

    private fun updateTitle() {
        // The title view shows the left title while one is set, else the title. TextUtils.isEmpty
        // treats both null and "" as empty, so with neither set the title is hidden. The color is
        // applied only on this branch, so a color set while hidden takes effect when text is next
        // shown.
        val text = if (!TextUtils.isEmpty(leftTitleText)) leftTitleText else titleText
        if (!TextUtils.isEmpty(text)) {
            tvTitle?.visibility = VISIBLE
            tvTitle?.setText(text)
            tvTitle?.setTextColor(titleTextColor)
        } else {
            tvTitle?.visibility = GONE
        }
    }

    private fun updateSubTitle() {
        // Null and "" both hide the subtitle. The color is applied only while it is visible.
        if (!TextUtils.isEmpty(subTitleText)) {
            tvSubTitle?.visibility = VISIBLE
            tvSubTitle?.setText(subTitleText)
            tvSubTitle?.setTextColor(subTitleTextColor)
        } else {
            tvSubTitle?.visibility = GONE
        }
    }

    private fun updateRightText() {
        if (!TextUtils.isEmpty(rightText)) {
            tvRight?.visibility = VISIBLE
            tvRight?.setText(rightText)
            tvRight?.setTextColor(rightTextColor)
            // Unlike the icons, this uses a plain lambda rather than BaseClickListener. It is
            // replaced on every visible update.
            tvRight?.setOnClickListener {
                if (rightTextClickListener != null) {
                    rightTextClickListener!!.onIconClick(it)
                }
            }
            // Caps the title at 222 dp whenever right text is shown. The else branch lifts the
            // cap again when the right text is hidden.
            tvTitle?.maxWidth = DensityUtil.dpToPx(context, rightTextDpValue).toInt()
        } else {
            tvRight?.visibility = GONE
            tvTitle?.maxWidth = Int.MAX_VALUE
        }
    }

    private fun updateDescription() {
        // Same pattern as the subtitle: empty text hides the view, and text and color are applied
        // only while it is shown.
        if (!TextUtils.isEmpty(descriptionText)) {
            tvDescription?.visibility = VISIBLE
            tvDescription?.setText(descriptionText)
            tvDescription?.setTextColor(descriptionTextColor)
        } else {
            tvDescription?.visibility = GONE
        }
    }
}
