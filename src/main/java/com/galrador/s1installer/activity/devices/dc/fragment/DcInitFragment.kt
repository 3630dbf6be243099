/*
 * Shows a five-step commissioning guide for a DC device and opens the screen for a step when its
 * row is tapped. newInstance packs the device bean and MAC into arguments, and initData reads them
 * back. The first visible onResume registers the fragment as the host's device state listener.
 * After that, onDeviceChanged and onConnectChanged redraw the guide through refreshDeviceState,
 * switchShowType and the updateStepN methods. onClick checks each step's BLE or internet
 * precondition before launching, and every path reads the shared systemDeviceBean, which callbacks
 * can replace or set to null.
 */
package com.galrador.s1installer.activity.devices.dc.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.galrador.base.BaseLifeFragment
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.utils.NetworkUtils2
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.SystemOwnerAccessActivity
import com.galrador.s1installer.activity.devices.dc.DcMainActivity
import com.galrador.s1installer.activity.devices.dc.DcPVLineSetting
import com.galrador.s1installer.activity.devices.dc.DcTestActivity
import com.galrador.s1installer.activity.ethernet.NetHomeActivity
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.init.DcHomeSettingActivity
import com.galrador.s1installer.activity.viewmodel.S1DeviceInitViewModel
import com.galrador.s1installer.databinding.FrgDcDeviceInitLayoutBinding
import listener.DeviceStateListener
import app.util.XlogLogger

/**
 * Description: Dc 初始化引导界面
 */
class DcInitFragment : BaseLifeFragment<FrgDcDeviceInitLayoutBinding, S1DeviceInitViewModel>(),
    View.OnClickListener,
    DeviceStateListener {
    //主界面
    private var mActivity: DcMainActivity? = null
    /**
     * Set after the first resume that happens while the fragment is visible, so listener
     * registration and the initial refresh run once per instance. A resume while hidden leaves it
     * false, so a later resume tries again.
     */
    private var isLoad = false

    /**
     * Filled from the "devicemac" argument. Bundle.getString with a default gives "" when the key
     * is missing or holds null.
     */
    @JvmField
    var deviceMac: String? = ""

    /**
     * The device the guide describes. It starts from the "data" argument, is replaced on every
     * onDeviceChanged and may be null, in which case the click branches and refreshDeviceState do
     * nothing.
     */
    @JvmField
    var systemDeviceBean: SystemDeviceBean? = null
    override fun createBinding(): FrgDcDeviceInitLayoutBinding =
        FrgDcDeviceInitLayoutBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // The fragment must be hosted by DcMainActivity, because this cast throws for any other
        // host.
        mActivity = activity as DcMainActivity

        // Arguments are null when the fragment was not built through newInstance, and the fields
        // then keep their initial values.
        arguments?.run {
            systemDeviceBean = this.getParcelable("data")
            deviceMac = this.getString("devicemac", "")
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        initListener()

    }

    private fun initListener() {
        binding.clInternetSetup.setOnClickListener(this)
        binding.clGeneralInformation.setOnClickListener(this)
        binding.clDeviceManagement.setOnClickListener(this)
        binding.clDeviceOwnerAccess.setOnClickListener(this)
        binding.clDeviceTesting.setOnClickListener(this)
        // Wraps the five rows so a second tap within the library's debounce window is ignored.
        // This keeps double taps from starting the same activity twice.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.clInternetSetup,
                binding.clGeneralInformation,
                binding.clDeviceManagement,
                binding.clDeviceOwnerAccess,
                binding.clDeviceTesting,
            ), this
        )

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clInternetSetup -> {
                //Internet setup
                mActivity?.trackEvent("commission_internet_setup")
                // Internet setup works over the BLE link to the device's address. Without that
                // link, the host's connect dialog is shown and nothing is launched.
                if (!MultiConnectManager.isConnectedByAddress(systemDeviceBean?.bleAddress)) {
                    mActivity?.showConnectDialog(false)
                    return
                }
                // With a null bean, the tap is tracked and then silently does nothing.
                systemDeviceBean?.run {
                    mActivity?.let { BaseSystemActivity.start(it, NetHomeActivity::class.java, this) }
                }
            }

            R.id.clGeneralInformation -> {
                //General information
                mActivity?.trackEvent("commission_home_setting")
                // General information checks only the phone's internet capability, not the BLE
                // link.
                if (!NetworkUtils2.hasInternetCapability()) {
                    ToastUtils.showShort(R.string.common_network_anomaly)
                    return
                }
                // A null bean is logged here instead of being ignored silently as in the internet
                // branch.
                systemDeviceBean?.run {
                    mActivity?.let { BaseSystemActivity.start(it, DcHomeSettingActivity::class.java, this) }
                } ?: XlogLogger.errorTagged(TAG, "onClick: systemDeviceBean = null")
            }

            // No event is tracked for this step, and it is gated on the BLE item's connection, not
            // on the address check used by internet setup.
            R.id.clDeviceManagement -> {
                //Circuit
                if (!MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean)) {
                    mActivity?.showBleNotConnected()
                    return
                }
                openPvLineSetting()
            }

            R.id.clDeviceOwnerAccess -> {

                //Device Owner Access
                mActivity?.trackEvent("post_commission_home_owner_access")
                // No connection check here: the host is flagged with setNeedRefresh(true) before
                // the owner-access screen starts.
                if (systemDeviceBean != null) {
                    mActivity?.run {
                        setNeedRefresh(true)
                        BaseSystemActivity.start(this, SystemOwnerAccessActivity::class.java, systemDeviceBean)
                    }
                }
            }

            // Unlike the other steps, the tracking event fires only when the launch actually
            // happens, after the null and connection checks pass.
            R.id.clDeviceTesting -> {
                //Device Testing
                systemDeviceBean?.let { bean ->
                    if (!MultiConnectManager.isConnected(bean.bleDeviceItemBean)) {
                        mActivity?.showBleNotConnected()
                        return
                    }
                    mActivity?.run {
                        trackEvent("post_commission_testing")
                        BaseSystemActivity.start(
                            this, DcTestActivity::class.java, bean
                        )
                    }

                }
            }
        }
    }

    /**
     * Passes the bean through as is, including null.
     */
    private fun openPvLineSetting() {
        DcPVLineSetting.launch(requireContext(), systemDeviceBean)
    }


    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onDeviceChanged(deviceBean: SystemDeviceBean?) {
        //更新状态
        this.systemDeviceBean = deviceBean
        // A null bean is stored, but refreshDeviceState then skips drawing, so the step views keep
        // their previous state.
        refreshDeviceState()
    }

    private fun refreshDeviceState() {
        systemDeviceBean?.run {
            switchShowType(this.setupComplete, this.isOnline(), this.isBound())
        }
    }

    override fun onDeviceRemoved() {

    }

    /**
     * The connect flag is not used: the redraw takes online state from the bean's own isOnline.
     */
    override fun onConnectChanged(connect: Boolean) {
        refreshDeviceState()
    }

    override fun onRefresh() {

    }

    override fun onTypeChanged(type: Int) {
        super.onTypeChanged(type)

    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips registration so it does not receive state updates meant for the
        // visible page.
        if (isLoad || isHidden) {
            return
        }
        mActivity?.setDeviceStateListener(this)
        refreshDeviceState()
        isLoad = true
    }


    /**
     * Example with setupComplete 0: steps 1 and 2 are enabled, step 1 is done only if online, and
     * steps 3 to 5 are greyed out. With 1, step 2 shows done and step 3 becomes enabled but not
     * done. With 2, step 3 is done, steps 4 and 5 unlock, and step 4 is done when bound. Step 5 is
     * never marked done. A value such as 3 gives the same result as 1.
     */
    private fun switchShowType(setupComplete: Int, networkConnected: Boolean, isBind: Boolean) {
        Log.d(TAG, "switchShowType: setup=$setupComplete online=$networkConnected isBind=$isBind")
        updateStep1(true, networkConnected)
        updateStep2(true, setupComplete >= 1)
        updateStep3(setupComplete >= 1, setupComplete == 2)

        //step4  setup complete ==2 时可用, 已绑定时完成
        updateStep4(setupComplete == 2, isBind)
        //step 5 setup complete ==2 时可用, 不显示完成
        updateStep5(setupComplete == 2, false)
    }


    /**
     * Shared pattern of every step: enabled and done replaces the number with the done icon.
     * Enabled uses blue text with full alpha and the status icon. Disabled uses faint text, 0.3
     * alpha, hides the status icon and disables the row, so onClick is not reached for it.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    fun updateStep1(enableSetup: Boolean, isSetup: Boolean) {
        binding.tvStepOne.setText(if (enableSetup && isSetup) "" else "1")
        binding.tvStepOne.setBackgroundResource(if (enableSetup && isSetup) R.drawable.icon_init_done_30 else R.drawable.tv_circle_bg_state)
        binding.tvStepOne.setEnabled(enableSetup)
        val color = if (enableSetup) R.color.color_578CFF else R.color.color_ffffff_65
        binding.tvStepOne.setTextColor(ColorUtils.getColor(color))
        binding.imageView1.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.atvStep1.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.ivStep1Status.setVisibility(if (enableSetup) View.VISIBLE else View.GONE)
        binding.vStepOne.setBackgroundColor(ColorUtils.getColor(color))
        binding.clInternetSetup.setEnabled(enableSetup)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    fun updateStep2(enableSetup: Boolean, isSetup: Boolean) {
        binding.tvStepTwo.setText(if (enableSetup && isSetup) "" else "2")
        binding.tvStepTwo.setBackgroundResource(if (enableSetup && isSetup) R.drawable.icon_init_done_30 else R.drawable.tv_circle_bg_state)
        binding.tvStepTwo.setEnabled(enableSetup)
        val color = if (enableSetup) R.color.color_578CFF else R.color.color_ffffff_65
        binding.tvStepTwo.setTextColor(ColorUtils.getColor(color))
        binding.imageView2.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.atvStep2.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.ivStep2Status.setVisibility(if (enableSetup) View.VISIBLE else View.GONE)
        binding.vStepTwo.setBackgroundColor(ColorUtils.getColor(color))
        binding.clGeneralInformation.setEnabled(enableSetup)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    fun updateStep3(enableSetup: Boolean, isSetup: Boolean) {
        // Step three has no connector line to colour, unlike steps one and two.
        binding.tvStepThree.setText(if (enableSetup && isSetup) "" else "3")
        binding.tvStepThree.setBackgroundResource(if (enableSetup && isSetup) R.drawable.icon_init_done_30 else R.drawable.tv_circle_bg_state)
        val color = if (enableSetup) R.color.color_578CFF else R.color.color_ffffff_65
        binding.tvStepThree.setTextColor(ColorUtils.getColor(color))
        binding.tvStepThree.setEnabled(enableSetup)
        binding.imageView3.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.atvStep3.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.ivStep3Status.setVisibility(if (enableSetup) View.VISIBLE else View.GONE)
        binding.clDeviceManagement.setEnabled(enableSetup)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    fun updateStep4(enableSetup: Boolean, isSetup: Boolean) {
        // Step four becomes done when the device is bound, so isSetup carries the bind state here.
        binding.tvStepFour.setText(if (enableSetup && isSetup) "" else "4")
        binding.tvStepFour.setBackgroundResource(if (enableSetup && isSetup) R.drawable.icon_init_done_30 else R.drawable.tv_circle_bg_state)
        val color = if (enableSetup) R.color.color_578CFF else R.color.color_ffffff_65
        binding.tvStepFour.setTextColor(ColorUtils.getColor(color))
        binding.tvStepFour.setEnabled(enableSetup)
        binding.imageView4.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.atvStep4.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.ivStep4Status.setVisibility(if (enableSetup) View.VISIBLE else View.GONE)
        binding.clDeviceOwnerAccess.setEnabled(enableSetup)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    fun updateStep5(enableSetup: Boolean, isSetup: Boolean) {
        binding.tvStepFive.setBackgroundResource(if (enableSetup && isSetup) R.drawable.icon_init_done_30 else R.drawable.tv_circle_bg_state)
        val color = if (enableSetup) R.color.color_578CFF else R.color.color_ffffff_65
        binding.tvStepFive.setTextColor(ColorUtils.getColor(color))
        binding.tvStepFive.setEnabled(enableSetup)
        binding.imageView5.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.atvStep5.setAlpha(if (enableSetup) 1f else 0.3f)
        binding.ivStep5Status.setVisibility(if (enableSetup) View.VISIBLE else View.GONE)
        binding.clDeviceTesting.setEnabled(enableSetup)
    }


    companion object {
        /**
         * The "data" and "devicemac" keys must match the ones read in initData, or the fields stay
         * at their defaults.
         */
        fun newInstance(
            deviceBean: SystemDeviceBean?,
            deviceMac: String?
        ): DcInitFragment {
            val fragment = DcInitFragment()
            val args = Bundle()
            args.putParcelable("data", deviceBean)
            args.putString("devicemac", deviceMac)
            fragment.arguments = args
            return fragment
        }
    }

}
