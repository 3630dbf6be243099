/*
 * A title bar that inflates its own layout, looks up its child views, then applies styled XML
 * attributes through the same public setters callers use later. The views are lateinit and are
 * assigned in initView during construction, before any setter can run. Every setter returns this
 * so calls can be chained. Several setters treat 0 as "not set" and leave the layout's default
 * alone. Click listeners are wrapped in SafeClickListener and forwarded only when non-null.
 */
package com.galrador.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.SafeClickListener
import app.util.XlogLogger
import com.galrador.widgetmodule.R

/**
 * The four-argument constructor is primary; the shorter ones pass a null AttributeSet or 0 for the
 * missing style arguments.
 */
class TitleBarView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Public, so callers can reach the back image directly, unlike the other child views.
     */
    lateinit var backIv: ImageView
    private lateinit var leftIcon: ImageView
    private lateinit var leftTv: TextView
    private lateinit var rightNavIv: ImageView
    private lateinit var titleTv: TextView

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * Runs as part of the primary constructor, so every secondary constructor also inflates the
     * layout and reads the attributes.
     */
    init {
        initView(context, attrs)
    }

    @SuppressLint("ResourceAsColor")
    private fun initView(context: Context, attrs: AttributeSet?) {
        // With attachToRoot true, the children are added straight to this layout, and the
        // findViewById calls below only work after this.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar_layout, this, true)
        backIv = findViewById(R.id.back_iv)
        leftTv = findViewById(R.id.left_tv)
        leftIcon = findViewById(R.id.left_iv)
        titleTv = findViewById(R.id.title_tv)
        rightNavIv = findViewById(R.id.right_nav_ic)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TitleBarViewStyle)
        val backIcon =
            typedArray.getResourceId(R.styleable.TitleBarViewStyle_back_icon, 0)
        // Skipping the call when the attribute is absent keeps the layout's default back icon,
        // since setBackIcon(0) would hide it.
        if (backIcon != 0) {
            setBackIcon(backIcon)
        }
        // A missing title attribute yields null, which setTitleText turns into a hidden, empty
        // title.
        setTitleText(typedArray.getString(R.styleable.TitleBarViewStyle_bar_title_text))
        // Read in pixels to match the COMPLEX_UNIT_PX used by setTitleTextSize; the default 0
        // leaves the size unchanged.
        var textSize =
            typedArray.getDimensionPixelSize(R.styleable.TitleBarViewStyle_bar_title_text_size, 0)
        setTitleTextSize(textSize)
        // 0 is the not-set value, so a color attribute that resolves to 0 is ignored as well.
        var textColor =
            typedArray.getColor(R.styleable.TitleBarViewStyle_bar_title_text_color, 0)
        setTitleTextColor(textColor)
        // Applied even when the attribute is absent: 0 is Typeface.NORMAL, so any typeface set in
        // the layout is replaced.
        setTitleTextStyle(typedArray.getInt(R.styleable.TitleBarViewStyle_bar_title_text_style, 0))
        setRightNavIcon(
            typedArray.getResourceId(R.styleable.TitleBarViewStyle_right_nav_icon, 0)
        )
        // -1 means the visibility attribute was not set
        val visiableFlag = typedArray.getInt(
            R.styleable.TitleBarViewStyle_right_nav_icon_visibility, -1
        )
        // The int is assigned as is, so attribute values must match View.VISIBLE (0), INVISIBLE
        // (4) or GONE (8); it comes after setRightNavIcon so that it overrides the VISIBLE set
        // there.
        if (visiableFlag > -1) {
            rightNavIv.visibility = visiableFlag
        }
        // A failing recycle is logged instead of thrown out of the constructor.
        try {
            typedArray.recycle()
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "init recycle error: $e")
        }
    }


    /**
     * Here 0 hides the back icon, whereas setRightNavIcon ignores 0.
     */
    fun setBackIcon(backRes: Int): TitleBarView {
        if (backRes != 0) {
            backIv.setImageResource(backRes)
            backIv.visibility = View.VISIBLE
        } else {
            backIv.visibility = View.GONE
        }
        return this
    }

    /** Shows the back icon (the layout's own image). */
    fun showBackIcon(): TitleBarView {
        backIv.visibility = View.VISIBLE
        return this
    }

    fun setBackClickListener(listener: View.OnClickListener?): TitleBarView {
        // The wrapper is installed even for a null listener, so taps are accepted but do nothing.
        backIv.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                listener?.onClick(v)
            }
        })
        return this
    }

    /**
     * Has no 0 check, unlike the other icon setters, and always makes the icon visible.
     */
    fun setLeftIcon(leftRes: Int): TitleBarView {
        leftIcon.setImageResource(leftRes)
        leftIcon.visibility = View.VISIBLE
        return this
    }

    /**
     * null leaves both text and visibility untouched, while an empty string still shows the view.
     */
    fun setLeftText(leftText: String?): TitleBarView {
        if (leftText != null) {
            leftTv.text = leftText
            leftTv.visibility = View.VISIBLE
        }
        return this
    }

    fun setLeftTextColor(leftTextColor: Int): TitleBarView {
        if (leftTextColor != 0) {
            leftTv.setTextColor(leftTextColor)
        }
        return this
    }

    fun setLeftTextRes(leftTextRes: Int): TitleBarView {
        leftTv.text = resources.getString(leftTextRes)
        leftTv.visibility = View.VISIBLE
        return this
    }

    /**
     * The textSize property takes sp, so 16 means 16sp, unlike setTitleTextSize, which uses
     * pixels.
     */
    fun setLeftTextSize(leftTextSize: Int): TitleBarView {
        if (leftTextSize != 0) {
            leftTv.textSize = leftTextSize.toFloat()
        }
        return this
    }

    fun setLeftTextStyle(textStyle: Int): TitleBarView {
        leftTv.typeface = Typeface.defaultFromStyle(textStyle)
        return this
    }

    /**
     * 0 leaves the icon and its visibility untouched; in XML only the visibility attribute can
     * hide it.
     */
    fun setRightNavIcon(navRes: Int): TitleBarView {
        if (navRes != 0) {
            rightNavIv.setImageResource(navRes)
            rightNavIv.visibility = View.VISIBLE
        }
        return this
    }

    fun setRightNavClickListener(listener: View.OnClickListener?): TitleBarView {
        rightNavIv.setOnClickListener(
            object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    listener?.onClick(v)
                }
            }
        )
        return this
    }

    fun setTitleText(titleText: String?): TitleBarView {
        // Both null and "" clear the text and set the title to GONE.
        if (titleText != null && titleText.isNotEmpty()) {
            titleTv.text = titleText
            titleTv.visibility = View.VISIBLE
        } else {
            titleTv.text = ""
            titleTv.visibility = View.GONE
        }
        return this
    }

    fun setTitleTextColor(textColor: Int): TitleBarView {
        if (textColor != 0) {
            titleTv.setTextColor(textColor)
        }
        return this
    }

    fun setTitleTextRes(titleTextRes: Int): TitleBarView {
        if (titleTextRes != 0) {
            // getText keeps any styling spans in the resource string.
            titleTv.text = resources.getText(titleTextRes)
            titleTv.visibility = View.VISIBLE
        }
        return this
    }

    fun setTitleTextSize(textSize: Int): TitleBarView {
        if (textSize != 0) {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        return this
    }

    fun setTitleTextStyle(textStyle: Int): TitleBarView {
        titleTv.typeface = Typeface.defaultFromStyle(textStyle)
        return this
    }

    companion object {
        /**
         * Tag used when logging the recycle failure in initView.
         */
        const val TAG = "TitleBarView"
    }
}
