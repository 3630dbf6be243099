/*
 * Hosts a page in a bridge-created WebView wrapped by AgentWeb, and exposes native handlers the
 * page can call over the JS bridge. onCreate reads launch extras into fields and picks a
 * status-bar mode, then initView lays out the title bar and container, and initData checks
 * connectivity before calling checkOfflineResource. onOfflineReady then builds the web view, sets
 * the user agent, loads the resolved URL, records the init time and registers the bridge handlers.
 * WebViewClient callbacks report one load time per client and switch to the network-error layout
 * on errors. Page handlers can reshape the title bar, set the right button, navigate, close the
 * page or read a stored code verifier.
 */
package com.galrador.webmodule.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LanguageUtils
import com.galrador.button.EcoButton
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.jsb.MainJsbFun
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.NetworkUtils2
import com.galrador.common.utils.OfflineResourceUtils
import com.galrador.webmodule.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.WebChromeClient
import com.alibaba.android.arouter.launcher.ARouter
import app.util.AndroidUtil
import app.util.AutoSizeText
import app.util.DisplayUtils
import app.util.ExceptionFormatter
import app.util.MmkvStore
import app.util.SafeClickListener
import app.util.XlogLogger
import bridge.JsCallback
import bridge.PageLoadListener
import bridge.WebHelperFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import image.loader.ImageUtils
import app.markers.ThirdBindSuccessEvent
import setup.ActivitySetup
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.io.File

@Route(path = "/WebModule/SpaceWebActivity")
class SpaceWebActivity : BaseWebActivity() {

    /**
     * Progress value treated as fully loaded; load-time reports are only sent when view.progress
     * equals it.
     */
    private val maxProgress = 100
    /**
     * Set in onCreate right after super; onOfflineReady subtracts it to get the init cost that is
     * tracked.
     */
    private var initStartTime = 0L
    /**
     * Set after the extras are parsed; only used in the final init-cost log of onOfflineReady.
     */
    private var createdTime: Long = 0
    /**
     * Set at the end of onOfflineReady; reportPageLoadTime subtracts it, so load time runs from
     * the go() call to the first report.
     */
    private var webLoadStartTime: Long = 0

    /**
     * onCreate reassigns these fields from the intent afterwards, so a missing string extra ends
     * up null there (getStringExtra), not "".
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = ""

    @Autowired(name = "productType")
    @JvmField
    var productType: String? = ""

    @Autowired(name = "model")
    @JvmField
    var model: String? = ""

    @Autowired(name = "titleText")
    @JvmField
    var titleText: String? = ""

    /**
     * Values 3 and 4 hide the back button and title text in onOfflineReady.
     */
    @Autowired(name = "showType")
    @JvmField
    var showType: Int = 0

    @Autowired(name = "showTitle")
    @JvmField
    var showTitle = true

    /**
     * Value 1 opens the main screen before finishing, both on back press and on the close button.
     */
    @Autowired(name = "backType")
    @JvmField
    var backType: Int = -1

    /**
     * A non-empty value replaces the whole user agent; null or empty means the suffix from
     * userAgentFormat is appended to the default one.
     */
    private var userAgent: String? = null
    /**
     * The two %s take the OS version and then the app version name, e.g. values 12 and 3.4.0 give
     * " DemoApp-AND-12-3.4.0" after the default agent.
     */
    private val userAgentFormat = " DemoApp-AND-%s-%s"
    /**
     * URL after offline resolution; in offline mode onReceivedError ignores errors for any other
     * URL.
     */
    private var loadedUrl: String? = null
    /**
     * When true the web content runs up under a transparent status bar and the title bar floats
     * over it, offset by the top inset.
     */
    private var isWebViewMatchScreen = false
    private val loadMetricsTag = TAG + " webLoadMetrics"
    /**
     * Created in registerCommonJsb and released in onDestroy.
     */
    private var jsBridge: MainJsbFun? = null
    /**
     * Set in onCreate for one device family on Android 10; when true the translucent-status flag
     * is used instead of ImmersionBar, and initView keeps the title bar even if showTitle is
     * false.
     */
    private var needsStatusBarFix = false

    private lateinit var ivWebBack: ImageView
    private lateinit var ivWebCancel: ImageView
    private lateinit var titleView: TextView
    private lateinit var containerLayout: LinearLayout
    private lateinit var networkErrorLayout: LinearLayout
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var titleBar: RelativeLayout

    companion object {
        private const val TAG = "SpaceWebActivity"
        const val REQUEST_CODE = 1
        /**
         * Compared against the string fields showNav and topStartFrom sent by the page.
         */
        private const val FLAG_TRUE = "1"

        /**
         * 解析颜色字符串，为空或解析失败时返回 0
         */
        @JvmStatic
        fun parseColorString(colorString: String?): Int {
            // 0 doubles as the failure value, so a real "#00000000" (transparent, also 0) looks
            // like a failure and callers skip applying it.
            if (TextUtils.isEmpty(colorString)) {
                return 0
            }
            var color = 0
            try {
                color = Color.parseColor(colorString)
            } catch (e: Exception) {
                XlogLogger.errorTagged(TAG, "parseColorString error: ${ExceptionFormatter.formatWithType(e)}")
            }
            return color
        }
    }

    private fun onRefreshClick(v: View?) {
        // Does nothing until onOfflineReady has created bridgeWeb. Reload is allowed without
        // network when offline mode is on, since content can come from local files.
        val wb = bridgeWeb ?: return
        if (NetworkUtils2.hasInternetCapability() || offlineEnabled) {
            showNetworkContent(true)
            wb.reload()
        } else {
            XlogLogger.errorTagged(TAG, "initData isConnected false")
            showNetworkContent(false)
        }
    }

    private fun onBackClick(v: View?) {
        // AgentWeb's back() steps back in web history; if there is no history, or agentWeb is
        // null, the activity finishes.
        val handled = agentWeb?.iEventHandler?.back() ?: false
        XlogLogger.debugTagged(loadMetricsTag, "title  isBack: $handled")
        if (!handled) {
            finish()
        }
    }

    /**
     * 设置 View 的显示状态
     *
     * @param view    目标 View
     * @param visible 是否显示
     */
    private fun setViewVisible(view: View?, visible: Boolean) {
        // A null view is ignored so callers need no checks.
        view ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 检查网络状态并开始加载页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initData() {
        // The error layout is shown, but checkOfflineResource still runs, so the web view is built
        // even with no network. The title bar is forced visible so the back button stays
        // reachable.
        if (!NetworkUtils2.hasInternetCapability() &&
            !offlineEnabled) {
            XlogLogger.errorTagged(TAG, "initData isConnected false")
            titleBar.visibility = View.VISIBLE
            showNetworkContent(false)
        }
        checkOfflineResource()
    }

    /**
     * 根据 isConnected 状态切换网络异常 UI 和 WebView 容器的可见性
     *
     * @param isShow 是否有网络
     */
    private fun showNetworkContent(isShow: Boolean) {
        XlogLogger.debugTagged(TAG, "showNetworkContent isShow: $isShow")
        // Container and error layout are always opposite; the title text follows the container.
        setViewVisible(containerLayout, isShow)
        setViewVisible(networkErrorLayout, !isShow)
        setViewVisible(titleView, isShow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun thirdBindSuccessEvent(event: ThirdBindSuccessEvent) {
        finish()
    }

    /**
     * 初始化标题栏、返回、关闭、刷新按钮等UI
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        // ADJUST_PAN pans the window for the keyboard instead of resizing the web container.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_010101)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        ivWebBack = findViewById(R.id.iv_web_back)
        ivWebCancel = findViewById(R.id.iv_web_cancel)
        titleView = findViewById(R.id.tv_web_title)
        containerLayout = findViewById(R.id.ll_container)
        networkErrorLayout = findViewById(R.id.ll_credit_network_error_layout)
        titleBar = findViewById(R.id.rl_web_title)
        rootLayout = findViewById(R.id.container)

        XlogLogger.debugTagged(TAG, "initView isWebViewMatchScreen: $isWebViewMatchScreen, showTitle: $showTitle")
        // Match-screen mode: the title bar gets a top margin equal to the inset and a transparent
        // background, and the container is tied to the root top so content draws under the status
        // bar and title; the close button is hidden.
        if (isWebViewMatchScreen) {
            (titleBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = getTopInset()
            titleBar.setBackgroundColor(Color.parseColor("#00000000"))
            titleBar.visibility = View.VISIBLE
            rootLayout.setFitsSystemWindows(false)

            val set = ConstraintSet().apply {
                clone(rootLayout)
                connect(containerLayout.id, ConstraintSet.TOP, rootLayout.id, ConstraintSet.TOP)
            }
            set.applyTo(rootLayout)

            ivWebCancel.visibility = View.GONE
        }
        else if (!showTitle && !needsStatusBarFix) {
            titleBar.visibility = View.GONE
            rootLayout.setFitsSystemWindows(false)
        }

        // Outside match-screen mode the container always starts at the title bar bottom, whether
        // the bar is visible or gone.
        if (!isWebViewMatchScreen) {
            ConstraintSet().apply {
                clone(rootLayout)
                connect(containerLayout.id, ConstraintSet.TOP, titleBar.id, ConstraintSet.BOTTOM)
            }.applyTo(rootLayout)
        }

        val refreshBtn = findViewById<EcoButton>(R.id.tv_error_refresh)
        refreshBtn.setOnClickListener { v ->
            onRefreshClick(v)
        }

        // Intent title is shown at once; onReceivedTitle replaces it with a non-empty page title
        // later. Text size is fitted between 12 and 19.
        if (!titleText.isNullOrEmpty()) {
            titleView.text = titleText
            AutoSizeText.applyAutoSizePresets(titleView, 12, 19, "")
        }

        ivWebBack.setOnClickListener { v ->
            onBackClick(v)
        }

        // Default close action; handleH5SetRightCallback replaces this listener when the page
        // shows its own right button.
        ivWebCancel.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                if (backType == 1) {
                    ARouterJumpHelper.toMain(null)
                }
                finish()
            }
        })
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(context))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        XlogLogger.debugTagged(TAG, "requestCode:$requestCode onResult:$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1, used by the pushPage navigations, sends appAppear to the page.
        notifyH5Refresh(requestCode)
    }

    // ─── Init ───────────────────────────────────────────────────────────────────

    /**
     * 父类回调：初始化 WebView 并加载页面。
     */
    override fun onOfflineReady() {
        // bridgeWeb exists only from here on; the refresh button and bridge calls before this
        // point find it unset.
        bridgeWeb = WebHelperFactory.create(this)
        bridgeWeb.setBackgroundColor(ContextCompat.getColor(this, R.color.color_010101))

        val version = AndroidUtil.androidOSVersion
        val versionName = AndroidUtil.versionName
        val webSettings: WebSettings? = bridgeWeb.getSettings()
        webSettings?.let {
            // Example: empty userAgent gives "<default agent> DemoApp-AND-<os>-<version>"; a
            // supplied value is used verbatim.
            if (userAgent.isNullOrEmpty()) {
                it.setUserAgentString(it.userAgentString + String.format(userAgentFormat, version, versionName))
            } else {
                XlogLogger.infoTagged(TAG, "getUserAgentString = ${it.userAgentString}")
                it.setUserAgentString(userAgent)
            }
            it.setJavaScriptEnabled(true)
            it.setDomStorageEnabled(true)
            // 2 is WebSettings.LOAD_NO_CACHE, so resources load from the network instead of the
            // HTTP cache.
            it.cacheMode = 2
        }

        // resolveUrl may turn the URL into a local offline path; the log checks whether that path
        // exists as a file.
        loadedUrl = OfflineResourceUtils.resolveUrl(url, offlineEnabled)
        XlogLogger.debugTagged(TAG, "loadOnlineWeb url:$loadedUrl, isSupportHashMode: $offlineEnabled, ${File(loadedUrl).exists()}")

        // Only a real WebView is wrapped by AgentWeb and loaded with go(loadedUrl); any other view
        // is just added to the container, with no load call here.
        if (bridgeWeb.getView() is WebView) {
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(containerLayout, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(createWebChromeClient())
                .setWebViewClient(createWebViewClient())
                .setWebView(bridgeWeb.getView() as WebView?)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(loadedUrl)
        } else if (bridgeWeb.getView() != null) {
            // 非 WebView 实现，直接添加到容器
            containerLayout.addView(bridgeWeb.getView())
        }

        // Init cost spans onCreate start to now; the load timer restarts here so it excludes
        // setup.
        val initCost = (System.currentTimeMillis() - initStartTime).toFloat()
        webLoadStartTime = System.currentTimeMillis()
        TrackingManager.getInstance().trackTimePeriod("app_webview_init_time_period", loadedUrl, initCost.toString())
        XlogLogger.debugTagged(loadMetricsTag, "finish init: $initCost")

        // Handlers are registered after go() has been issued.
        initJsbRegistration()

        if (showType == 3 || showType == 4) {
            ivWebBack.visibility = View.GONE
            titleView.visibility = View.GONE
        }

        val end = System.currentTimeMillis()
        XlogLogger.debugTagged(TAG, "loadOnlineWeb init cost: ${end - createdTime}")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Timed after super.onCreate so base-class setup is excluded from initCost.
        initStartTime = System.currentTimeMillis()
        setContentView(R.layout.activity_space_web)
        ActivitySetup.init(this)
        val launchIntent = intent
        setupInsetsListener()
        // Paired with unregister in onDestroy; thirdBindSuccessEvent needs it.
        EventBus.getDefault().register(this)

        // vivo Android 10 系统沉浸式适配
        needsStatusBarFix = AndroidUtil.isVivo() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

        // Every field read here overrides its autowired value; missing strings become null, ints
        // and booleans take the listed defaults.
        launchIntent?.let {
            showTitle = it.getBooleanExtra("showTitle", true)
            isWebViewMatchScreen = it.getBooleanExtra("isWebViewMatchScreen", false)
            productType = it.getStringExtra("productType")
            model = it.getStringExtra("model")
            showType = it.getIntExtra("showType", 0)
            url = it.getStringExtra("url")
            titleText = it.getStringExtra("titleText")
            userAgent = it.getStringExtra("userAgent")
            backType = it.getIntExtra("backType", -1)
            offlineEnabled = it.getBooleanExtra("isSupportHashMode", false)
            if (it.hasExtra("extraData")) {
                extraParams = it.getSerializableExtra("extraData") as HashMap<String, String?>?
            }

            XlogLogger.debugTagged(TAG, "onCreate isWebViewMatchScreen: $isWebViewMatchScreen, showTitle: $showTitle")
            // Bar mode is picked in this order: match-screen (translucent status, navigation bar
            // hidden unless the fix applies), then no title (status bar hidden or translucent),
            // otherwise ImmersionBar defaults.
            when {
                isWebViewMatchScreen -> {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    if (!needsStatusBarFix) {
                        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
                    }
                }
                !showTitle -> {
                    if (needsStatusBarFix) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    } else {
                        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
                    }
                }
                else -> ImmersionBar.with(this).init()
            }
        }
        createdTime = System.currentTimeMillis()
        // Fallback only for null; an empty string URL is passed on as is.
        if (url == null) {
            url = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"
        }
        XlogLogger.debugTagged(TAG, "url: $url")

        // initView must run before initData, because initData touches titleBar and the layouts
        // that initView looks up.
        initView()
        initData()
    }

    override fun onDestroy() {
        // AgentWeb and the bridge are torn down before super.onDestroy; bus unregistration comes
        // last.
        destroyAgentWeb(agentWeb)
        jsBridge?.release()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets keys first, so back walks web history before the default handling.
        if (agentWeb != null && agentWeb!!.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        try {
            // Errors from the web lifecycle are logged and swallowed so super.onPause always runs.
            agentWeb?.getWebLifeCycle()?.onPause()
        } catch (throwable: Throwable) {
            XlogLogger.errorTagged(TAG, "onPause error: ${ExceptionFormatter.formatWithType(throwable)}")
        }
        super.onPause()
    }

    override fun onResume() {
        val agentWeb = agentWeb
        // resumedFromOffline, a flag of the parent, skips forwarding onResume to the web view.
        if (!resumedFromOffline && agentWeb != null) {
            XlogLogger.debugTagged(TAG, "onResume mAgentWeb")
            agentWeb.getWebLifeCycle().onResume()
        }
        super.onResume()
        XlogLogger.debugTagged(TAG, "onResume")
    }

    override fun onBackPressed() {
        if (backType == 1) {
            ARouterJumpHelper.toMain(null)
        }
        super.onBackPressed()
    }

    private fun destroyAgentWeb(agentWeb: AgentWeb?) {
        agentWeb?.apply {
            destroy()
            getWebLifeCycle().onDestroy()
        }
    }

    /**
     * The lateinit check guards titles that arrive before initView assigns titleView; an empty
     * page title falls back to titleText.
     */
    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!this@SpaceWebActivity::titleView.isInitialized) return
                titleView.let {
                    XlogLogger.debugTagged(TAG, "title: $title, titleText: $titleText")
                    it.text = if (title.isNullOrEmpty()) titleText else title
                    // 适配子标题字体大小 根据宽度缩小适配
                    AutoSizeText.applyAutoSizePresets(it, 12, 19, "")
                }
            }
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * One listener and one reported flag per client, so each client sends at most one
             * load-time report.
             */
            private val pageLoadListener = PageLoadListener(bridgeWeb)
            private var reported = false
            /**
             * isFinish is true from onPageFinished; from onReceivedError it is false for
             * main-frame errors and true for subresource or unknown requests.
             */
            private fun reportPageLoadTime(isFinish: Boolean) {
                if (!reported) {
                    val loadTime = (System.currentTimeMillis() - webLoadStartTime).toString()
                    TrackingManager.getInstance().trackTimePeriod("app_webview_load_time_period", this@SpaceWebActivity.url, loadTime, isFinish)
                    reported = true
                    XlogLogger.debugTagged(loadMetricsTag, if (isFinish) "onPageFinished:" + loadTime else "onPageFinished:" + System.currentTimeMillis() + loadTime)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 上报h5加载耗时 只上报一次
                if (view?.progress == maxProgress) {
                    reportPageLoadTime(true)
                }
                XlogLogger.debugTagged(TAG, "OnlineWebViewClient onPageFinished url: $url")
                pageLoadListener.onPageFinished(view, url)
                TrackingManager.getInstance().trackEvent("app_h5_load_channel", true)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                XlogLogger.debugTagged(TAG, "OnlineWebViewClient onPageStarted url: $url")
                // Hands the start to the parent's onWebPageStarted; view is asserted non-null.
                onWebPageStarted(view!!)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (view?.progress == maxProgress) {
                    reportPageLoadTime(request?.isForMainFrame != true)
                }
                // If the parent's shouldHandleReceivedError returns true, none of the handling
                // below runs.
                if (shouldHandleReceivedError(error!!, request!!)) {
                    return
                }
                // 离线模式下只处理主页面
                if (offlineEnabled && request.url != null && !TextUtils.equals(request.url.toString(), loadedUrl)) {
                    return
                }
                handleOfflineResourceError(error)
                // Any error that reaches here replaces the web content with the network-error
                // layout.
                showNetworkContent(false)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // When a delegate is set and the activity is no longer alive, the SSL error
                // returns without reaching super.
                if (super.getDelegate() != null) {
                    // 活动不是存活状态 不处理证书错误
                    if (!ActivityUtils.isActivityAlive(this@SpaceWebActivity)) {
                        return
                    }
                }
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The page-load listener may claim the URL first; a null request becomes the
                // string "null" through Kotlin's nullable toString.
                if (pageLoadListener.shouldOverrideUrlLoading(view, request?.url.toString())) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * 初始化 Native JSB 方法
     */
    private fun initJsbRegistration() {
        // 注册 Common JSB 方法
        registerCommonJsb()
    }

    /**
     * 注册公共JSB方法 h5、js调用app
     */
    private fun registerCommonJsb() {
        val bridge = bridgeWeb

        // Order: named handlers, then MainJsbFun with a production_type header, its URL mapper,
        // start, hash-change listener, share and subscription bridges.
        bridge.registerHandler("loadOtherUrl") { data, callBack -> handleLoadOtherUrl(data, callBack) }
        bridge.registerHandler("closeWebView") { data, callBack -> handleCloseWebView(data, callBack) }
        bridge.registerHandler("pushPage") { data, callBack -> handlePushPage(data, callBack) }
        bridge.registerHandler("setPageConfig") { data, callBack -> handleSetPageConfig(data, callBack) }
        bridge.registerHandler("setRight") { data, callBack -> handleSetRight(data, callBack) }
        bridge.registerHandler("getCodeVerifier") { data, callBack -> handleGetCodeVerifier(data, callBack) }
        // 产品信息传入产品H5
        val headerParams = hashMapOf<String, String?>()
        headerParams["production_type"] = productType
        jsBridge = MainJsbFun(bridge, NetworkErrorHandler(), headerParams)
        // Lets MainJsbFun turn page URLs into offline URLs through OfflineResourceUtils.
        jsBridge?.setUrlMapper { url, isSupportHashMode ->
            OfflineResourceUtils.buildOfflineUrl(url, isSupportHashMode)
        }
        jsBridge?.start()
        addHashChangeListener()
        registerShareBridge(bridge)
        registerSubscriptionBridge()
        XlogLogger.debugTagged(TAG, "commonRegister finish")
    }

    /**
     * 通知H5刷新数据
     *
     * @param requestCode 跳转页面的标记符
     */
    private fun notifyH5Refresh(requestCode: Int) {
        if (requestCode == 1) {
            val sendData = JSONObject()
            try {
                sendData.put("code", "0")
            } catch (e: JSONException) {
                XlogLogger.errorTagged(TAG, "onResume supportNotifyH5Refresh error: ${ExceptionFormatter.formatWithType(e)}")
            }
            // Sends {"code":"0"} to the page's appAppear handler; the reply is only logged.
            if (bridgeWeb != null) {
                bridgeWeb.callHandler("appAppear", sendData.toString(), object : JsCallback {
                    override fun onCallBack(data: String?) {
                        XlogLogger.debugTagged(TAG, "notifyH5Refresh onCallBack")
                    }
                })
            }
        }
    }
    /**
     * 处理页面跳转的回调
     *
     * @param jsonData 从H5捕获的JSON数据
     */
    private fun handleH5PushPageCallback(jsonData: String?) {
        // Expects {"pageName":...,"data":"<JSON string>"}; data is parsed again as its own JSON
        // object for the point fields.
        if (TextUtils.isEmpty(jsonData)) {
            XlogLogger.errorTagged(TAG, "handleH5PushPageCallback json empty")
            return
        }
        try {
            val jsonObject = JSONObject(jsonData)
            val pageName = jsonObject.optString("pageName")
            val data = jsonObject.optString("data")
            var pointCoordinate = ""
            var iconPoints = ""
            var namePoints = ""
            if (!TextUtils.isEmpty(data)) {
                val pointCoordinateObject = JSONObject(data)
                pointCoordinate = pointCoordinateObject.optString("warrantyPoints")
                iconPoints = pointCoordinateObject.optString("iconPoints")
                namePoints = pointCoordinateObject.optString("namePoints")
            }
            // Only three page names navigate; any other name does nothing. Each navigation uses
            // REQUEST_CODE so returning triggers appAppear.
            if (TextUtils.equals(pageName, "/UserModule/WarrantyCardActivity")) {
                // 跳转到保修卡页面
                ARouter.getInstance().build("/UserModule/WarrantyCardActivity")
                    .withString("from", "0401")
                    .withString("taskPoint", pointCoordinate)
                    .navigation(this, REQUEST_CODE)
            } else if (TextUtils.equals(pageName, "/UserModule/AccountMgtActivity")) {
                // 跳转到账号管理页面
                ARouter.getInstance().build("/UserModule/AccountMgtActivity")
                    .withString("from", "0401")
                    .withString("iconPoints", iconPoints)
                    .withString("namePoints", namePoints)
                    .navigation(this, REQUEST_CODE)
            } else if (TextUtils.equals(pageName, "/UserModule/ThirdPlatformLinkSuccessActivity")) {
                // data is parsed again; empty data throws JSONException and a non-numeric
                // thirdPlatformId throws NumberFormatException, both caught and logged. On success
                // the page finishes after navigating.
                val dataObject = JSONObject(data)
                val thirdPlatformName = dataObject.optString("thirdPlatformName")
                val thirdPlatformId = dataObject.optString("thirdPlatformId")
                val postcard = ARouter.getInstance().build("/UserModule/ThirdPlatformLinkSuccessActivity")
                postcard.withString("name", thirdPlatformName)
                postcard.withLong("id", thirdPlatformId!!.toLong())
                postcard.navigation(this, REQUEST_CODE)
                finish()
            }
        } catch (e: JSONException) {
            XlogLogger.errorTagged(TAG, "handleH5PushPageCallback error: ${ExceptionFormatter.formatWithType(e)}")
        } catch (e: NumberFormatException) {
            XlogLogger.errorTagged(TAG, "handleH5PushPageCallback error: ${ExceptionFormatter.formatWithType(e)}")
        }
    }

    /**
     * 处理页面导航配置的回调
     *
     * @param jsonData 从H5捕获的JSON数据
     */
    fun handleH5SetPageConfigCallback(jsonData: String?) {
        XlogLogger.debugTagged(TAG, "handleH5SetPageConfigCallback")
        // Layout reacts to showNav and topStartFrom, then colors are applied. Fields are compared
        // as strings against "1", so missing keys read as "".
        if (TextUtils.isEmpty(jsonData)) {
            XlogLogger.errorTagged(TAG, "handleH5SetPageConfigCallback json empty")
            return
        }
        try {
            val jsonObject = JSONObject(jsonData)
            val showNav = jsonObject.optString("showNav") // 是否显示导航栏
            val topStartFrom = jsonObject.optString("topStartFrom")
            XlogLogger.debugTagged(TAG, "handleH5SetPageConfigCallback showNav: $showNav, topStartFrom: $topStartFrom")
            // showNav "1": with topStartFrom "1" the title bar is gone and content starts at the
            // root top; otherwise the title bar shows and content starts below it.
            if (TextUtils.equals(showNav, FLAG_TRUE)) {
                rootLayout.setFitsSystemWindows(true)
                if (TextUtils.equals(topStartFrom, FLAG_TRUE)) {
                    titleBar.visibility = View.GONE
                    val set = ConstraintSet().apply {
                        clone(rootLayout)
                        connect(containerLayout.id, ConstraintSet.TOP, rootLayout.id, ConstraintSet.TOP)
                    }
                    set.applyTo(rootLayout)
                } else {
                    titleBar.visibility = View.VISIBLE
                    val params = window.attributes
                    val titleBarLayoutParams = titleBar.layoutParams as ConstraintLayout.LayoutParams
                    // FLAG_FULLSCREEN is 0x400 = 1024, so the masked value equals 1024 only when
                    // the flag is set, and only then is the inset added.
                    if (params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 1024) {
                        titleBarLayoutParams.topMargin = getTopInset() // 全屏时添加状态栏高度
                    } else {
                        titleBarLayoutParams.topMargin = 0 // 非全屏不需要，在状态栏下方
                    }

                    val set = ConstraintSet().apply {
                        clone(rootLayout)
                        setMargin(containerLayout.id, ConstraintSet.TOP, 0)
                        setMargin(rootLayout.id, ConstraintSet.TOP, 0)
                        clear(containerLayout.id, ConstraintSet.TOP)
                        connect(containerLayout.id, ConstraintSet.TOP, titleBar.id, ConstraintSet.BOTTOM)
                    }
                    set.applyTo(rootLayout)
                }

                XlogLogger.debugTagged(TAG, "handleH5SetPageConfigCallback below navBar")
            } else {
                // Without the nav bar the title is hidden and the container top margin follows
                // topStartFrom: "1" gives 0, "0" gives inset plus title bar height (e.g. 24 + 48 =
                // 72 px), "2" gives the negative inset, and any other value keeps the margin from
                // the cloned set.
                rootLayout.setFitsSystemWindows(false)
                titleBar.visibility = View.GONE
                val set = ConstraintSet().apply {
                    clone(rootLayout)
                    clear(containerLayout.id, ConstraintSet.TOP)
                    if (TextUtils.equals(topStartFrom, FLAG_TRUE)) {
                        setMargin(containerLayout.id, ConstraintSet.TOP, 0)
                    } else if (TextUtils.equals(topStartFrom, "0")) {
                        val margin = getTopInset() + DisplayUtils.getTitleBarHeight(this@SpaceWebActivity)
                        setMargin(containerLayout.id, ConstraintSet.TOP, margin)
                    } else if (TextUtils.equals(topStartFrom, "2")) {
                        // 将布局向上推
                        setMargin(containerLayout.id, ConstraintSet.TOP, -getTopInset())
                    }
                    connect(containerLayout.id, ConstraintSet.TOP, rootLayout.id, ConstraintSet.TOP)
                }
                set.applyTo(rootLayout)
                XlogLogger.debugTagged(TAG, "handleH5SetPageConfigCallback hide statusBar")
            }
            // 导航栏背景色
            val navigationBarBackgroundColor = jsonObject.optString("navigationBarBackgroundColor")
            XlogLogger.debugTagged(TAG, "handleH5SetPageConfigCallback navigationBarBackgroundColor: $navigationBarBackgroundColor")
            // A color ImmersionBar rejects is only logged; the title bar gets it separately if
            // parseColorString returns non-zero.
            if (!TextUtils.isEmpty(navigationBarBackgroundColor)) {
                try {
                    ImmersionBar.with(this)
                        .statusBarColor(navigationBarBackgroundColor)
                        .init()
                } catch (e: Exception) {
                    XlogLogger.errorTagged(TAG, "handleH5SetPageConfigCallback navigationBarBgColor error: ${ExceptionFormatter.formatWithType(e)}")
                }
            }
            val navigationBarBgColor = parseColorString(navigationBarBackgroundColor)
            if (navigationBarBgColor != 0) {
                titleBar.setBackgroundColor(navigationBarBgColor)
            }
            // 导航栏文字颜色
            val navigationBarTextColor = parseColorString(jsonObject.optString("navigationBarTextColor"))
            if (navigationBarTextColor != 0) {
                titleView.setTextColor(navigationBarTextColor)
            }
        } catch (e: JSONException) {
            XlogLogger.errorTagged(TAG, "handleH5SetPageConfigCallback error: ${ExceptionFormatter.formatWithType(e)}")
        }
    }

    fun handleH5SetRightCallback(jsonData: String?) {
        // Checked first because the callback can arrive after the activity has finished.
        if (!ActivityUtils.isActivityAlive(this)) {
            XlogLogger.errorTagged(TAG, "handleH5SetRightCallback activity not alive")
            return
        }
        if (TextUtils.isEmpty(jsonData)) {
            XlogLogger.errorTagged(TAG, "handleH5SetRightCallback json empty")
            return
        }
        try {
            val jsonObject = JSONObject(jsonData)
            // optBoolean gives false for a missing "show", which hides the button and returns,
            // leaving the existing click listener in place.
            val showIvWebCancel = jsonObject.optBoolean("show") // 是否显示右侧按钮
            XlogLogger.debugTagged(TAG, "handleH5SetRightCallback showIvWebCancel: $showIvWebCancel")
            ivWebCancel.visibility = if (showIvWebCancel) View.VISIBLE else View.GONE
            XlogLogger.debugTagged(TAG, "handleH5SetRightCallback show: $showIvWebCancel")
            if (!showIvWebCancel) {
                return
            }
            // 显示右侧按钮
            val iconUrl = jsonObject.optString("icon") // 右侧按钮图标
            ImageUtils.loadImage2(this, iconUrl, ivWebCancel)
            // The method name is sent as is; a missing "method" gives "" as the handler name.
            val method = jsonObject.optString("method") // 右侧按钮点击事件
            // This replaces the close listener set in initView, so the close action is lost until
            // the activity is recreated.
            ivWebCancel.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: View?) {
                    if (bridgeWeb == null) {
                        XlogLogger.errorTagged(TAG, "handleH5SetRightCallback mBridgeWebView null")
                        return
                    }
                    val sendData = JSONObject()
                    try {
                        sendData.put("code", "0")
                    } catch (e: JSONException) {
                        XlogLogger.errorTagged(TAG, "handleH5SetRightCallback handleClick: ${ExceptionFormatter.formatWithType(e)}")
                    }
                    // 点击时 调用H5方法
                    bridgeWeb.callHandler(method, sendData.toString(), object : JsCallback {
                        override fun onCallBack(data: String?) {
                            XlogLogger.debugTagged(TAG, "handleH5SetRightCallback onCallBack")
                        }
                    })
                }
            })
        } catch (e: JSONException) {
            XlogLogger.errorTagged(TAG, "handleH5SetRightCallback error: ${ExceptionFormatter.formatWithType(e)}")
        }
    }

    fun handleLoadOtherUrl(data: String?, callBack: JsCallback?) {
        XlogLogger.debugTagged(loadMetricsTag, "loadOtherUrl :$data")
        // The raw payload is loaded as a URL; the callback is never answered.
        bridgeWeb.loadUrl(data)
    }

    fun handleCloseWebView(data: String?, callBack: JsCallback?) {
        finish()
    }

    fun handlePushPage(data: String?, callBack: JsCallback?) {
        handleH5PushPageCallback(data)
    }

    fun handleSetPageConfig(data: String?, callBack: JsCallback?) {
        handleH5SetPageConfigCallback(data)
    }

    fun handleSetRight(data: String?, callBack: JsCallback?) {
        // Acknowledges with {"code":"0"} before the button is applied; callBack must be non-null.
        val sendData = JSONObject()
        try {
            sendData.put("code", "0")
        } catch (e: JSONException) {
            XlogLogger.errorTagged(TAG, "commonRegister setRight error: ${ExceptionFormatter.formatWithType(e)}")
        }
        callBack!!.onCallBack(sendData.toString())
        // 展示右侧导航按钮
        handleH5SetRightCallback(data)
    }

    fun handleGetCodeVerifier(data: String?, callBack: JsCallback?) {
        handleH5GetCodeVerifierCallback(data, callBack)
    }

    fun handleH5GetCodeVerifierCallback(json: String?, callback: JsCallback?) {
        try {
            val sendData = JSONObject()
            // "defValue" marks an absent value: code 1 when missing, 0 when present, and
            // data.codeVerifier is sent either way, e.g.
            // {"code":1,"data":{"codeVerifier":"defValue"}}.
            val codeVerifier = MmkvStore.getInstance().getStringOrDefault("google_ver_code", "defValue")
            if (TextUtils.equals("defValue", codeVerifier)) {
                sendData.put("code", 1)
            } else {
                sendData.put("code", 0)
            }
            val data = JSONObject()
            data.put("codeVerifier", codeVerifier)
            sendData.put("data", data)

            XlogLogger.debugTagged(TAG, "handleH5GetCodeVerifierCallback code: ${sendData.optInt("code")}")
            // A null callback throws here, and that exception is caught and logged below.
            callback!!.onCallBack(sendData.toString())
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "handleH5GetCodeVerifierCallback:" + e.message)
        }
    }

    override fun onInsetsTopChanged(top: Int) {
        super.onInsetsTopChanged(top)
        // Only match-screen mode follows inset changes, and only after initView has set titleBar.
        if (isWebViewMatchScreen) {
            if (::titleBar.isInitialized) {
                val layoutParams = titleBar.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = getTopInset()
            }
        }
    }
}
