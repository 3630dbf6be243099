/*
 * Fills each ErrorCodeDetail row with a title, an optional timestamp and content, and an optional
 * underlined detail link. A null or empty timestamp or content string hides its view with GONE.
 * hasDetail alone decides whether the detail link shows. Each branch sets visibility both ways,
 * since a recycled holder may still carry the state of an earlier item.
 */
package com.galrador.widget.eferrorcode.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.eferrorcode.R
import com.galrador.widget.eferrorcode.model.ErrorCodeDetail

class EFErrorDetailAdapter : BaseQuickAdapter<ErrorCodeDetail, BaseViewHolder>(R.layout.item_error_code_detail) {

    override fun convert(holder: BaseViewHolder, item: ErrorCodeDetail) {
        holder.setText(R.id.tvTitle, item.title)

        if (TextUtils.isEmpty(item.timestamp)) {
            holder.setGone(R.id.tvTimestamp, true)
        } else {
            holder.setVisible(R.id.tvTimestamp, true)
            holder.setText(R.id.tvTimestamp, item.timestamp)
        }

        if (TextUtils.isEmpty(item.content)) {
            holder.setGone(R.id.tvContent, true)
        } else {
            holder.setVisible(R.id.tvContent, true)
            holder.setText(R.id.tvContent, item.content)
        }

        if (item.hasDetail) {
            holder.setVisible(R.id.tvDetail, true)

            // A null or empty detail falls back to the fixed label "View Detail". The ?: "" only
            // satisfies the nullable type, because TextUtils.isEmpty already returns true for
            // null.
            val detail = if (TextUtils.isEmpty(item.detail)) {
                "View Detail"
            } else {
                item.detail ?: ""
            }
            holder.setText(
                R.id.tvDetail,
                getSpanStr(detail, ContextCompat.getColor(context, R.color.color_578cff))
            )

        } else {
            holder.setGone(R.id.tvDetail, true)
        }

    }

    /**
     * Wraps the whole string in one UnderlineSpan subclass whose updateDrawState sets both the
     * text color and the underline.
     */
    private fun getSpanStr(str: String, itemColor: Int): SpannableString {
        val spanStr = SpannableString(str)
        val span: UnderlineSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = itemColor
                ds.isUnderlineText = true
            }
        }

        // SPAN_INCLUSIVE_INCLUSIVE also covers text inserted at either end of the span.
        spanStr.setSpan(span, 0, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return spanStr
    }

}
