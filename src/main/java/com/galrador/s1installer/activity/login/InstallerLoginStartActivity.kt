/*
 * Runs the login entry screen. Its views share one click handler. The company-registration link
 * opens a web page directly. Any other click needs the agreement checkbox ticked, or it first
 * shows a popup whose confirm ticks the box and replays the stored click. Login options open the
 * region-specific login or register screens, or start Facebook or Google sign-in. Both sign-ins
 * end in viewModel.login: Facebook through a callback to handleLoginBean, Google through
 * onActivityResult. An account conflict reported by the view model opens the bind-account screen.
 * Portal registration URLs are built from an environment-specific base host plus the current
 * language code.
 */
package com.galrador.s1installer.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.common.BaseActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.config.AppConfig2
import com.galrador.common.utils.ToastUtils2
import com.galrador.common.view.popup.NewTipPopup
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.ActivityInstallerLoginStartBinding
import com.galrador.ui.activity.BindAccountActivity
import com.galrador.ui.activity.LoginForOverseasActivity
import com.galrador.ui.activity.LoginForZhActivity
import com.galrador.ui.activity.RegisterForOverseasActivity
import com.gyf.immersionbar.ImmersionBar
import app.base.BaseApplication
import app.config.AppChannelHelper
import app.login.FacebookLoginClient
import app.login.GoogleLoginClient
import app.util.ExceptionFormatter
import app.util.LanguageUtils
import app.util.RegionUtils
import app.util.XlogLogger

/**
 * Other modules open this screen through ARouter with this path.
 */
@Route(path = "/S1InstallerApp/InstallerLoginStartActivity")
open class InstallerLoginStartActivity :
    BaseActivity<ActivityInstallerLoginStartBinding, InstallerLoginStartViewModel>(),
    View.OnClickListener {

    /**
     * Created on the first click made while the agreement is unticked, then reused, so repeated
     * clicks reconfigure one popup instead of stacking new ones.
     */
    @JvmField
    var tipPopup: NewTipPopup? = null

    /**
     * Holds the id of the last clicked view, so the agreement popup's confirm button can replay
     * handleLoginOption for it after the user accepts.
     */
    @JvmField
    var clickedViewId = 0

    /**
     * When true, initView closes every other activity. The value comes from the "isNeedFinish"
     * extra, set by the injector and again by logThreadCount.
     */
    @Autowired
    @JvmField
    var needFinish: Boolean = false

    /**
     * Opens the web screen route with the url and title passed as string extras.
     */
    private fun openWebPage(url: String, title: String?) {
        ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity")
            .withString("url", url)
            .withString("titleText", title)
            .navigation()
    }

    override fun onAfterCreate() {
        super.onAfterCreate()
    }

    override fun getLayoutId(): Int =
        R.layout.activity_installer_login_start

    /**
     * All six views share this activity as listener, so onClick tells them apart only by view id.
     */
    override fun onInitData() {
        super.onInitData()
        binding.tvTitle.setOnClickListener(this)
        binding.ivBackground.setOnClickListener(this)
        binding.ivIcon.setOnClickListener(this)
        binding.ivArrow.setOnClickListener(this)
        binding.tvSubtitle.setOnClickListener(this)
        binding.tvPrivacy.setOnClickListener(this)
    }

    override fun observeData() {
        super.observeData()
        // Every value emitted for an account conflict opens the bind-account screen with that
        // request.
        viewModel.accountConflict.observe(this, object : Observer<LoginRequestBean> {
            override fun onChanged(it: LoginRequestBean) {
                BindAccountActivity.startWithLoginRequest(this@InstallerLoginStartActivity, it)
            }
        })
    }

    /**
     * Reads the flag straight from the intent with false as the default, which overwrites any
     * value injected earlier.
     */
    override fun logThreadCount() {
        super.logThreadCount()
        needFinish = getIntent().getBooleanExtra("isNeedFinish", false)
    }

    override fun getVariableId(): Int =
        0

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        XlogLogger.debug("isNeedFinish:$needFinish")
        // ActivityUtils.finishAllActivitiesExceptNewest() runs only when the caller asked for it through "isNeedFinish".
        if (needFinish) {
            ActivityUtils.finishAllActivitiesExceptNewest()
        }
        // Fills tvAgreement with the sign-up sentence followed by its clickable document links in
        // the LoginProtocol style.
        setProtocolText(binding.tvAgreement, StringUtils.getString(R.string.device_user_signup_agree), R.style.LoginProtocol)
        // setFlags replaces the paint's whole flag set with the single underline flag.
        binding.tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
    }

    /**
     * Every result goes to the Facebook client first. Only request code 2 is then read as a Google
     * sign-in result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FacebookLoginClient.getInstance().onActivityResult(requestCode, resultCode, data)
        if (requestCode != 2) {
            return
        }
        val loginBean: LoginRequestBean? = GoogleLoginClient.getInstance().getLoginRequest(data)
        // A null request from the Google client stops here with no message to the user.
        if (loginBean != null) {
            XlogLogger.debug(loginBean.toString())
            viewModel.login(loginBean)
        }
    }

    /**
     * The company-registration id is checked first, so that link works even while the agreement
     * box is unticked. Every other id either proceeds or raises the agreement popup.
     */
    override fun onClick(v: View) {
        clickedViewId = v.id
        if (clickedViewId == R.id.tvRegisterCompany) {
            ARouterJumpHelper.toDeviceInfoWeb(getRegisterCompanyUrl(), "", true)
        } else if (binding.checkBox.isChecked()) {
            handleLoginOption(clickedViewId)
        } else {
            showAgreementTip()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The Facebook client is a shared instance, so it is released after the base teardown of
        // this screen.
        FacebookLoginClient.getInstance().release()
    }

    /**
     * Joins the base URL, "/pro/eu", "/", the language code and the route, then logs the result.
     * With language code en it gives <portal base>/pro/eu/en/registeredInstaller/registeredShunt.
     */
    fun getRegisterCompanyUrl(): String {
        val url: StringBuilder = StringBuilder()
        url.append(getPortalBaseUrl())
        url.append("/pro/eu")
        url.append("/")
        url.append(LanguageUtils.getLanguageCode())
        url.append("/registeredInstaller/registeredShunt")
        XlogLogger.debugTagged(logTag, "getRegisterCompanyOrInstallerUrl: " + url)
        return url.toString()
    }

    /**
     * Same layout as getRegisterCompanyUrl, ending in the registeredProvider route.
     */
    fun getRegisterProviderUrl(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(getPortalBaseUrl())
        sb.append("/pro/eu")
        sb.append("/")
        sb.append(LanguageUtils.getLanguageCode())
        sb.append("/registeredInstaller/registeredProvider")
        return sb.toString()
    }

    /**
     * Same layout again, ending in the registeredEmployee route.
     */
    fun getRegisterEmployeeUrl(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(getPortalBaseUrl())
        sb.append("/pro/eu")
        sb.append("/")
        sb.append(LanguageUtils.getLanguageCode())
        sb.append("/registeredInstaller/registeredEmployee")
        return sb.toString()
    }

    /**
     * SIT is tested before UAT, so if both report true the SIT host wins. Any other build gets the
     * production host. The hosts have no trailing slash because callers append paths that start
     * with "/".
     */
    fun getPortalBaseUrl(): String {
        return if (ExceptionFormatter.isSit()) {
            "https://portalpro-sit.vendor.example"
        } else if (ExceptionFormatter.isUat()) {
            "https://portalpro-uat-aws.vendor.example"
        } else {
            "https://portal.vendor.example"
        }
    }

    /**
     * Appends, in order: tip, a space, the terms link, " & ", the privacy link.
     * setForegroundColor, setSpans and setClickSpan each style only the piece appended just before
     * them, so each link is white, uses the given style and opens its document in the web screen.
     * create() builds the text; because SpanUtils was bound to tv, the result lands on that view.
     */
    fun setProtocolText(tv: TextView, tip: String, style: Int) {
        val protocolColor: Int = ColorUtils.getColor(R.color.white)
        val ssb: SpanUtils = SpanUtils.with(tv).append(tip).append(" ").append(StringUtils.getString(R.string.device_user_signup_ua)).setForegroundColor(protocolColor).setSpans(
            TextAppearanceSpan(BaseApplication.getAppContext(), style)
        ).setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouterJumpHelper.toDeviceInfoWeb(AppConfig2.getInstance().termUrl(), StringUtils.getString(R.string.device_user_signup_ua), true)
            }
        }).append(" & ").append(StringUtils.getString(R.string.device_user_signup_pp)).setForegroundColor(protocolColor).setSpans(
            TextAppearanceSpan(BaseApplication.getAppContext(), style)
        ).setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouterJumpHelper.toDeviceInfoWeb(AppConfig2.getInstance().privacyUrl(), StringUtils.getString(R.string.device_user_signup_pp), true)
            }
        })
        // Only non-Pro channels get a third link, for product terms. Pro builds end after the
        // privacy link.
        if (!AppChannelHelper.isProApp()) {
            ssb.append(" & ").append(StringUtils.getString(R.string.me_about_ptou)).setForegroundColor(protocolColor).setSpans(
                TextAppearanceSpan(
                    BaseApplication.getAppContext(),
                    style
                )
            ).setClickSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    ARouterJumpHelper.toDeviceInfoWeb(
                        AppConfig2.getInstance().productTermUrl(),
                        StringUtils.getString(R.string.me_about_ptou),
                        true
                    )
                }
            })
        }
        ssb.create()
    }

    /**
     * Target of the Facebook sign-in callback. It passes the request straight to viewModel.login,
     * the same step onActivityResult takes for Google.
     */
    fun handleLoginBean(it: LoginRequestBean) {
        XlogLogger.debug(it.toString())
        viewModel.login(it)
    }

    /**
     * Ids outside the five handled branches do nothing. The login-and-register option splits by
     * region: China opens the Chinese login screen, anywhere else opens overseas registration.
     */
    @SuppressLint("MissingPermission")
    fun handleLoginOption(id: Int) {
        if (id == R.id.tv_login_and_register) {
            if (RegionUtils.isChinaRegion()) {
                LoginForZhActivity.launch(this)
            } else {
                RegisterForOverseasActivity.start(this)
            }
        } else if (id == R.id.tv_login_overseas) {
            LoginForOverseasActivity.launchActivity(this)
        } else if (id == R.id.iv_login_wechat) {
            // An address in 192.168.4.x or an unavailable network counts as offline
            if (NetworkUtils.getIpAddressByWifi().contains("192.168.4.") || !NetworkUtils.isConnected()) {
                ToastUtils2.showShort(StringUtils.getString(R.string.device_user_update_no_netwok))
            }
        } else if (id == R.id.iv_login_facebook) {
            // Same offline test as above, inverted: Facebook login starts only when the Wi-Fi
            // address lacks "192.168.4." and a connection exists.
            if (!NetworkUtils.getIpAddressByWifi().contains("192.168.4.") && NetworkUtils.isConnected()) {
                FacebookLoginClient.getInstance().login(this) { it ->
                    handleLoginBean(
                        it
                    )
                }
            } else {
                ToastUtils2.showShort(StringUtils.getString(R.string.device_user_update_no_netwok))
            }
        } else if (id == R.id.iv_login_google) {
            if (!NetworkUtils.getIpAddressByWifi().contains("192.168.4.") && NetworkUtils.isConnected()) {
                // No callback is passed here. onActivityResult reads the Google result under
                // request code 2.
                GoogleLoginClient.getInstance().signIn(this)
            } else {
                ToastUtils2.showShort(StringUtils.getString(R.string.device_user_update_no_netwok))
            }
        }
    }

    /**
     * Outside touches cannot close the popup. The title, listener and link text are set again on
     * every call, so the reused popup is always fully configured. On confirm, clickedViewId is
     * read at that moment, so the latest click is the one replayed.
     */
    fun showAgreementTip() {
        val popup: NewTipPopup = tipPopup ?: NewTipPopup(this).also { tipPopup = it }
        popup.setOutSideTouchable(false)
        popup.setOutSideDismiss(false)
        popup.setTitle(StringUtils.getString(R.string.user_agreement_login_title))
        popup.setConfirmListener(object : NewTipPopup.OnConfirmListener {
            override fun onConfirm() {
                binding.checkBox.isChecked = true
                handleLoginOption(clickedViewId)
            }
        })
        // Reuses the protocol link builder on the popup's tip view, with its own lead text and the
        // LoginTipProtocol style.
        setProtocolText(popup.tipView, StringUtils.getString(R.string.privacy_tips_first_part), R.style.LoginTipProtocol)
        popup.setPopupGravity(Gravity.BOTTOM)
        popup.showPopupWindow()
    }
}
