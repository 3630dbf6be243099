package com.galrador.s1installer.activity.merge

import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.commonwidget.ui.viewmodel.MergeSystemViewModel
import com.galrador.s1installer.R
import com.galrador.toolbar.EcoToolbar
import com.gyf.immersionbar.ImmersionBar

/**
 * Merging systems (named by the route table and ARouterJumpHelper.toMergeConfig; no file holds it),
 * in its plainest form: the systems it is opened with (extra "itemBeanList") are listed, one is
 * chosen as the master (a given "immutableMaster" is chosen and can't be changed), and the master's
 * firmware is checked for merge support (MergeSystemViewModel). Confirm opens the merge upgrade page
 * when the master must be upgraded first, else closes the page.
 */
@Route(path = "/S1InstallerApp/MergeConfigActivity")
class MergeConfigActivity : BaseLifeActivity<ViewBinding, MergeSystemViewModel>() {

    private var itemBeanList: List<DeviceListItemBean> = emptyList()
    private var immutableMaster: DeviceListItemBean? = null

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_merge_config, null)
        return ViewBinding { root }
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        findViewById<EcoToolbar>(R.id.merge_config_toolbar).showBack().setTitle(R.string.merge_config_title)
            .setOnBackClickListener { finish() }
        val hint = findViewById<TextView>(R.id.merge_config_hint)
        val confirm = findViewById<Button>(R.id.merge_config_confirm)

        viewModel.curSelectMasterDevice.observe(this) { master ->
            confirm.isEnabled = false
            master?.sn?.let { viewModel.fetchFirmwareVersion(it) }
        }
        viewModel.needUpgradeLiveData.observe(this) { needUpgrade ->
            hint.setText(if (needUpgrade == true) R.string.merge_config_need_upgrade else R.string.merge_config_select_master)
            confirm.isEnabled = needUpgrade != null && viewModel.curSelectMasterDevice.value != null
        }
        confirm.setOnClickListener {
            val master = viewModel.curSelectMasterDevice.value ?: return@setOnClickListener
            if (viewModel.needUpgradeLiveData.value == true) {
                ARouterJumpHelper.toMergeSystemUpgrade(master, false)
            } else {
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        itemBeanList = intent.getParcelableArrayExtra("itemBeanList")?.filterIsInstance<DeviceListItemBean>() ?: emptyList()
        immutableMaster = intent.getParcelableExtra("immutableMaster")

        val group = findViewById<RadioGroup>(R.id.merge_config_systems)
        itemBeanList.forEach { bean ->
            val button = RadioButton(this)
            button.text = "${bean.deviceName ?: ""} (${bean.sn ?: ""})"
            button.setOnCheckedChangeListener { _, checked -> if (checked) viewModel.setSelectMasterSystem(bean) }
            group.addView(button)
            if (immutableMaster != null) {
                button.isEnabled = false
                if (bean.sn == immutableMaster?.sn) button.isChecked = true
            }
        }
    }
}
