/*
 * Guides the user to reset a device before adding it, choosing the picture, tip text and pulsing
 * indicator animation from the AddDeviceBean's product type and model. initView reads the launch
 * data and picks a layout branch. It builds the animation chain with startPulseAnimation and then
 * loops it with startAnimation, which needs that chain to exist. The reset-done checkbox writes
 * resetGuideVisible, and the observer in initListeners turns that into the Next button's enabled
 * state. Next routes to Wi-Fi setup or device selection by product family, then clears the
 * checkbox.
 */
package com.galrador.synchronous.ui.activity

import com.alibaba.android.arouter.launcher.ARouter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.device.common.add.AddDeviceBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActResetGuideBinding
import com.galrador.synchronous.ui.viewmodel.ResetGuideViewModel
import com.gyf.immersionbar.ImmersionBar

import app.util.SafeClickListener

import app.device.DeviceSnUtils

import org.greenrobot.eventbus.Subscribe

import app.util.DensityUtils

import org.greenrobot.eventbus.ThreadMode

import event.ExitEvent

@Route(path = "/SynchronousModule/ResetDeviceGuideActivity")
class ResetDeviceGuideActivity :
    BaseLifeActivity<ActResetGuideBinding, ResetGuideViewModel>() {

    @Autowired(name = "addDeviceBean")
    @JvmField
    var deviceBean: AddDeviceBean? = null

    @Autowired(name = "sn")
    @JvmField
    var sn: String? = null

    @Autowired(name = "isForceUpgrade")
    @JvmField
    var forceUpgrade = false

    @Autowired(name = "from")
    @JvmField
    var from: Int = 0

    companion object {
        /**
         * Puts only the bean and from, so a launch through here leaves sn null and forceUpgrade
         * false, which sends onNextClicked down the no-sn paths.
         */
        @JvmStatic
        fun start(context: Context, bean: AddDeviceBean, from: Int) {
            val intent = Intent(context, ResetDeviceGuideActivity::class.java)
            intent.putExtra("addDeviceBean", bean)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActResetGuideBinding =
        ActResetGuideBinding.inflate(layoutInflater)

    private fun trackButton(buttonName: String) {
        EFEventTrackManager.getInstance().trackEvent("reset_device", hashMapOf("button_name" to buttonName))
    }

    /**
     * Root of the looping indicator animation: built by startPulseAnimation, restarted by the
     * listener in startAnimation and cancelled in onDestroy.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * 抽取公共后排动画。
     *
     * @param iv_next_pulse 灯光和指示灯
     */
    fun startPulseAnimation(iv_next_pulse : View) {
        animatorSet = AnimatorSet()
        // 设置缩放中心为 View 的顶部
        iv_next_pulse.pivotX = 50f
        // The pivot is 50 px from the left and 0 from the top, so the shrink pulls the view toward
        // its top edge rather than its centre.
        iv_next_pulse.pivotY = 0f

        // 第一个动画
        val moveUp = ObjectAnimator.ofFloat(iv_next_pulse, "translationY", 0f, -DensityUtils.dp2px(this@ResetDeviceGuideActivity,27f).toFloat())
        val scaleDown = ObjectAnimator.ofFloat(iv_next_pulse, "scaleX", 1f, 0.85f)
        val scaleDownY = ObjectAnimator.ofFloat(iv_next_pulse, "scaleY", 1f, 0.85f)

        // 第二个动画
        val moveDown = ObjectAnimator.ofFloat(iv_next_pulse, "translationY", -DensityUtils.dp2px(this@ResetDeviceGuideActivity,27f).toFloat(), 0f)
        val scaleUp = ObjectAnimator.ofFloat(iv_next_pulse, "scaleX", 0.85f, 1f)
        val scaleUpY = ObjectAnimator.ofFloat(iv_next_pulse, "scaleY", 0.85f, 1f)

        // 配置第一个动画
        moveUp.duration = 1000
        // before() nests scaleAnimSet inside animatorSet, so the shrink starts only after moveUp
        // ends.
        val firstAnimSet = animatorSet!!.play(moveUp)

        // 配置缩放动画
        val scaleAnimSet = AnimatorSet().apply {
            // The 250 ms delay and the 1500 ms duration apply to both scale animators, so one full
            // cycle lasts about 1000 + 250 + 1500 + 800 = 3550 ms.
            startDelay = 250
            duration = 1500
            firstAnimSet.before(this)
        }
        val scaleAnimBuilder = scaleAnimSet.play(scaleDown).with(scaleDownY)

        // 配置最后一个动画
        val finalAnimSet = AnimatorSet().apply {
            duration = 800
            // Restores scale and lowers the view by the same 27 dp that moveUp raised it (81 px at
            // density 3), so each cycle ends where it began and the restart shows no jump.
            play(scaleUp).with(scaleUpY).with(moveDown)
            // Nests the restore step inside scaleAnimSet, after the shrink. finalAnimSet runs as
            // part of this chain and needs no start of its own.
            scaleAnimBuilder.before(this)
        }
    }

    fun startAnimation() {
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Restarting on end turns the one-shot chain into an endless loop; the safe call
                // does nothing once onDestroy has set the field to null.
                animatorSet?.start()
            }
        }
        // Throws if startPulseAnimation has not run; every initView branch calls it before this
        // point.
        animatorSet!!.addListener(listener)
        animatorSet!!.start()
    }

    override fun onDestroy() {
        animatorSet?.apply { cancel() }
        animatorSet = null
        super.onDestroy()
    }

    override fun initListeners() {
        // Next is enabled only while resetGuideVisible is true. The checkbox sets it, isProduct90
        // devices force it to true, and unchecking the box after Next sets it back to false.
        viewModel.resetGuideVisible.observe(this) { value ->
            setNextEnabled(value)
        }
    }

    /**
     * Finishes this screen on the main thread whenever an ExitEvent reaches it on the EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEvent(event: ExitEvent) {
        Log.d(tag, "exitEvent: ResetDevice")
        finish()
    }

    override fun initView() {
        TrackingManager.getInstance().trackPage("connect_device-add_manually_reset_device")
        ImmersionBar.with(this).init()
        ARouter.getInstance().inject(this)
        // Reads the bean and from again straight from the intent after injection; here from falls
        // back to 0, not to the injected value.
        deviceBean = intent.getSerializableExtra("addDeviceBean") as AddDeviceBean?
        from = intent.getIntExtra("from", 0)
        // Without a bean there is nothing to show, so the screen closes and the rest of setup is
        // skipped; this is also what lets the !! in onNextClicked hold.
        val bean = deviceBean ?: run {
            finish()
            return
        }
        binding.ivDevice.setImageResource(bean.drawableId)
        if (DeviceSnUtils.isProduct40(bean.productType)
            || DeviceSnUtils.isProduct60(bean.productType)
            || DeviceSnUtils.isProduct14WithModel(bean.productType, bean.model)) {
            binding.ivLight.visibility = View.GONE
            // 核心代码：创建动画集合
            startPulseAnimation(binding.ivIndicator)
        } else if (DeviceSnUtils.isProduct75Model3(bean.productType, bean.model)) {
            binding.ivLight.visibility = View.GONE
            // 修改布局参数--底部距离增加--指示灯移动--开始
            val layoutParams = binding.ivIndicator.layoutParams as ConstraintLayout.LayoutParams
            // A 45 dp bottom margin and a 92 dp start margin move the indicator for this model;
            // marginStart is set after setMargins, so it takes precedence over the left margin.
            layoutParams.setMargins(0,0, 0, DensityUtils.dp2px(this@ResetDeviceGuideActivity,45f))
            layoutParams.marginStart = DensityUtils.dp2px(this@ResetDeviceGuideActivity,92f)
            binding.ivIndicator.layoutParams = layoutParams
            // --结束
            startPulseAnimation(binding.ivIndicator)
        } else if (DeviceSnUtils.isProduct90(bean.productType)){
            binding.ivDevice.setImageResource(R.drawable.ac305_add_device_bg)
            binding.tvTitle.text = resources.getString(R.string.bluetooth_add_device)
            // 设置next按钮可点击
            viewModel.resetGuideVisible.value = true
            // 控制动画和next显示与隐藏
            binding.bluetoothTipView.visibility = View.VISIBLE
            // Hides the checkbox, so for this family Next is enabled only by the direct value
            // above; the animation still runs on ivLight even though ivLight is hidden.
            binding.ivDevice.visibility = View.GONE
            binding.ivLight.visibility = View.GONE
            binding.ivIndicator.visibility = View.GONE
            binding.cbResetDone.visibility = View.GONE
            startPulseAnimation(binding.ivLight)
        } else {
            binding.ivIndicator.visibility = View.GONE
            startPulseAnimation(binding.ivLight)
        }
        binding.cbResetDone.setOnCheckedChangeListener { _, isChecked ->
            trackButton("reset_device")
            viewModel.resetGuideVisible.postValue(isChecked)
        }
        when {
            // Branches are checked in order, so a product matching more than one test gets the
            // first branch's texts; isProduct90 sets no checkbox text because its checkbox is
            // hidden.
            DeviceSnUtils.isProduct60(bean.productType) -> {
                binding.tvResetTip.setText(R.string.device_mm100_iot_reset)
                binding.cbResetDone.setText(R.string.pairing_rest_done)
            }

            DeviceSnUtils.isProduct40(bean.productType) -> {
                binding.tvResetTip.setText(R.string.pairing_rest_explain_bc)
                binding.cbResetDone.setText(R.string.pairing_step_1_wifi_ready_light)
            }

            DeviceSnUtils.isProduct75Model3(bean.productType, bean.model) -> {
                binding.tvResetTip.setText(R.string.smart_plug_reset_prompt)
                binding.cbResetDone.setText(R.string.device_bt_binding_ensure_reset)
            }
            DeviceSnUtils.isProduct90(bean.productType) -> {
                binding.tvResetTip.text = resources.getString(R.string.device_ac305_add_device_tips)
            }
            else -> {
                binding.tvResetTip.setText(R.string.pairing_rest_explain)
                binding.cbResetDone.setText(R.string.pairing_step_1_wifi_ready)
            }
        }
        startAnimation()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        binding.ivBack.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                trackButton("back")
                finish()
            }
        })
    }

    private fun setNextEnabled(enabled: Boolean) {
        binding.btnNext.isEnabled = enabled
    }

    private fun onNextClicked(view: View) {
        trackButton("next")
        val bean = deviceBean!!
        // These families go to Wi-Fi setup, passing sn and forceUpgrade only when an sn was
        // injected; every other product goes to device selection with from, sn, type and model.
        if (DeviceSnUtils.isAnyModeProduct(bean.productType, bean.model) || DeviceSnUtils.isProduct20(bean.productType) || DeviceSnUtils.isProduct17(
                bean.productType
            ) || DeviceSnUtils.isProductRange13To15(bean.productType)) {
            if (StringUtils.isEmpty(sn)) {
                WifiConnectActivity.start(this, bean)
            } else {
                WifiConnectActivity.startWithSn(this, sn, forceUpgrade, bean)
            }
        } else {
            ARouterJumpHelper.toSelectDevice(
                from,
                sn,
                false,
                bean.productType,
                bean.model
            )
        }
        // If the box was checked, unchecking it fires the checkbox listener, which tracks
        // reset_device and posts false, so Next is disabled when the user returns to this screen.
        binding.cbResetDone.isChecked = false
    }
}
