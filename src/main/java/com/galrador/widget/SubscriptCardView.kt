/*
 * A ConstraintLayout card that inflates the subscript_card_view layout into itself, keeps
 * references to its child views, and lets callers fill each text field, show or hide the error
 * block, and reach the button. Every constructor ends in inflateView, which inflates the layout
 * and then runs bindViews, so all fields are set before any other method can run. Each text setter
 * writes to one child TextView and then calls invalidate.
 */
package com.galrador.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.galrador.usermoudle.R
import com.galrador.widget.efbutton.EFButton

class SubscriptCardView : ConstraintLayout {
    /**
     * These lateinit fields are assigned only in bindViews, so reading one before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mThanksText: TextView
    private lateinit var mTitle: TextView
    private lateinit var mErrorLayout: RelativeLayout
    private lateinit var mErrorText: TextView
    private lateinit var mCurrentPlanText: TextView
    private lateinit var mValidityPeriodText: TextView
    private lateinit var mRenewsOnText: TextView
    private lateinit var mSupportDeviceText: TextView
    private lateinit var mAdvantagesText: TextView
    private lateinit var mButton: EFButton

    /**
     * The code-only constructor goes through init, which calls inflateView with null attrs, so it
     * builds the same view tree as the XML constructors.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(context, attrs)
    }

    /**
     * attrs is passed in but not read; inflate attaches the layout to this view as its parent,
     * which is why findViewById in bindViews can find the children.
     */
    private fun inflateView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.subscript_card_view, this)
        bindViews()
    }

    /**
     * This must run after inflation, because findViewById searches only the views already
     * attached; calling it again just looks up the same ids again.
     */
    fun bindViews() {
        mThanksText = findViewById(R.id.thanksText)
        mTitle = findViewById(R.id.title)
        mErrorLayout = findViewById(R.id.errorLayout)
        mErrorText = findViewById(R.id.errorText)
        mCurrentPlanText = findViewById(R.id.currentPlanText)
        mValidityPeriodText = findViewById(R.id.validityPeriodText)
        mRenewsOnText = findViewById(R.id.renewsOnText)
        mSupportDeviceText = findViewById(R.id.supportDeviceText)
        mAdvantagesText = findViewById(R.id.advantagesText)
        mButton = findViewById(R.id.button)
    }

    private fun init(context: Context) {
        inflateView(context, null)
    }

    /**
     * Hands out the cached button so callers can set listeners or state on it directly.
     */
    fun getButton(): EFButton {
        return mButton
    }

    fun setThanksText(str: String) {
        mThanksText.text = str
        invalidate()
    }

    fun setThanksText(resId: Int) {
        // The resId overloads get their text from StringUtils.getString. The String overloads set the text as
        // given.
        mThanksText.text = StringUtils.getString(resId)
        invalidate()
    }

    fun setTitle(str: String) {
        mTitle.text = str
        invalidate()
    }

    fun setTitle(resId: Int) {
        mTitle.text = StringUtils.getString(resId)
        invalidate()
    }

    fun setErrorText(str: String) {
        mErrorText.text = str
        invalidate()
    }

    fun setErrorText(resId: Int) {
        mErrorText.text = StringUtils.getString(resId)
        invalidate()
    }

    fun setCurrentPlanText(str: String) {
        mCurrentPlanText.text = str
        invalidate()
    }

    fun setCurrentPlanText(resId: Int) {
        mCurrentPlanText.text = StringUtils.getString(resId)
        invalidate()
    }

    fun setValidityPeriodText(str: String) {
        mValidityPeriodText.text = str
        invalidate()
    }

    fun setValidityPeriodText(resId: Int) {
        mValidityPeriodText.text = StringUtils.getString(resId)
        invalidate()
    }

    fun setRenewsOnText(str: String) {
        mRenewsOnText.text = str
        invalidate()
    }

    fun setRenewsOnText(resId: Int) {
        mRenewsOnText.text = StringUtils.getString(resId)
        invalidate()
    }

    fun setSupportDeviceText(str: String) {
        mSupportDeviceText.text = str
        invalidate()
    }

    fun setSupportDeviceText(resId: Int) {
        mSupportDeviceText.text = StringUtils.getString(resId)
        invalidate()
    }

    fun setAdvantagesText(str: String) {
        mAdvantagesText.text = str
        invalidate()
    }

    fun setAdvantagesText(resId: Int) {
        mAdvantagesText.text = StringUtils.getString(resId)
        invalidate()
    }

    /**
     * GONE removes the error block from layout so it takes no space, unlike INVISIBLE;
     * setErrorText does not change visibility, so callers show the block here.
     */
    fun setErrorVisible(isShow: Boolean) {
        if (isShow) {
            mErrorLayout.visibility = View.VISIBLE
        } else {
            mErrorLayout.visibility = View.GONE
        }

    }

}
