/*
 * Shows an external page in an embedded WebView with scripts and DOM storage turned on, taking its
 * address and title from route parameters. The parameters arrive only through ARouter injection in
 * initPrepare, which must come before initView reads them.
 */
package com.galrador.ui.activity

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.usermoudle.databinding.ActivityShellyBindWebViewBinding

/**
 * The third-party platform's own sign-in page (ARouterJumpHelper.toThirdPlatformWeb) in a web
 * view: [url] is loaded with [titleText] as the title; back goes back in the page's history
 * before it closes the screen. The extras are filled by its ARouter injector.
 */
@Route(path = "/third/ShellyBindWebViewActivity")
class ShellyBindWebViewActivity : BaseLifeActivity<ActivityShellyBindWebViewBinding, BaseLifeViewModel>() {

    @JvmField
    @Autowired
    var url: String = ""

    @JvmField
    @Autowired
    var productType: String = ""

    @JvmField
    @Autowired
    var model: String = ""

    @JvmField
    @Autowired
    var titleText: String = ""

    @JvmField
    @Autowired
    var isDone: String = ""

    @JvmField
    @Autowired
    var platformId: String = ""

    override fun createBinding(): ActivityShellyBindWebViewBinding {
        return ActivityShellyBindWebViewBinding.inflate(layoutInflater)
    }

    override fun initPrepare() {
        super.initPrepare()
        // Until this runs, every field keeps its empty default, so the title would be blank and
        // loadUrl would get an empty address.
        ARouter.getInstance().inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.titleBar.setTitle(titleText).showBackIcon().setOnBackClickListener { onBackPressed() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Destroys the WebView explicitly so its page stops and its resources are released along
        // with the screen.
        binding.webView.destroy()
        super.onDestroy()
    }
}
