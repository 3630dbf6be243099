/*
 * Builds the agreement sentence that precedes a consent prompt, made of lead-in text followed by
 * tappable links to the terms, privacy and product-terms pages, each opened through one in-app web
 * route. buildAgreementText returns the styled text, while bindAgreementText writes it straight
 * into a TextView, logs each link tap under a page name, and drops the product-terms link for the
 * pro app. showAgreementDialog reuses one cached dialog builder, shows the dialog, and only then
 * fills the builder's message view with that text. showDisagreeDialog is the same dialog with the
 * left button label fixed.
 */
package com.galrador.utils

import com.alibaba.android.arouter.launcher.ARouter
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseApplication
import app.config.AppChannelHelper
import app.util.RegionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.R
import com.galrador.common.config.AppConfig2
import com.galrador.common.tracking.EventTracker
import com.galrador.dialog.MessageDialog

class UserAgreementHelper {
    /**
     * Created on the first showAgreementDialog call with that call's activity, then kept for every
     * later call on this helper.
     */
    private var builder: MessageDialog.Builder? = null
    /**
     * Routes to the web page activity with the URL, a visible title bar showing webTitle, and
     * hash-mode support turned on.
     */
    private fun openWebPage(url: String, webTitle: String) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
            .withString("url", url)
            .withBoolean("showTitle", true)
            .withString("titleText", webTitle)
            .withBoolean("isSupportHashMode", true)
            .navigation()
    }

    /**
     * startContent must not be null, because the !! below throws NullPointerException. The text
     * reads "<startContent> <terms label> & <privacy label> & <product terms label>", and three
     * ClickableSpan handlers open the terms, privacy and product terms pages.
     */
    fun buildAgreementText(startContent: String?, appearance: Int): CharSequence {
        // With SpanUtils, each setForegroundColor, setSpans and setClickSpan call applies to the
        // segment appended just before it. So only the three link labels get white colour, the
        // appearance style and a click handler, while startContent and the separators stay
        // unstyled.
        val builder = SpanUtils()
            .append(startContent!!)
            .append(" ")
            .append(
                StringUtils.getString(
                    R.string.device_user_signup_ua
                )
            )
            .setForegroundColor(ColorUtils.getColor(R.color.white))
            .setSpans(
                TextAppearanceSpan(
                    BaseApplication.getAppContext(),
                    appearance
                )
            ).setClickSpan(object : ClickableSpan() {
                // The URL is read from AppConfig2 when the link is tapped, not when the text is
                // built.
                override fun onClick(widget: View) {
                    openWebPage(
                        AppConfig2.getInstance().termUrl(),
                        StringUtils.getString(
                            R.string.device_user_signup_ua
                        )
                    )
                }
            })
            .append(" & ")
            .append(
                StringUtils.getString(
                    R.string.device_user_signup_pp
                )
            ).setForegroundColor(
                ColorUtils.getColor(
                    R.color.white
                )
            )
            .setSpans(
                TextAppearanceSpan(
                    BaseApplication.getAppContext(),
                    appearance
                )
            ).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage(
                        AppConfig2.getInstance().privacyUrl(),
                        StringUtils.getString(
                            R.string.device_user_signup_pp
                        )
                    )
                }
            })
            .append(" & ")
            .append(
                StringUtils.getString(
                    R.string.me_about_ptou
                )
            )
            .setForegroundColor(
                ColorUtils.getColor(
                    R.color.white
                )
            )
            .setSpans(
                TextAppearanceSpan(
                    BaseApplication.getAppContext(),
                    appearance
                )
            ).setClickSpan(object : ClickableSpan() {
                // Opens the product-terms page with me_about_ptou as its title. Here this link is
                // always added, unlike in bindAgreementText.
                override fun onClick(widget: View) {
                    openWebPage(
                        AppConfig2.getInstance().productTermUrl(),
                        StringUtils.getString(
                            R.string.me_about_ptou
                        )
                    )
                }
            })
        // Returned as built, so the colour, appearance and click spans stay on the text.
        return builder.create()
    }

    /**
     * Produces the same links as buildAgreementText, but through SpanUtils.with(textView), so the
     * result lands on the view instead of being returned. Each tap first logs an event to
     * EventTracker under pageName.
     */
    fun bindAgreementText(
        textView: TextView?,
        startContent: String?,
        appearance: Int,
        pageName: String
    ) {
        // A null textView only skips this line, and startContent!! below still throws when
        // startContent is null.
        textView?.visibility = View.VISIBLE
        val builder = SpanUtils.with(textView).append(startContent!!)
            .append(" ")
            .append(
                StringUtils.getString(
                    R.string.device_user_signup_ua
                )
            )
            .setForegroundColor(
                ColorUtils.getColor(
                    R.color.white
                )
            ).setSpans(
                TextAppearanceSpan(
                    BaseApplication.getAppContext(),
                    appearance
                )
            ).setClickSpan(object : ClickableSpan() {
                // Logs terms_of_use for pageName before opening the terms page.
                override fun onClick(widget: View) {
                    if (RegionUtils.isMainlandChina()) {
                        EventTracker.track(pageName, "terms_of_use")
                    } else {
                        EventTracker.track(pageName, "terms_of_use")
                    }
                    openWebPage(
                        AppConfig2.getInstance().termUrl(),
                        StringUtils.getString(
                            R.string.device_user_signup_ua
                        )
                    )
                }
            })
            .append(" & ")
            .append(
                StringUtils.getString(
                    R.string.device_user_signup_pp
                )
            ).setForegroundColor(
                ColorUtils.getColor(
                    R.color.white
                )
            ).setSpans(
                TextAppearanceSpan(
                    BaseApplication.getAppContext(),
                    appearance
                )
            ).setClickSpan(object : ClickableSpan() {
                // Logs privacy_policy for pageName, then opens the privacy page.
                override fun onClick(widget: View) {
                    if (RegionUtils.isMainlandChina()) {
                        EventTracker.track(pageName, "privacy_policy")
                    } else {
                        EventTracker.track(pageName, "privacy_policy")
                    }
                    openWebPage(
                        AppConfig2.getInstance().privacyUrl(),
                        StringUtils.getString(
                            R.string.device_user_signup_pp
                        )
                    )
                }
            })
        // In the pro app the text ends after the privacy link. For example, "<lead-in> <terms> &
        // <privacy>" then shows two links instead of three.
        if (!AppChannelHelper.isProApp()) {
            builder.append(" & ").append(
                StringUtils.getString(
                    R.string.me_about_ptou
                )
            ).setForegroundColor(
                ColorUtils.getColor(
                    R.color.white
                )
            ).setSpans(
                TextAppearanceSpan(
                    BaseApplication.getAppContext(),
                    appearance
                )
            ).setClickSpan(object : ClickableSpan() {
                // Logs products_terms_of_use for pageName, then opens the product-terms page.
                override fun onClick(widget: View) {
                    if (RegionUtils.isMainlandChina()) {
                        EventTracker.track(pageName, "products_terms_of_use")
                    } else {
                        EventTracker.track(pageName, "products_terms_of_use")
                    }
                    openWebPage(
                        AppConfig2.getInstance().productTermUrl(),
                        StringUtils.getString(
                            R.string.me_about_ptou
                        )
                    )
                }
            })
        }
        // create() is what writes the built text and spans into the TextView given to
        // SpanUtils.with. Its return value is not used.
        builder.create()
    }

    /**
     * Shows the user-agreement dialog with one agree button and one
     * disagree button. [negativeButtonRes] is the label of the disagree
     * button.
     */
    fun showAgreementDialog(
        activity: AppCompatActivity,
        posButtonResource: Int,
        posListener: MessageDialog.ButtonClickListener,
        negativeButtonRes: Int,
        negativeListener: MessageDialog.ButtonClickListener,
        pageName: String
    ) {
        // Because the builder is kept, a second call passing a different activity still uses the
        // builder made for the first activity. Only the title and buttons are reset.
        if (this.builder == null) {
            this.builder = MessageDialog.Builder(activity)
        }
        this.builder?.setTitle(R.string.user_agreement_login_title)
        this.builder?.setLeftButton(negativeButtonRes, negativeListener)
        this.builder?.setRightButton(posButtonResource, posListener)
        // The builder never gets message text. The dialog is built and shown first, and
        // bindAgreementText then fills the builder's message view with the
        // not_agree_private_policy lead-in and LoginTipProtocol-styled links.
        this.builder?.build()?.show()
        bindAgreementText(
            this.builder?.getMessageView(),
            StringUtils.getString(R.string.not_agree_private_policy),
            R.style.LoginTipProtocol,
            pageName
        )
    }

    /**
     * Delegates to showAgreementDialog with the left button label fixed to button_disagree.
     * negativeListener handles that left button and posListener the right one, labelled
     * posButtonResource.
     */
    fun showDisagreeDialog(
        activity: AppCompatActivity,
        posButtonResource: Int,
        posListener: MessageDialog.ButtonClickListener,
        negativeListener: MessageDialog.ButtonClickListener,
        pageName: String
    ) {
        showAgreementDialog(
            activity,
            posButtonResource,
            posListener,
            R.string.button_disagree,
            negativeListener,
            pageName
        )
    }
}
