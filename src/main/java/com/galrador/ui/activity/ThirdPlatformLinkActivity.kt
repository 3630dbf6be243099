/*
 * Builds the platform screen from the extras set by start. It then loads linked devices and
 * supported products through ThirdPlatformViewModel and shows each list only when it is non-empty.
 * The button's action is fixed from the starting bindStatus. Unlinking finishes the screen when
 * the view model reports success. Linking opens the sign-in URL that the view model returns in the
 * shared web screen. A ThirdBindSuccessEvent closes this screen.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.markers.ThirdBindSuccessEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.adapter.ThirdPlatformLinkItemAdapter
import com.galrador.adapter.ThirdPlatformSupportAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.ThirdPlatformBean
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.ui.viewmodel.ThirdPlatformViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ThirdPlatformLinkActivityBinding
import image.loader.ImageUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One third-party platform: the devices already linked to it, the products it supports, and the
 * button that links the account (the platform's sign-in page opens; its page then returns to
 * ThirdPlatformLinkSuccessActivity) or unlinks it.
 */
@Route(path = "/UserModule/thirdPlatformLinkActivity")
class ThirdPlatformLinkActivity :
    BaseLifeActivity<ThirdPlatformLinkActivityBinding, ThirdPlatformViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, bean: ThirdPlatformBean) {
            context.startActivity(
                Intent(context, ThirdPlatformLinkActivity::class.java)
                    .putExtra("id", bean.id)
                    .putExtra("name", bean.thirdPlatformName)
                    .putExtra("logo", bean.logoUrl)
                    .putExtra("bindStatus", bean.bindStatus)
            )
        }
    }

    private val linkAdapter = ThirdPlatformLinkItemAdapter()
    private val supportAdapter = ThirdPlatformSupportAdapter()
    /**
     * Missing extras fall back to 0 and an empty name, which are then passed as they are to the
     * view model's calls.
     */
    private val platformId by lazy { intent.getLongExtra("id", 0L) }
    private val platformName by lazy { intent.getStringExtra("name") ?: "" }

    /** bindStatus 1 is linked, as ThirdPlatformItemAdapter shows it. */
    private val linked by lazy { intent.getIntExtra("bindStatus", 0) == 1 }

    override fun createBinding(): ThirdPlatformLinkActivityBinding {
        return ThirdPlatformLinkActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.setDeviceName(platformName).setSettingVisible(false)
            .setOnBackClickListener { finish() }
        ImageUtils.loadImage2(this, intent.getStringExtra("logo"), binding.targetIcon)
        binding.bindDeviceRv.layoutManager = LinearLayoutManager(this)
        binding.bindDeviceRv.adapter = linkAdapter
        binding.supportDeviceRv.layoutManager = LinearLayoutManager(this)
        binding.supportDeviceRv.adapter = supportAdapter
        // linked is read once from the intent and does not change while the screen is open, so the
        // label and the action stay as they were on entry.
        binding.button.setText(if (linked) R.string.me_third_account_unbind else R.string.me_third_account_bind)
        binding.button.setOnClickListener {
            if (linked) viewModel.unbind(this, platformId) else viewModel.bind(this, platformId, platformName)
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.linkList.observe(this) {
            linkAdapter.setList(it)
            // An empty list hides its whole containing section rather than showing an empty list.
            binding.bindDeviceCl.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.supportList.observe(this) {
            supportAdapter.setList(it)
            binding.supportDeviceCl.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.bindUrl.observe(this) {
            // A null result or an empty URL opens nothing; otherwise the page opens with the
            // platform name as its title.
            if (it != null && !it.url.isNullOrEmpty()) {
                ARouterJumpHelper.toSpaceWeb(it.url, true, platformName, false)
            }
        }
        viewModel.unbindResult.observe(this) {
            // A failed unbind, reported as false, leaves the screen open.
            if (it) finish()
        }
        // Both lists load once per creation of the screen, and nothing here reloads them later.
        viewModel.loadLinks(this, platformId)
        viewModel.loadSupports(this, platformId)
    }

    /** Linked: the list below reloads on resume and shows the platform linked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdBindSuccess(event: ThirdBindSuccessEvent) {
        finish()
    }
}
