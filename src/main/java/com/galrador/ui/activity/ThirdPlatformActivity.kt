/*
 * Lists the third-party platforms the user can link an account with and opens the link screen for
 * the one tapped. initPrepare observes the view model's LiveData list, and each emission replaces
 * the adapter's contents. onResume asks the view model to load the platforms again, so the list is
 * requested each time the screen returns to the foreground. Page start and end for the
 * brand-choice screen are tracked in onResume and onPause under the same key.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.adapter.ThirdPlatformItemAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.ThirdPlatformBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.toolbar.DeviceToolbar
import com.galrador.ui.viewmodel.ThirdPlatformViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ThirdPlatformActivityBinding

/**
 * 第三方平台列表界面
 */
@Route(path = "/UserModule/ThirdPlatformActivity")
public class ThirdPlatformActivity :
    BaseLifeActivity<ThirdPlatformActivityBinding, ThirdPlatformViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the activity directly; the Route path above also registers it for lookup by
            // that path.
            context.startActivity(Intent(context, ThirdPlatformActivity::class.java))
        }
    }

    /**
     * Created with the activity object, before any lifecycle callback, so initPrepare and initView
     * can both use it.
     */
    private val itemAdapter = ThirdPlatformItemAdapter()

    override fun initPrepare() {
        super.initPrepare()
        val thirdPlatforms = getViewModel().getPlatformList()
        thirdPlatforms.observe(this) {
            // Clearing before adding makes each emission replace the list instead of appending to
            // it.
            itemAdapter.data.clear()
            itemAdapter.addData(it)
        }
    }

    override fun initView() {
        binding.toolbar.setDeviceName(getString(R.string.third_party_device_connection_account))
            .setConnectType(DeviceToolbar.ConnectType.AP_CONNECT).setSettingVisible(false)
            .setOnBackClickListener { onBackPressed() }
        binding.recyclerView.adapter = itemAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            val thirdPlatformBean =
                adapter.data.get(position) as ThirdPlatformBean
            ThirdPlatformLinkActivity.start(this, thirdPlatformBean)
        }
    }

    override fun onPause() {
        // The end is recorded before super.onPause, pairing with trackPageStart in onResume under
        // the same page key.
        EFEventTrackManager.getInstance()
            .trackPageEnd("third_party_brand_choice")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning from the link screen requests a
        // fresh list.
        viewModel.loadPlatforms(this)
        EFEventTrackManager.getInstance()
            .trackPageStart("third_party_brand_choice", null)
    }

    override fun createBinding(): ThirdPlatformActivityBinding {
        return ThirdPlatformActivityBinding.inflate(layoutInflater)
    }
}
