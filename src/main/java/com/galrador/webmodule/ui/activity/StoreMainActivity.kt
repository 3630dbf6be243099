/*
 * Hosts the store web page and runs a device-binding flow for an order on the page's behalf. The
 * page is shown through AgentWeb, or added as-is when the helper's view is not a WebView.
 * ActivityHandler, which the JS bridge is given, passes a 1007 message's JsCallback and JSON to
 * bindDevice; bindDevice stores bindRequest and asks the view model for eligible devices. The
 * device popup's choice fills bindRequest.sn and starts the bind, and a successful bind schedules
 * a lock-status query five seconds later. That query's result shows the redeem popup or an error
 * toast and reloads the page. handler must be assigned in initView before initAgentWeb runs.
 */
package com.galrador.webmodule.ui.activity

import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.galrador.common.BaseActivity
import com.galrador.common.bean.common.pay.OrderBindDeviceRequest
import com.galrador.common.bean.device.common.DeviceLockStatus
import com.galrador.common.config.AppConfig2
import com.galrador.common.jsb.MainJsbFun
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.OfflineResourceUtils
import com.galrador.common.utils.ToastUtils2
import com.galrador.popup.CommonPopupWindow
import com.galrador.webmodule.R
import com.galrador.webmodule.bean.StoreCanEffectiveDeviceInfo
import com.galrador.webmodule.databinding.StoreMainWebActivityBinding
import com.galrador.webmodule.ui.viewmodel.StoreMainViewModel
import com.galrador.webmodule.widget.StoreDeviceListFixSelectPopup
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.WebChromeClient

import app.util.AndroidUtil
import app.util.LanguageUtils
import app.util.MmkvStore
import app.util.XlogLogger

import bridge.JsCallback
import bridge.PageLoadListener
import bridge.WebHelper
import bridge.WebHelperFactory

import java.lang.ref.WeakReference

@Route(path = "/WebModule/StoreMainActivity")
class StoreMainActivity : BaseActivity<StoreMainWebActivityBinding, StoreMainViewModel>() {
    /**
     * Stays null when the helper's view is not a WebView, so every use of it goes through a safe
     * call.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Created once by initAgentWeb; most other members dereference it with !!, so they assume that
     * has already happened.
     */
    private var webHelper: WebHelper? = null
    /**
     * Assigned in initView; initJsb and onDestroy read it, so reaching either before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var handler: ActivityHandler

    /**
     * Created on the first device list and reused after that; its loading spinner stays on across
     * the bind and lock-status steps.
     */
    private var deviceListPopup: StoreDeviceListFixSelectPopup? = null
    private var redeemPopup: CommonPopupWindow? = null

    // record selected device and bind request
    private var selectedDevice: StoreCanEffectiveDeviceInfo? = null
    /**
     * Set by bindDevice from the page's JSON, then completed with sn by onDeviceSelected and read
     * by the delayed lock query and tracking; those paths use !! and assume bindDevice ran first.
     */
    private var bindRequest: OrderBindDeviceRequest? = null

    /**
     * The router's injector fills this, but observeData reassigns it directly from the intent's
     * "url" extra, so that later read decides the value used.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String? = null
    private var jsbFun: MainJsbFun? = null


    companion object {
        /**
         * The what code of the delayed lock-status query that is posted after a successful bind.
         */
        const val MSG_QUERY_DEVICE = 0x0e
    }

    private fun observeViewModel() {
        viewModel.deviceList.observe(this) { devices ->
            showDeviceList(devices)
        }

        viewModel.orderBindResult.observe(this) { success ->
            onBindResult(success)
        }

        viewModel.lockStatus.observe(this, object : Observer<DeviceLockStatus> {
            override fun onChanged(status: DeviceLockStatus) {
                XlogLogger.debug("Store--> lock livedata$status")
                // A successful lock result shows the redeem popup; a failure only shows an error
                // toast.
                if (status.isSuccess) {
                    showRedeemPopup()
                } else {
                    ToastUtils2.showCustomToast(
                        getString(R.string.store_error_error_tips),
                        R.drawable.icon_tips_error,
                        0
                    )
                }
                // Whatever the outcome, the spinner is cleared, the page is reloaded and the
                // device list is closed.
                deviceListPopup!!.setLoading(false)
                // refresh  immediate
                webHelper!!.reload()
                deviceListPopup?.dismiss()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.store_main_web_activity

    override fun getVariableId(): Int = 0

    override fun getAssets(): AssetManager = super.getAssets()


    private fun createWebChromeClient() = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            XlogLogger.debug("title: $title")
            binding.storeTitle.text = title;
            // TextUtils.equals tolerates a null url; the order button is shown only when the page
            // URL exactly matches the store URL.
            if (TextUtils.equals(view.url, AppConfig2.getInstance().storeUrl())) {
                binding.storeOrder.visibility = View.VISIBLE;
            } else {
                binding.storeOrder.visibility = View.GONE;
            }
        }
    }


    fun createWebViewClient() = object : WebViewClient() {

        // Built together with the client, so it captures whatever webHelper holds at that moment;
        // initAgentWeb sets the helper before calling this.
        private val pageHandler = PageLoadListener(webHelper)

        private fun loadRequestUrl(view: WebView, request: WebResourceRequest) {
            val requestUrl = request.url
            view.loadUrl(requestUrl.toString())
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            pageHandler.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            XlogLogger.debug("onPageStarted")
            // Only connectivity at page start decides whether the error overlay shows;
            // onReceivedError just logs.
            if (!NetworkUtils.isConnected()) {
                binding.storeNetError.rootView.visibility = View.VISIBLE
            } else {
                binding.storeNetError.rootView.visibility = View.GONE
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            XlogLogger.debug("onReceivedError")
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // The listener is asked first; returning true stops the WebView from loading the URL
            // itself.
            if (pageHandler.shouldOverrideUrlLoading(view, request.url.toString())) {
                return true
            }
            // Otherwise the URL is loaded explicitly on the view's next message-loop turn, and the
            // base client's answer is still returned.
            view.post { loadRequestUrl(view, request) }
            XlogLogger.errorTagged(
                logTag, "shouldOverrideUrlLoading: " + request.url.toString()
            )
            return super.shouldOverrideUrlLoading(view, request)
        }
    }


    fun initAgentWeb() {
        val current = System.currentTimeMillis()
        // The helper, the bridge and the app-info push are set up only on the first call. So
        // sendAppInfo runs before the page URL is loaded below.
        if (webHelper == null) {
            webHelper = WebHelperFactory.create(this)
            initJsb()
            sendAppInfo()
        }
        val helper = webHelper!!
        // AgentWeb can wrap only a WebView, and then it loads url; any other helper view is just
        // added to the container, and nothing is loaded into it here.
        if (helper.view is WebView) {
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                    binding.storeWebContainer, LinearLayout.LayoutParams(  // 取得父容器 LayoutParams
                        LinearLayout.LayoutParams.MATCH_PARENT,  // 子西部宽
                        LinearLayout.LayoutParams.MATCH_PARENT
                    ) // 子西部高
                )
                .useDefaultIndicator()
                .setWebChromeClient(createWebChromeClient())
                .setWebViewClient(createWebViewClient())
                .setWebView(helper.view as WebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)  // 严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go(url)
        } else if (helper.view != null) {
            binding.storeWebContainer.addView(helper.view)
        }
        XlogLogger.debug("init used time:" + (System.currentTimeMillis() - current) + this.url)
    }

    fun onBindResult(success: Boolean) {
        if (success) {
            // The lock status is queried 5000 ms later through the handler rather than at once;
            // the spinner stays on until that result arrives.
            handler.sendEmptyMessageDelayed(MSG_QUERY_DEVICE, 5000)
            // track
            val device = selectedDevice
            val request = bindRequest
            // Tracking needs both the chosen device and the request; if either is missing, no
            // event is sent.
            if (device != null && request != null) {
                TrackingManager.getInstance().trackDeviceBind(
                    true,
                    device.getProductType(),
                    device.getModel(),
                    device.getSkuName(),
                    device.getSn(),
                    device.getDeviceSkuId(),
                    device.getSkuName(),
                    "" + request.orderId,
                    0,
                    "success"
                )
            }
        } else {
            // A failed bind ends the flow here: the spinner is turned off, an error toast is
            // shown, the failure is tracked with code -1, and the popup is left open for another
            // choice.
            deviceListPopup!!.setLoading(false)
            ToastUtils2.showCustomToast(
                getString(R.string.store_error_error_tips),
                R.drawable.icon_tips_error,
                0
            )
            // track
            val device = selectedDevice
            val request = bindRequest
            if (device != null && request != null) {
                TrackingManager.getInstance().trackDeviceBind(
                    false,
                    device.getProductType(),
                    device.getModel(),
                    device.getSkuName(),
                    device.getSn(),
                    device.getDeviceSkuId(),
                    device.getSkuName(),
                    "" + request.orderId,
                    -1,
                    "fail"
                )
            }
        }
    }

    /**
     * Binds the device picked in the device list popup to the current order.
     */
    fun onDeviceSelected(item: StoreCanEffectiveDeviceInfo?) {
        deviceListPopup!!.setLoading(true)
        if (item != null) {
            selectedDevice = item
            // bindRequest must already exist from bindDevice; the chosen serial number completes
            // it before it is sent.
            bindRequest!!.sn = item.getSn()
            viewModel.bindDeviceToOrder(bindRequest!!)
        }
    }

    /**
     * Handles the redeem popup button.
     */
    fun onRedeemConfirm(isConfirm: Boolean) {
        // Dismiss regardless of the choice
        redeemPopup!!.dismiss()
    }

    fun bindDevice(cb: JsCallback, s: String?) {
        try {
            // Gson returns null for null or empty input, and the next line then throws
            // NullPointerException, which this catch does not cover; malformed JSON is only
            // logged, and the callback gets no answer.
            val request = Gson().fromJson(s, OrderBindDeviceRequest::class.java)
            bindRequest = request
            viewModel.loadDeviceList(request.commodityId, request.orderId)
            // The page is told the request was accepted as soon as the device list load starts,
            // not when it finishes.
            cb.onCallBack("{code: 0}")
        } catch (e: JsonSyntaxException) {
            XlogLogger.error("registerHandler:" + e.message)
        }

    }

    fun initJsb() {
        // The bridge receives both the helper and the handler, so both must exist by this point;
        // it is given OfflineResourceUtils.buildOfflineUrl as its URL mapper.
        val mainJsbFun = MainJsbFun(webHelper, handler, null)
        this.jsbFun = mainJsbFun
        mainJsbFun.setUrlMapper(OfflineResourceUtils::buildOfflineUrl)
        mainJsbFun.start()
    }

    private fun onBackClick(view: View?) {
        // back() is true when AgentWeb stepped back in the page history; with no history, or no
        // AgentWeb, the activity closes.
        if (agentWeb?.back() != true) {
            finish()
        }
    }

    override fun logThreadCount() {
        super.logThreadCount()
        // 修改状态栏背景
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_010101)
    }

    override fun onInitData() {
        super.onInitData()
        binding.storeBack.setOnClickListener { view: View ->
            onBackClick(view)
        }
        binding.storeNetError.storeNetRefresh.setOnClickListener { this.onRefreshClick(it) }
        binding.storeOrder.setOnClickListener { this.onOrderClick(it) }
    }

    override fun observeData() {
        super.observeData()
        url = intent.getStringExtra("url")
        // Without a URL there is nothing to show, so the activity closes before any web setup.
        if (url == null) {
            XlogLogger.errorTagged(logTag, "url error!")
            finish()
            return
        }
        initAgentWeb()
    }

    private fun onRefreshClick(view: View?) {
        webHelper!!.reload()
    }

    private fun onOrderClick(view: View?) {
        webHelper!!.loadUrl(AppConfig2.getInstance().storeOrderUrl())
        TrackingManager.getInstance().trackEvent("store-store_order")
    }

    fun sendAppInfo() {
        // Sends the page the locale, the app version and the stored login token through the
        // getAppMsg bridge handler. The logged copy has the token removed, and the page's reply is
        // only logged.
        val `object` = JsonObject()
        `object`.addProperty("lang", LanguageUtils.getLocaleCode())
        `object`.addProperty("version", AndroidUtil.versionName)
        `object`.addProperty("token", MmkvStore.getInstance().getString("LOGIN_TOKEN"))
        XlogLogger.debug(`object`.deepCopy().apply { remove("token") }.toString())
        webHelper!!.callHandler("getAppMsg", `object`.toString(), XlogLogger::debug)
    }

    override fun initView() {
        super.initView()
        TrackingManager.getInstance().trackEvent("store-store_home_page")
        // The no-argument Handler binds to the looper of the thread running initView; it must
        // exist before initAgentWeb hands it to the bridge.
        handler = ActivityHandler(this)
        observeViewModel()
    }

    class ActivityHandler(activity: StoreMainActivity) : Handler() {
        /**
         * A weak reference lets the activity be collected while delayed messages are still queued;
         * any message arriving after that is dropped.
         */
        private val activityRef: WeakReference<StoreMainActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get() ?: return
            when (msg.what) {
                MSG_QUERY_DEVICE -> {
                    // The flag is true only when funcType is 1; it is sent with the serial number
                    // that onDeviceSelected set.
                    val request = activity.bindRequest!!
                    activity.viewModel.loadLockStatus(request.funcType == 1, request.sn)
                }

                // carries a JS callback and the bind request data
                1007 -> {}

                else -> return
            }
            // Reached for both handled codes. The delayed query message has a null obj, so only
            // messages carrying a JsCallback reach bindDevice, with their JSON under the "data"
            // key.
            val cb = msg.obj
            if (cb is JsCallback) {
                val data = msg.data.getString("data")
                activity.bindDevice(cb, data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        XlogLogger.debugTagged(
            "Info", "onResult:$requestCode" + " onResult:$resultCode"
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.getWebLifeCycle()?.onDestroy()
        jsbFun?.release()
        // Drops any pending lock-status query, so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events that AgentWeb handles are consumed here; the rest go to the activity.
        if (agentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        agentWeb?.getWebLifeCycle()?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.getWebLifeCycle()?.onResume()
        super.onResume()
    }

    fun showDeviceList(devices: List<StoreCanEffectiveDeviceInfo>?) {
        // Built on first use with onDeviceSelected as its callback and kept for later lists; it is
        // shown before its devices are set.
        val popup = deviceListPopup
            ?: StoreDeviceListFixSelectPopup(this) { item ->
                onDeviceSelected(item)
            }.also { deviceListPopup = it }

        popup.showPopupWindow()
        popup.setDevices(devices)
    }

    fun showRedeemPopup() {
        // Set up only once: the cancel button is hidden, so confirm is the only choice, and later
        // calls just show the same popup again.
        if (redeemPopup == null) {
            redeemPopup = CommonPopupWindow(
                this,
                getString(R.string.pop_title_notice),
                getString(R.string.button_yes_1),
                getString(R.string.button_no)
            ) { isConfirm ->
                onRedeemConfirm(isConfirm)
            }
            redeemPopup?.hideCancelButton()
            redeemPopup?.setIconVisible(true)
            redeemPopup?.setConfirmText(getString(R.string.common_ok))
            redeemPopup?.setTitleText(getString(R.string.store_tiips_redeem_succeed))
            redeemPopup?.setContentText(getString(R.string.store_tiips_redeem_succeed_description))
        }
        redeemPopup?.showPopupWindow()
    }
}
