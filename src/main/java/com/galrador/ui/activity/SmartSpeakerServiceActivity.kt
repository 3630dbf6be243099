/*
 * Shows the third-party voice services in a three-column grid and opens the connect screen for the
 * one tapped. All setup happens in initListeners: the view model is asked to load the services,
 * its LiveData list is observed, and each item is appended to the adapter. A click passes the
 * chosen SmartSpeakerServiceBean to SmartServiceConnectActivity.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.adapter.SmartSpeakerServiceItemAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.SmartSpeakerServiceBean
import com.galrador.ui.viewmodel.SmartSpeakerServiceViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.SmartSpeakerServiceBinding

/**
 * 第三方语音服务列表界面
 */
public class SmartSpeakerServiceActivity
    : BaseLifeActivity<SmartSpeakerServiceBinding, SmartSpeakerServiceViewModel>() {

    companion object {
        /**
         * Lets Java callers write SmartSpeakerServiceActivity.start(context) without the Companion
         * qualifier.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    SmartSpeakerServiceActivity::class.java
                )
            )
        }
    }

    // Assigned in initListeners; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var speakerAdapter: SmartSpeakerServiceItemAdapter

    override fun initListeners() {
        speakerAdapter = SmartSpeakerServiceItemAdapter()
        speakerAdapter.data.clear()
        viewModel.loadServices()
        // The adapter is cleared once above, not per emission, so each emission appends its items
        // after those already shown.
        viewModel.getServiceList().observe(this) {
            it.let { items ->
                items.forEach { item ->
                    speakerAdapter.addData(item)
                }
            }
        }
        binding.recyclerView.adapter = speakerAdapter

        // The grid has three columns and scrolls vertically in normal order.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

        speakerAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.get(position) as SmartSpeakerServiceBean
            SmartServiceConnectActivity.start(this, item)
        }
    }

    override fun initView() {
        // Sets the title, hides the settings button and makes back close the screen.
        binding.toolbar.setDeviceName(R.string.third_party_voice_service)
            .setSettingVisible(false)
            .setOnBackClickListener {
                finish()
            }
    }

    override fun createBinding(): SmartSpeakerServiceBinding {
        return SmartSpeakerServiceBinding.inflate(layoutInflater)
    }
}
