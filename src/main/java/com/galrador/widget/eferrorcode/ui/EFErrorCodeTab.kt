/*
 * Shows an error-code card with four optional text rows inside a ConstraintLayout. Every
 * constructor inflates the card layout into this view, looks up the four TextViews, and reads the
 * matching styled attributes. Each row whose attribute is missing or empty is hidden, and the
 * others get auto-sized text. The public setters can later replace a row's text and make it
 * visible again.
 */
package com.galrador.widget.eferrorcode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrador.eferrorcode.R
import widget.base.AutoSizeTextHelper

@UiThread
class EFErrorCodeTab : ConstraintLayout {
    /**
     * These hold the attribute text read at construction. Only refreshViews reads them, and the
     * setters do not update them.
     */
    private lateinit var title: String
    private lateinit var sn: String
    private lateinit var time: String
    private lateinit var details: String
    private lateinit var layout: ConstraintLayout

    private lateinit var mTvTitle: TextView
    private lateinit var mTvSn: TextView
    private lateinit var mTvTime: TextView
    private lateinit var mTvDetails: TextView

    /**
     * With no AttributeSet, init passes null attrs, so all four fields become "null" and every row
     * starts GONE.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        loadAttributes(context, attrs)
    }

    private fun initViews() {
        layout = findViewById(R.id.layout)
        mTvTitle = findViewById(R.id.tvTitle)
        mTvSn = findViewById(R.id.tvSn)
        mTvTime = findViewById(R.id.tvTime)
        mTvDetails = findViewById(R.id.tvDetails)
    }

    private fun init(context: Context) {
        loadAttributes(context, null)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Inflating must come before initViews, because findViewById searches the children this
        // call attaches.
        inflate(context, R.layout.common_error_code_tab, this)
        initViews()
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EFErrorCodeTab)
        // A missing attribute becomes the text "null" and is hidden below
        title = "${typedArray.getString(R.styleable.EFErrorCodeTab_title)}"
        sn = "${typedArray.getString(R.styleable.EFErrorCodeTab_sn)}"
        time = "${typedArray.getString(R.styleable.EFErrorCodeTab_date)}"
        details = "${typedArray.getString(R.styleable.EFErrorCodeTab_details)}"
        // Recycle only after all four reads; typedArray must not be touched afterwards.
        typedArray.recycle()
        refreshViews()
    }

    private fun refreshViews() {
        // The check ignores case, so an attribute whose literal text is "NULL" is hidden just like
        // a missing one.
        if (title.equals("null", ignoreCase = true) || title.isEmpty()) {
            mTvTitle.visibility = GONE
        } else {
            bindText(mTvTitle, title)
        }
        if (sn.equals("null", ignoreCase = true) || sn.isEmpty()) {
            mTvSn.visibility = GONE
        } else {
            bindText(mTvSn, sn)
        }
        if (time.equals("null", ignoreCase = true) || time.isEmpty()) {
            mTvTime.visibility = GONE
        } else {
            bindText(mTvTime, time)
        }
        if (details.equals("null", ignoreCase = true) || details.isEmpty()) {
            mTvDetails.visibility = GONE
        } else {
            bindText(mTvDetails, details)
        }
    }

    private fun bindText(view: TextView, text: String) {
        // The helper gets the text together with the bounds 14 and 19.
        AutoSizeTextHelper.applyTextAutoSize(view, 14, 19, text)
        view.visibility = VISIBLE
    }

    /**
     * The setters do not filter input, so setDetails("") still leaves an empty row VISIBLE.
     */
    fun setDetails(details: String) {
        bindText(mTvDetails, details)
    }

    fun setSn(sn: String) {
        bindText(mTvSn, sn)
    }

    fun setTime(time: String) {
        bindText(mTvTime, time)
    }

    fun setTitle(title: String) {
        bindText(mTvTitle, title)
    }
}
