/*
 * An activity for viewing and editing DC PV wiring settings, with fragments shown in a ViewPager2
 * that only code can switch. The view model's settingData drives the observer, which picks the
 * page and pushes the data into every fragment. The toolbar edit icon and saveSetting move between
 * pages; outside setting mode, saving goes on to DcSystemSettings. Setting mode exists only when
 * the launch position equals POS_SETTING.
 */
package com.galrador.s1installer.activity.devices.dc

import android.content.Context
import android.content.Intent
import app.installer.DeviceUpdateEvent
import app.util.XlogLogger
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.devices.dc.fragment.PreviewRenderer
import com.galrador.s1installer.activity.devices.dc.fragment.adapter.PvFragmentAdapter
import com.galrador.s1installer.activity.viewmodel.devices.DcPvLineSettingViewModel
import com.galrador.s1installer.bean.dc.DcEMSSettingBean
import com.galrador.s1installer.databinding.ActivityDcPvLineSettingBinding
import com.galrador.s1installer.utils.EmsUpgradeHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DcPVLineSetting : BaseConnectActivity<ActivityDcPvLineSettingBinding, DcPvLineSettingViewModel>() {

    companion object {
        const val POS_SETTING = "setting"
        const val KEY_POSITION = "keyPosition"

        /**
         * Returns without starting anything when the low-firmware dialog check returns true; with
         * the default position "default", the page opens outside setting mode.
         */
        fun launch(context: Context, systemDeviceBean: SystemDeviceBean?, position: String = "default") {
            // 检查未通过时不打开页面
            if (EmsUpgradeHelper.showLowFirmwareDialog(context, systemDeviceBean)) return

            val intent = Intent(context, DcPVLineSetting::class.java)
            intent.putExtra("KEY_SYSTEM_DEVICE_BEAN", systemDeviceBean)
            intent.putExtra(KEY_POSITION, position)
            context.startActivity(intent)

        }

    }

    private var mPosition: String = ""
    private var mAdapter: PvFragmentAdapter? = null

    override fun requestData(requestType: Int) {
        viewModel.refresh()
    }

    private fun initObserver() {
        viewModel.settingData.observe(this) { data ->
            XlogLogger.debugTagged(logTag, "initData: data is $data")
            // 有接线类型数据时进入编辑/展示流程
            val hasInfo = data?.pvWiringType ?: -1 >= 0

            if (hasInfo) {
                // 1. 初始化/更新页面
                if (data?.pvWiringType == 0 || (!isSettingMode() && data?.isLocalChanged != true)) {
                    binding.toolbar.setRightIconVisible(false)
                    binding.viewPager.setCurrentItem(1, false)
                }

                // 2. 刷新 Fragment 内部的 UI 组件
                for (i in 0 until (mAdapter?.itemCount ?: 0)) {
                    mAdapter?.getFragment(i)?.setData(data)
                }
            } else {
                // 无接线数据，回到第一页
                binding.toolbar.setRightIcon(R.drawable.ic_edit)
                binding.viewPager.setCurrentItem(0)
                // 重置当前页面状态
                getCurrentFragment()?.reset()
            }
        }
    }

    fun isSettingMode(): Boolean {
        return mPosition == POS_SETTING
    }

    /**
     * Setting isLocalChanged keeps the observer, outside setting mode, from forcing page 1 again;
     * postValue delivers the bean to the observer later on the main thread.
     */
    fun saveSetting(bean: DcEMSSettingBean?) {
        bean?.apply {
            isLocalChanged = true
        }
        viewModel.settingData.postValue(bean)
        if (isSettingMode()) {
            binding.viewPager.setCurrentItem(0)
            binding.toolbar.setRightIcon(R.drawable.ic_edit)
        } else {
            DcSystemSettings.launch(this, deviceBean, mPosition)
        }
    }

    fun isOnEditPage(): Boolean {
        // Uses pvWiringType > 0, while the observer accepts 0; so a type-0 bean never counts as
        // the edit page and back closes the screen.
        return binding.viewPager.currentItem > 0 && isSettingMode() && hasPvWiring()
    }

    fun hasPvWiring(): Boolean {
        return viewModel.settingData.value?.let {
            it.pvWiringType > 0
        } ?: false
    }

    override fun createBinding(): ActivityDcPvLineSettingBinding {
        return ActivityDcPvLineSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.apply {
            setTitle(R.string.dc_settings_wiring)
            showBackIcon()
            setOnLeftIconClickListener {
                onBackPressed()
            }
            setRightIcon(R.drawable.ic_edit)
            setOnRightIconClickListener {
                this.setRightIconVisible(false)
                binding.viewPager.setCurrentItem(1)
                getCurrentFragment()?.setData(viewModel.settingData.value)
            }
        }
        setupViewPager()
    }

    private fun setupViewPager() {
        mAdapter = PvFragmentAdapter(this)
        binding.viewPager.apply {
            // Swiping is off and pager state is not saved, so after recreation the page comes only
            // from the observer and the toolbar.
            isUserInputEnabled = false
            isSaveEnabled = false
            adapter = mAdapter
            // Keeps every page alive; with no adapter, -1 is ViewPager2's default limit.
            offscreenPageLimit = mAdapter?.itemCount ?: -1
        }
    }

    override fun initData() {
        super.initData()
        viewModel.updateDeviceInfo(deviceBean?.bleAddress, deviceBean?.sn)
        // mPosition must be set before the observer is registered, because the observer reads
        // isSettingMode.
        mPosition = intent.extras?.getString(KEY_POSITION, "") ?: ""
        // With no device bean, request type 4 is passed, but requestData ignores the value and
        // always refreshes.
        requestData(deviceBean?.requestType?:4)
        initObserver()
    }

    fun getCurrentFragment(): PreviewRenderer? {
        return mAdapter?.getFragment(binding.viewPager.currentItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeviceBean(event: DeviceUpdateEvent) {
        // A null setupComplete counts as 0, so only values above 1 close the screen.
        if (event.deviceBean?.setupComplete?:0 > 1) finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On the edit page, back returns to page 0 and restores the edit icon instead of leaving.
        if (isOnEditPage()) {
            binding.viewPager.setCurrentItem(0)
            binding.toolbar.setRightIcon(R.drawable.ic_edit)
        } else {
            super.onBackPressed()
        }

    }

}
