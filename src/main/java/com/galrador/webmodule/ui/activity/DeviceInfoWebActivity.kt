/*
 * Shows a device info or help page in a bridge WebView wrapped by AgentWeb, using either an online
 * URL or a locally served offline bundle. onCreate reads the Intent extras, parses a device name
 * from snCode and binds the views. When onOfflineReady runs, the bridge WebView is created, its
 * user agent is extended, one of the two load paths runs, and initJsBridge sends app data to the
 * page and registers handlers. The online agentWeb and offlineAgentWeb share web_container and
 * bridgeWeb, and back, key and lifecycle events are forwarded to whichever exists. The client
 * callbacks report init and load times and swap in the retry layout when the main URL fails, and
 * each pause reports the time since the last resume, grouped by product line.
 */
package com.galrador.webmodule.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.button.EcoButton
import com.galrador.common.config.AppConfig2
import com.galrador.common.jsb.MainJsbFun
import com.galrador.common.offlineres.H5OfflineResService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.OfflineResourceUtils
import com.galrador.webmodule.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.WebChromeClient

import app.base.BaseApplication
import app.config.AppChannelHelper
import product.ProductTypeUtils
import app.util.AndroidUtil
import app.util.AutoSizeText
import app.util.ClickThrottle
import app.util.ExceptionFormatter
import app.util.LanguageUtils
import app.util.MmkvStore
import app.util.StringHelper
import app.util.XlogLogger

import bridge.JsCallback
import bridge.PageLoadListener
import bridge.WebHelperFactory

import toast.ToastHelper as ToastUtils
import subscription.ResourceInterceptor

@Route(path = "/WebModule/DeviceInfoWebActivity")
class DeviceInfoWebActivity : BaseWebActivity() {

    /**
     * When a page finishes on this URL, both the online and the offline clients treat it as a
     * failed load and pass it to showErrorPage.
     */
    private val blankUrl = "about:blank"

    /**
     * The WebView progress value for a finished page. The online client reports load time only
     * when the progress equals this value.
     */
    private val FULL_PROGRESS = 100

    /**
     * onCreate overwrites this from the Intent and uses a fixed default when the extra is missing.
     * showErrorPage compares failing URLs against it, so only failures of this exact URL swap in
     * the retry layout.
     */
    @JvmField
    @Autowired(name = "url")
    var url: String = ""

    /**
     * parseDeviceName parses this as JSON. The raw string is also sent to the page through the
     * getFaqMsg handler and the appMoreInfo script.
     */
    @JvmField
    @Autowired(name = "snCode")
    var snCode: String = ""

    /**
     * Expected to hold an integer as text. trackPageStay reports nothing when it is empty or does
     * not parse as an integer.
     */
    @JvmField
    @Autowired(name = "productType")
    var productType: String = ""

    @JvmField
    @Autowired(name = "model")
    var model: String = ""

    @JvmField
    @Autowired(name = "titleText")
    var titleText: String = ""

    /**
     * Selects several branches. A value of 1 picks the getDeviceMsg key and specs_page tracking,
     * and 0 picks help_page tracking. A value of 3 suppresses the online error handling, and 3 or
     * 4 hides the back icon and the title. updateTitle treats 0 and 2 alike.
     */
    @JvmField
    @Autowired(name = "showType")
    @AppConfig2.ShowType
    var showType: Int = 0

    /**
     * When false, the status bar and title bar are hidden and the container stops fitting system
     * windows. The online title is also hidden when there is no network.
     */
    @JvmField
    @Autowired(name = "showTitle")
    var showTitle: Boolean = true

    /**
     * Created at most once by loadOfflineWeb. It gets key events first, receives back events only
     * when agentWeb is null, and gets resume and pause calls alongside agentWeb.
     */
    private var offlineAgentWeb: AgentWeb? = null

    /**
     * Cached from parseDeviceName(snCode) in onCreate. It is empty when snCode is missing or
     * unparsable, and then updateTitle falls back to titleText.
     */
    private var deviceName: String = ""

    /**
     * Set at the start of onCreate. loadOnlineWeb reports the milliseconds elapsed since then as
     * the WebView init time.
     */
    private var initStartTime: Long = 0

    /**
     * Set after the Intent has been parsed and is used only for the "init used time" log.
     */
    private var createTime: Long = 0

    private lateinit var back_icon: ImageView
    private lateinit var title_textView: TextView
    private lateinit var web_container: LinearLayout
    private lateinit var store_net_layout: ConstraintLayout
    private lateinit var web_title_layout: FrameLayout
    private lateinit var messageHandler: Handler
    private var jsbFun: MainJsbFun? = null
    /**
     * resumeTime and pauseTime bracket one visible period, and getStayDuration takes their
     * difference.
     */
    private var resumeTime: Long = 0
    private var pauseTime: Long = 0
    /**
     * Stamped right after the online page load has been started. reportLoadTime measures the load
     * time from this point.
     */
    private var webInitTime: Long = 0

    /**
     * Appended to the WebView's default user agent in onOfflineReady. The first %s takes the
     * Android OS version and the second takes the app version name.
     */
    private val userAgentFormat = " DemoApp-AND-%s-%s"

    /**
     * Used by loadPageWithOffline to ignore repeat calls within 1000 ms.
     */
    private val clickThrottle = ClickThrottle()

    /**
     * Destroys the AgentWeb and then notifies its lifecycle. A null argument does nothing, so
     * onDestroy can pass both instances whether or not they were created.
     */
    private fun destroyAgentWeb(agentWeb: AgentWeb?) {
        agentWeb?.let {
            it.destroy()
            it.webLifeCycle.onDestroy()
        }
    }

    /**
     * Sends a "profile" tracking event whose only property is button_name.
     */
    private fun trackButtonClick(buttonName: String) {
        val data = HashMap<String, String>()
        data["button_name"] = buttonName
        EFEventTrackManager.getInstance().trackEvent("profile", data)
    }

    /**
     * 解析设备名
     */
    private fun getProductionName(): String {
        // Prefers the name cached in onCreate. Otherwise it parses snCode again and falls back to
        // "appGuide", so a snCode without a deviceName gives "appGuide".
        return if (deviceName.isNotEmpty()) {
            deviceName
        } else {
            val parsedName = parseDeviceName(snCode)
            parsedName.ifEmpty { "appGuide" }
        }
    }

    /**
     * 停留时长（秒）
     */
    private fun getStayDuration(): Long {
        // Integer division truncates to whole seconds, so a resume at 10000 ms and a pause at
        // 12999 ms give 2. A negative difference is clamped to 0.
        return ((pauseTime - resumeTime) / 1000).coerceAtLeast(0L)
    }

    /**
     * Builds the online client. It reports the load time at most once, sends main-URL failures and
     * blank pages to the retry layout, serves intercepted requests locally and gives
     * PageLoadListener the first say on navigations.
     */
    private fun createWebClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * Bound to bridgeWeb as it is when the client is built. loadOnlineWeb builds the
             * client only after onOfflineReady has set bridgeWeb.
             */
            private val pageLoadListener = PageLoadListener(bridgeWeb)

            // 页面加载时间是否已上报，防止重复触发（onPageFinished 与 onReceivedError 都可能触发）
            private var loadReported = false

            private fun reportLoadTime(isSuccess: Boolean) {
                // onPageFinished and onReceivedError can both reach this, and the flag keeps the
                // report to one per client instance.
                if (loadReported) return
                // Example: with webInitTime at 1000 and the current time at 1850, the reported
                // load time is "850" ms.
                val loadTime = (System.currentTimeMillis() - webInitTime).toString()
                TrackingManager.getInstance().trackTimePeriod(
                    "app_webview_load_time_period",
                    url,
                    loadTime,
                    isSuccess
                )
                loadReported = true
                if (isSuccess) {
                    XlogLogger.debugTagged(TAG, "onPageFinished:$loadTime")
                } else {
                    XlogLogger.debugTagged(
                        TAG,
                        "onPageFinished:${System.currentTimeMillis()}$loadTime"
                    )
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // A finish below full progress reports nothing here, so that load can still be
                // reported later by an error at full progress.
                if (view.progress == FULL_PROGRESS) {
                    reportLoadTime(true)
                }
                pageLoadListener.onPageFinished(view, url)
                // 记录加载渠道为成功状态
                TrackingManager.getInstance().recordChannel("app_h5_load_channel", true)
                // showErrorPage swaps layouts only when this URL equals url. For the blank page it
                // therefore usually just refreshes the title.
                if (TextUtils.equals(url, blankUrl)) {
                    this@DeviceInfoWebActivity.showErrorPage(url)
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setupWebView(view)
                // Makes the container visible again, which undoes the GONE that showErrorPage sets
                // after a refresh.
                web_container.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                if (view.progress == FULL_PROGRESS) {
                    // At full progress, a subresource error is reported as a success, because
                    // isForMainFrame is false and the argument becomes true. A main-frame error is
                    // reported as a failure.
                    reportLoadTime(!request.isForMainFrame)
                }
                XlogLogger.infoTagged(TAG, "---> onReceivedError ${error.description}")
                XlogLogger.errorTagged(TAG, "---> onReceivedError ${error.errorCode}")
                XlogLogger.infoTagged(TAG, "---> onReceivedError ${request.url}")
                // With showType 3, or for PDF and MP4 requests, handling ends here: no failed
                // channel is recorded and no retry layout is shown.
                if (showType == 3 || request.url.toString()
                        .endsWith(".pdf") ||
                    request.url.toString().endsWith(".mp4")
                ) {
                    XlogLogger.debugTagged(TAG, "showType: $showType ---> onReceivedError ${request.url}")
                    return
                }
                // 记录加载渠道为失败状态
                TrackingManager.getInstance().recordChannel("app_h5_load_channel", false)
                // When shouldHandleReceivedError returns true, the error is left to that method
                // and the retry layout is skipped.
                if (shouldHandleReceivedError(error, request)) {
                    return
                }
                this@DeviceInfoWebActivity.showErrorPage(request.url?.toString() ?: "")
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // With no delegate the default handling always runs. With a delegate it runs only
                // while the activity is alive, and otherwise the method returns without touching
                // the handler.
                if (getDelegate() == null) {
                    super.onReceivedSslError(view, handler, error)
                } else {
                    if (!ActivityUtils.isActivityAlive(this@DeviceInfoWebActivity)) {
                        return
                    }
                    super.onReceivedSslError(view, handler, error)
                }
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // 离线资源拦截
                if (ResourceInterceptor.getInstance().shouldIntercept(request.url.toString())) {
                    // When a URL matches, ResourceInterceptor's response is returned instead of
                    // letting the WebView load it.
                    return ResourceInterceptor.getInstance().getInterceptedResponse()
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // PageLoadListener sees each navigation first, and a true result consumes it
                // before the default handling.
                if (pageLoadListener.shouldOverrideUrlLoading(
                        view,
                        request.url.toString()
                    )
                ) return true
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    private fun createChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The title is hidden only when there is no network and showTitle is false. In
                // every other case the page title is shown.
                if (!NetworkUtils.isConnected() && !showTitle) {
                    title_textView.visibility = View.GONE
                    return
                }

                title_textView?.let {
                    it.visibility = View.VISIBLE
                    XlogLogger.debugTagged(TAG, "title: $title, titleText: $titleText")
                    // An empty page title falls back to titleText. For example, a title of "" with
                    // titleText "Specs" shows "Specs".
                    it.text = if (TextUtils.isEmpty(title)) titleText else title
                    applyTitleStyle(it, 12, 20, title)
                }
                hideErrorTitle(title)
            }
        }
    }

    /**
     * Only calls checkOfflineResource. The WebView is created and loaded in onOfflineReady.
     */
    private fun loadWebPage() {
        checkOfflineResource()
    }

    private fun initHandler() {
        // UI messages from MainJsbFun are handled on the main thread. This must run before
        // MainJsbFun is built, because messageHandler is lateinit and is passed to its
        // constructor.
        messageHandler = Handler(Looper.getMainLooper(), this::handleUiMessage)
    }

    private fun onBackClick(view: View) {
        val agentWeb = agentWeb
        // Back navigation goes to the online AgentWeb when it exists and to the offline one only
        // otherwise. The activity finishes when no AgentWeb exists or the chosen one cannot go
        // back.
        val isBack: Boolean = if (agentWeb != null) {
            agentWeb.iEventHandler.back()
        } else {
            val offlineWeb = offlineAgentWeb
            if (offlineWeb != null) {
                offlineWeb.iEventHandler.back()
            } else {
                false
            }
        }
        XlogLogger.debugTagged(TAG, "title  isBack: $isBack")
        if (!isBack) {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        // The bar colours are changed only when the title bar is shown.
        if (showTitle) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.color_010101)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.color_010101)
        }
        back_icon = findViewById(R.id.iv_web_back)
        title_textView = findViewById(R.id.tv_web_title)
        web_container = findViewById(R.id.ll_container)
        store_net_layout = findViewById(R.id.store_net_layout)
        web_title_layout = findViewById(R.id.fl_web_title)
        val container = findViewById<LinearLayout>(R.id.container)
        // updateTitle writes to title_textView, so it must run after the views above are bound.
        updateTitle()
        if (!showTitle) {
            web_title_layout.visibility = View.GONE
            container.fitsSystemWindows = false
        }
        back_icon.setOnClickListener { onBackClick(it) }
        // Retry hides the error layout and reloads bridgeWeb. onPageStarted makes web_container
        // visible again.
        findViewById<EcoButton>(R.id.tv_refresh).setOnClickListener {
            store_net_layout.visibility = View.GONE
            val bridgeWeb = bridgeWeb
            if (bridgeWeb != null) {
                bridgeWeb.reload()
            } else {
                XlogLogger.errorTagged(TAG, "reFresh mBridgeWebView null")
            }
        }
    }

    private fun applyTitleStyle(textView: TextView?, minSp: Int, maxSp: Int, title: String?) {
        // 使用AutoSizeText工具类应用标题样式
        AutoSizeText.applyAutoSizePresets(textView, minSp, maxSp, title)
    }

    fun initJsBridge() {
        // Builds the getAppMsg payload with the locale code, the app version name and the stored
        // login token.
        val gson = JsonObject()

        gson.addProperty("lang", LanguageUtils.getLocaleCode())
        gson.addProperty("version", AndroidUtil.versionName)
        gson.addProperty("token", MmkvStore.getInstance().getString("LOGIN_TOKEN"))

        XlogLogger.debugTagged(TAG, gson.toString())
        // Sends the JSON string to the page's getAppMsg handler and logs the page's reply.
        bridgeWeb?.callHandler(
            "getAppMsg",
            gson.toString(),
            XlogLogger::debug
        )

        // 注册FAQ页面JS方法
        bridgeWeb?.callHandler(
            "getFaqMsg",
            snCode,
            XlogLogger::debug
        )

        // 注册native 返回按钮响应方法
        bridgeWeb?.registerHandler("closeWebView") { s, jsCallback ->
            onCloseWebView(s, jsCallback)
        }
        // initHandler must come before MainJsbFun below, which is given messageHandler.
        initHandler()
        val params = HashMap<String, String>()
        // The production value comes from getProductionName, so it is "appGuide" when no device
        // name can be parsed.
        params["production"] = getProductionName()
        params["production_type"] = productType
        val mainJsbFun = MainJsbFun(bridgeWeb, messageHandler, params)
        jsbFun = mainJsbFun
        // Lets MainJsbFun map URLs through OfflineResourceUtils.buildOfflineUrl.
        mainJsbFun.setUrlMapper(OfflineResourceUtils::buildOfflineUrl)
        mainJsbFun.start()
        registerCommonHandlers(bridgeWeb)
        onJsBridgeInitialized()
    }

    private fun hideErrorTitle(title: String?) {
        // Hides the title when the WebView's own error-page title arrives, but only when
        // offlineEnabled is false.
        if (title == "Webpage not available" && !offlineEnabled) {
            title_textView.visibility = View.GONE
        }
    }

    /**
     * 向页面注入 appMoreInfo 数据
     */
    fun evaluateMoreInfo(view: WebView) {
        // Runs the script built by OfflineResourceUtils to store snCode under appMoreInfo. The
        // offline client calls this on every page start.
        view.evaluateJavascript(OfflineResourceUtils.buildSetItemScript("appMoreInfo", snCode), null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadOfflineWeb() {
        // Offline pages need DOM storage, JavaScript, file access and content access, and mixed
        // content runs in compatibility mode.
        bridgeWeb?.settings?.let {
            it.domStorageEnabled = true
            it.javaScriptEnabled = true
            it.allowFileAccess = true
            it.allowContentAccess = true
            it.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        TrackingManager.getInstance().recordChannel("app_h5_load_channel", false)

        // Detaches web_container and the bridge view from the online AgentWeb's parent so that
        // they can be attached under the offline AgentWeb.
        agentWeb?.apply {
            if (webCreator != null) {
                val webParentLayout: ViewGroup? = webCreator.webParentLayout
                webParentLayout?.apply {
                    removeView(web_container)
                    bridgeWeb?.view?.let {
                        removeView(it)
                    }
                }
            }
        }

        // Only one offline AgentWeb is built. A later call still applies the settings and the
        // detach above, then stops here.
        if (offlineAgentWeb != null) {
            return
        }

        // OfflineResourceUtils.resolveUrl derives the address to load from url and offlineEnabled.
        val offlineUrl = OfflineResourceUtils.resolveUrl(url, offlineEnabled)

        XlogLogger.debugTagged(TAG, "loadOfflineAgentWeb url: $offlineUrl")

        val web = bridgeWeb?.view
        runCatching {
            // runCatching is inline, so this return leaves loadOfflineWeb. A bridge view that is
            // not a WebView is added to the container without an AgentWeb.
            if (web !is WebView) {
                web?.let { web_container.addView(it) }
                return
            }
            // Failures while building or loading are logged and swallowed. offlineAgentWeb then
            // stays null, so a later call builds it again.
            offlineAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_container, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(
                    createOfflineChromeClient()
                )
                .setWebViewClient(
                    createOfflineWebClient()
                )
                .setWebView(web)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(getOpenOtherPageWays())
                .createAgentWeb()
                .ready()
                .go(offlineUrl)
        }.onFailure { e ->
            XlogLogger.errorTagged(TAG, "loadOfflineWeb error: ${ExceptionFormatter.format(e)}")
        }
    }

    fun createOfflineChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * Unlike the online client, this shows the page title as it is, with no titleText
             * fallback and no network check.
             */
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                title_textView?.let {
                    it.visibility = View.VISIBLE
                    it.text = title
                    applyTitleStyle(it, 12, 20, title)
                }
                hideErrorTitle(title)
            }
        }
    }

    fun createOfflineWebClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * Bound to bridgeWeb when loadOfflineWeb builds this client.
             */
            private val pageLoadListener = PageLoadListener(bridgeWeb)

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageLoadListener.onPageFinished(view, url)
                XlogLogger.infoTagged(TAG, "OfflineWebViewClient onPageFinished url: $url")
                if (TextUtils.equals(url, blankUrl)) {
                    this@DeviceInfoWebActivity.showErrorPage(url)
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // The default handler receives the URL after ResourceInterceptor.resolveUrl and
                // Uri.encode, while the log below prints the raw URL.
                super.onPageStarted(
                    view, Uri.encode(
                        ResourceInterceptor.getInstance().resolveUrl(url)
                    ), favicon
                )
                setupWebView(view)
                evaluateMoreInfo(view)
                web_container.visibility = View.VISIBLE
                XlogLogger.debugTagged(TAG, "OfflineWebViewClient onPageStarted url: $url")
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                // Unlike the online client, there is no progress check, no showType or file-type
                // skip and no load-time report. Errors that shouldHandleReceivedError does not
                // take go to handleOfflineResourceError and then to the error page.
                super.onReceivedError(view, request, error)
                if (error != null) {
                    XlogLogger.infoTagged(TAG, "---> onReceivedError ${error.description}")
                    XlogLogger.infoTagged(TAG, "---> onReceivedError ${error.errorCode}")
                }
                XlogLogger.infoTagged(TAG, "---> onReceivedError ${request.url}")
                if (shouldHandleReceivedError(error, request)) {
                    return
                }
                this@DeviceInfoWebActivity.handleOfflineResourceError(error)
                this@DeviceInfoWebActivity.showErrorPage(request.url?.toString() ?: "")

            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                XlogLogger.debugTagged(
                    TAG,
                    "OfflineWebViewClient shouldOverrideUrlLoading url: ${request.url}"
                )
                if (pageLoadListener.shouldOverrideUrlLoading(
                        view,
                        request.url.toString()
                    )
                ) return true
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    fun getOpenOtherPageWays(): DefaultWebClient.OpenOtherPageWays {
        // windowFlag is compared with the ordinal of DISALLOW. onCreate defaults the flag to that
        // ordinal, so a missing extra gives DISALLOW and any other value gives ASK.
        return if (DefaultWebClient.OpenOtherPageWays.DISALLOW.ordinal == windowFlag) {
            DefaultWebClient.OpenOtherPageWays.DISALLOW
        } else {
            DefaultWebClient.OpenOtherPageWays.ASK
        }
    }

    fun onCloseWebView(s: String?, jsCallback: JsCallback?) {
        // The page's closeWebView call finishes the activity, and both arguments are ignored.
        finish()
    }

    fun handleUiMessage(message: Message): Boolean {
        // Only 1004, 1005 and 1008 cause an action. The method returns true for every message, so
        // all messages count as handled.
        when (message.what) {
            1004 -> web_title_layout.visibility =
                View.GONE

            1005 -> web_title_layout.visibility =
                View.VISIBLE

            1008 -> ToastUtils.show(
                BaseApplication.getInstance(), StringUtils.getString(R.string.device_user_login_err_network_error)
            )
        }
        return true
    }

    private fun loadPageWithOffline() {
        // A call within 1000 ms of the previous one returns here and does nothing.
        if (clickThrottle.isThrottled(1000)) {
            return
        }
        TrackingManager.getInstance().recordChannel("app_h5_load_channel", false)
        // Both branches end in loadOfflineWeb. Without www resources, the H5 zip is unpacked first
        // when isH5ZipReady reports it ready.
        if (OfflineResourceUtils.hasWwwResources()) {
            loadOfflineWeb()
        } else {
            val service =
                ServiceLocator.getInstance().getService(H5OfflineResService.TAG) as H5OfflineResService
            if (OfflineResourceUtils.isH5ZipReady()) {
                service.unZipH5Offline(this, false)
            }
            loadOfflineWeb()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadOnlineWeb() {
        XlogLogger.debugTagged(TAG, "go url:$url")

        bridgeWeb?.settings?.apply {
            javaScriptEnabled = true
            // Cached copies are used whenever they exist, even when expired, and the network is
            // used otherwise.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        val web = bridgeWeb?.view
        // A bridge view that is not a WebView is added directly, with no AgentWeb, no timing and
        // no title hiding.
        if (web !is WebView) {
            web?.let {
                web_container.addView(it)
            }
            return
        }

        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(web_container, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(createChromeClient())
            .setWebViewClient(createWebClient())
            .setWebView(web)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(getOpenOtherPageWays())
            .createAgentWeb()
            .ready()
            .go(url)

        // 上报 WebView 初始化耗时（从 onCreate 开始计时）
        val initTime = (System.currentTimeMillis() - initStartTime).toFloat()
        // Stamped after go(url) returns, and reportLoadTime measures the load time from here.
        webInitTime = System.currentTimeMillis()
        TrackingManager.getInstance()
            .trackTimePeriod("app_webview_init_time_period", url, initTime.toString())
        XlogLogger.debugTagged(TAG, "finish init   :$initTime")
        // With showType 3 or 4, both the back icon and the title are hidden.
        if (showType == 3 || showType == 4){
            back_icon.visibility = View.GONE
            title_textView.visibility = View.GONE
        }
        val usedTime = System.currentTimeMillis() - createTime
        XlogLogger.debugTagged(TAG, "init used time:$usedTime")
    }

    fun parseDeviceName(snCode: String?): String {
        // A null or empty snCode gives "".
        if (TextUtils.isEmpty(snCode)) {
            return ""
        }
        var name = ""
        try {
            val json = Gson().fromJson(snCode, JsonObject::class.java)
            if (json != null) {
                // The key depends on showType: 1 reads getDeviceMsg and any other value reads
                // getExploreMsg. The name is the deviceName of the first array element, so
                // {"getExploreMsg":[{"deviceName":"X"}]} with showType 0 gives "X". Malformed JSON
                // and non-object elements are caught and give "".
                val array = json.getAsJsonArray(if (1 == showType) "getDeviceMsg" else "getExploreMsg")
                if (array != null && !array.isEmpty()) {
                    val element = array.get(0).asJsonObject.get("deviceName")
                    if (element != null) {
                        name = element.asString
                    }
                }
            }
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "parseDeviceNameFromSnCode error: ${ExceptionFormatter.format(e)}")
        }
        return name
    }

    /**
     * 按产品类型上报页面停留时长
     */
    fun trackPageStay() {
        val type = showType
        // Only showType 0 (help_page) and 1 (specs_page) are reported, and only when productType
        // parses as an integer. ProductTypeUtils picks which line's stay tracker receives the
        // duration.
        if (type == 0) {
            if (!TextUtils.isEmpty(productType) && StringHelper.isInteger(productType)) {
                val typeValue = productType.toInt()
                if (ProductTypeUtils.isPrimaryLine(typeValue)) {
                    TrackingManager.getInstance().trackPrimaryLineStay("help_page", getStayDuration())
                } else if (ProductTypeUtils.isSecondaryLine(typeValue)) {
                    TrackingManager.getInstance().trackSecondaryLineStay("help_page", getStayDuration())
                } else if (ProductTypeUtils.isTertiaryLine(typeValue)) {
                    TrackingManager.getInstance().trackTertiaryLineStay("help_page", getStayDuration())
                } else {
                    TrackingManager.getInstance().trackDefaultLineStay("help_page", getStayDuration())
                }
            }
        } else if (type == 1 && !TextUtils.isEmpty(productType) && StringHelper.isInteger(productType)) {
            val typeValue = productType.toInt()
            if (ProductTypeUtils.isPrimaryLine(typeValue)) {
                TrackingManager.getInstance().trackPrimaryLineStay("specs_page", getStayDuration())
            } else if (ProductTypeUtils.isSecondaryLine(typeValue)) {
                TrackingManager.getInstance().trackSecondaryLineStay("specs_page", getStayDuration())
            } else if (ProductTypeUtils.isTertiaryLine(typeValue)) {
                TrackingManager.getInstance().trackTertiaryLineStay("specs_page", getStayDuration())
            } else {
                TrackingManager.getInstance().trackDefaultLineStay("specs_page", getStayDuration())
            }
        }
    }

    fun updateTitle() {
        val type = showType
        // For showType 0 or 2, deviceName wins over titleText. For 1, only a non-empty titleText
        // is applied. For any other value, the title is left unchanged.
        if (type != 0 && type != 2) {
            if (type == 1 && !TextUtils.isEmpty(titleText)) {
                title_textView.text = titleText
                applyTitleStyle(title_textView, 12, 20, titleText)
            }
        } else if (!TextUtils.isEmpty(deviceName)) {
            title_textView.text = deviceName
            applyTitleStyle(title_textView, 12, 20, deviceName)
        } else if (!TextUtils.isEmpty(titleText)) {
            title_textView.text = titleText
            applyTitleStyle(title_textView, 12, 20, titleText)
        }
    }

    private fun showErrorPage(failedUrl: String?) {
        updateTitle()
        // Only a failure of the main url swaps in the retry layout. Other failures only refresh
        // the title.
        if (TextUtils.equals(failedUrl, url)) {
            web_container.visibility = View.GONE
            store_net_layout.visibility = View.VISIBLE
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the utilcode LanguageUtils context before the activity uses
        // it.
        super.attachBaseContext(com.blankj.utilcode.util.LanguageUtils.attachBaseContext(newBase))
    }

    override fun getAssets(): AssetManager {
        return super.getAssets()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        XlogLogger.debugTagged(TAG, "onResult:$requestCode onResult:$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStartTime = System.currentTimeMillis()

        setContentView(R.layout.activity_device_info_web)

        // 读取 Intent 传入的参数
        intent?.let {
            snCode = it.getStringExtra("snCode") ?: ""
            showTitle = it.getBooleanExtra("showTitle", true)
            productType = it.getStringExtra("productType") ?: ""
            model = it.getStringExtra("model") ?: ""
            showType = it.getIntExtra("showType", 0)
            url = it.getStringExtra("url") ?: "https://www.youtube.com/channel/CHANNEL_ID"
            offlineEnabled = it.getBooleanExtra("isSupportHashMode", false)
            windowFlag = it.getIntExtra("openOtherPageWays", DefaultWebClient.OpenOtherPageWays.DISALLOW.ordinal)
            titleText = it.getStringExtra("titleText") ?: ""

            if (!showTitle) {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
            } else {
                ImmersionBar.with(this).init()
            }
        }

        deviceName = parseDeviceName(snCode)
        createTime = System.currentTimeMillis()

        XlogLogger.debugTagged(TAG, "snCode: $snCode, url: $url")

        // 开始加载 Web 页面
        initView()
        loadWebPage()
    }

    override fun onDestroy() {
        // Clears the bridge clients and drops bridgeWeb before both AgentWebs are destroyed and
        // MainJsbFun is released.
        bridgeWeb?.let {
            it.setWebViewClient(null)
            it.setWebChromeClient(null)
            bridgeWeb = null
        }
        destroyAgentWeb(agentWeb)
        destroyAgentWeb(offlineAgentWeb)
        jsbFun?.release()


        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The offline AgentWeb gets key events first, then the online one, and unhandled keys go
        // to the default handling.
        if (offlineAgentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        if (agentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Both pauses share one runCatching, so an exception in the online pause skips the offline
        // pause. The exception is logged and not rethrown.
        runCatching {
            agentWeb?.webLifeCycle?.onPause()
            offlineAgentWeb?.webLifeCycle?.onPause()
        }.onFailure { e ->
            XlogLogger.errorTagged(TAG, "onPause error: ${ExceptionFormatter.format(e)}")
        }
        super.onPause()
        // Stamped after super.onPause, and trackPageStay reports the time since resumeTime.
        pauseTime = System.currentTimeMillis()
        trackPageStay()
    }

    override fun onResume() {
        // The online lifecycle resume is skipped while resumedFromOffline is true. The offline
        // AgentWeb is always resumed when it exists.
        if (!resumedFromOffline && agentWeb != null) {
            XlogLogger.debugTagged(TAG, "onResume  mAgentWeb")
            agentWeb?.webLifeCycle?.onResume()
        }
        offlineAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onOfflineReady() {
        // 初始化WebHelper，创建WebView并注入JS桥
        bridgeWeb = WebHelperFactory.create(this)
        if (!AppChannelHelper.isProApp()) {
            bridgeWeb?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_010101))
        }
        bridgeWeb?.settings?.let {
            val userAgent =
                String.format(userAgentFormat, AndroidUtil.androidOSVersion, AndroidUtil.versionName)
            // The suffix starts with a space, so the default user agent ends with "
            // DemoApp-AND-<os version>-<app version>".
            it.userAgentString = it.userAgentString + userAgent
        }
        if (shouldUseOfflinePage()) {
            loadPageWithOffline()
        } else {
            loadOnlineWeb()
        }
        // Runs after the chosen load path has been started, so the handlers are registered on the
        // bridge both paths use.
        initJsBridge()
    }

    companion object {
        private const val TAG = "DeviceInfoWebActivity"
    }
}
