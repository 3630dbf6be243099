package com.galrador.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.markers.ThirdBindSuccessEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.adapter.ThirdPlatformLinkSuccessAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.ui.viewmodel.ThirdPlatformViewModel
import com.galrador.usermoudle.databinding.ThirdPlatformLinkSuccessActivityBinding
import org.greenrobot.eventbus.EventBus

/**
 * Opened by the platform's sign-in page (SpaceWebActivity passes "name" and "id") once the account
 * is linked: tells the platform's screen so (it closes, and the list shows the platform linked when
 * it resumes); lists the devices now linked; reload asks again, finish closes.
 */
@Route(path = "/UserModule/ThirdPlatformLinkSuccessActivity")
class ThirdPlatformLinkSuccessActivity :
    BaseLifeActivity<ThirdPlatformLinkSuccessActivityBinding, ThirdPlatformViewModel>() {

    private val linkAdapter = ThirdPlatformLinkSuccessAdapter()
    private val platformId by lazy { intent.getLongExtra("id", 0L) }

    override fun createBinding(): ThirdPlatformLinkSuccessActivityBinding {
        return ThirdPlatformLinkSuccessActivityBinding.inflateDefault(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.setDeviceName(intent.getStringExtra("name") ?: "").setSettingVisible(false)
            .setOnBackClickListener { finish() }
        binding.devideRv.layoutManager = LinearLayoutManager(this)
        binding.devideRv.adapter = linkAdapter
        binding.reloadButton.setOnClickListener { viewModel.loadLinks(this, platformId) }
        binding.finishButton.setOnClickListener { finish() }
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.linkList.observe(this) { linkAdapter.setList(it) }
        viewModel.loadLinks(this, platformId)
        EventBus.getDefault().post(ThirdBindSuccessEvent())
    }
}
