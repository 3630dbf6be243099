/*
 * Fills one subscription card for each SubscriptionDetailBean in a list: logo, product name, plan,
 * renewal date, remaining validity, feature and device text, colours, an error border and the
 * button label. convert works in a fixed order, and later status checks overwrite earlier values.
 * For example, the renewal date written first is replaced by "-" for expired items and for
 * statuses 2, 3 and 5. Every view it touches is set on every branch, so a recycled holder never
 * keeps text, colour or visibility from the item it showed before.
 */
package com.galrador.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.subscription.SubscriptionDetailBean
import com.galrador.common.utils.setGone
import com.galrador.common.utils.setVisible
import com.galrador.usermoudle.R
import app.util.DateUtils3
import image.loader.ImageUtils

class SubscriptionCardViewAdapter : BaseQuickAdapter<SubscriptionDetailBean, BaseViewHolder>(R.layout.item_subscription_card_view) {
    /**
     * Missing text fields fall back to "-" so no row shows a blank label.
     */
    override fun convert(holder: BaseViewHolder, item: SubscriptionDetailBean) {
        Glide.with(context)
            .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
            .load(item.imageUrl)
            .into(holder.getView<ImageView>(R.id.ivIcon))

        holder.setText(
            R.id.title,
            if (!item.commodityName.isNullOrEmpty()) item.commodityName else "-"
        )

        holder.setText(
            R.id.currentPlanText,
            if (!item.subscriptionPlan.isNullOrEmpty()) item.subscriptionPlan else "-"
        )

        // A null expiration time is treated as 0 for the date and remaining-time maths below.
        val timestamp = item.expirationTime ?: 0L
        // An expiration time of exactly 0 shows "-"; any other value goes through formatTime.
        val formatTime = if (item.expirationTime == 0L) {
            "-"
        } else {
            formatTime(timestamp)
        }
        holder.setText(
            R.id.renewsOnText,
            formatTime
        )

        holder.setText(
            R.id.advantagesText,
            if (!item.supportFunction.isNullOrEmpty()) item.supportFunction else "-"
        ).apply {
            val textView = holder.getView<TextView>(R.id.advantagesText)
            // Assigning flags replaces the paint's whole flag set, which also clears
            // anti-aliasing, so isAntiAlias is turned back on afterwards.
            textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            textView.paint.isAntiAlias = true //抗锯齿
        }

        holder.getView<TextView>(R.id.tvContactNow).apply {
            // Same underline-then-anti-alias order as the advantages text, for the contact link.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true //抗锯齿
        }

        holder.setText(
            R.id.supportDeviceText,
            if (!item.supportDevice.isNullOrEmpty()) item.supportDevice else "-"
        )
        //calculate remaining days, Milliseconds convert to Day
        if (item.expirationTime == 0L || item.status == 2) {
            // No expiry time or status 2 always shows the singular day string with a count of 0.
            holder.setText(
                R.id.validityPeriodText,
                StringUtils.getString(R.string.me_mysubscription_card_sectiontitle_validity_period_content_day, 0)
            )
        } else {
            // Remaining milliseconds until expiry; negative once the time has passed.
            val remainingTime = if (item.expirationTime != null) {
                timestamp - System.currentTimeMillis()
            } else {
                0L
            }
            var remainingDays = 0
            if (remainingTime > 0) {
                // Integer division drops partial days: 36 hours is 129,600,000 ms, and dividing by
                // 86,400,000 gives 1.
                remainingDays = (remainingTime / (1000 * 60 * 60 * 24)).toInt()
            } else {
                // Expired: remainingDays stays 0 and the renewal date is blanked.
                holder.setText(
                    R.id.renewsOnText, "-"
                )
            }

            // freeTrialFlag 0 with time left selects the free-trial strings. Anything else,
            // including expired items, uses the plain strings.
            if (item.freeTrialFlag == 0 && remainingTime > 0) {
                // More than 1 day uses the plural string; 0 or 1 uses the singular one, so 12
                // hours left shows a count of 0.
                if (remainingDays > 1) {
                    holder.setText(
                        R.id.validityPeriodText,
                        StringUtils.getString(
                            R.string.me_mysubscription_card_sectiontitle_validity_period_content_free_trial_days,
                            remainingDays
                        )
                    )
                } else {
                    holder.setText(
                        R.id.validityPeriodText,
                        StringUtils.getString(
                            R.string.me_mysubscription_card_sectiontitle_validity_period_content_free_trial_day,
                            remainingDays
                        )
                    )
                }
            } else {
                // Same plural or singular choice as above, using the non-trial strings.
                if (remainingDays > 1) {
                    holder.setText(
                        R.id.validityPeriodText,
                        StringUtils.getString(
                            R.string.me_mysubscription_card_sectiontitle_validity_period_content_days,
                            remainingDays
                        )
                    )
                } else {
                    holder.setText(
                        R.id.validityPeriodText,
                        StringUtils.getString(
                            R.string.me_mysubscription_card_sectiontitle_validity_period_content_day,
                            remainingDays
                        )
                    )
                }
            }
        }

        //plan color
        var planColor = item.status?.let {
            // Statuses 0, 2, 4 and 5 colour the plan text color_fa7248; other statuses and a null
            // status stay white.
            when (it) {
                0 -> ColorUtils.getColor(R.color.color_fa7248)
                2 -> ColorUtils.getColor(R.color.color_fa7248)
                4 -> ColorUtils.getColor(R.color.color_fa7248)
                5 -> ColorUtils.getColor(R.color.color_fa7248)
                else -> ColorUtils.getColor(R.color.white)
            }
        } ?: ColorUtils.getColor(R.color.white)
        holder.setTextColor(R.id.currentPlanText, planColor)


        val validityPeriodTextColor = item.status?.let {
            // Only status 3 highlights the validity text in color_ffa400.
            when (it) {
                3 -> ColorUtils.getColor(R.color.color_ffa400)
                else -> ColorUtils.getColor(R.color.white)
            }
        } ?: ColorUtils.getColor(R.color.white)
        holder.setTextColor(R.id.validityPeriodText, validityPeriodTextColor)

        //show error layout
        item?.apply {
            // Status 4 gets the ff3d00 border. Status 0 with verifyFlag 3 gets the ffa400 border.
            // All other items hide the layout.
            if ((status == 0 && verifyFlag == 3) || status == 4) {
                setVisible(holder.getView<View>(R.id.errorLayout))
                holder.setBackgroundResource(
                    R.id.errorLayout,
                    if (status == 4) R.drawable.bg_border_ff3d00_20_16 else R.drawable.bg_border_ffa400_20_16
                )
            } else {
                setGone(holder.getView<View>(R.id.errorLayout))
            }
        }

        //no renewal date for these statuses
        item?.apply {
            // Runs after the date and expiry handling, so for statuses 2, 3 and 5 it wins over any
            // formatted renewal date.
            when (status) {
                2 -> {
                    holder.setText(R.id.renewsOnText, "-")
                }

                3 -> {
                    holder.setText(R.id.renewsOnText, "-")
                }

                5 -> {
                    holder.setText(R.id.renewsOnText, "-")
                }
            }
        }

        item?.apply {
            when (status) {
                // Statuses 1 and 4 show the first button label; every other status, including
                // null, shows the second.
                4, 1 -> holder.setText(R.id.button, R.string.me_mysubscription_card_button_name)
                else -> holder.setText(R.id.button, R.string.me_mysubscription_card_button_name_2)
            }
        }


    }

    /**
     * Delegates to DateUtils3.formatTimestampWithPattern without passing a pattern.
     */
    fun formatTime(time: Long): String {
        return DateUtils3.formatTimestampWithPattern(time)
    }
}
