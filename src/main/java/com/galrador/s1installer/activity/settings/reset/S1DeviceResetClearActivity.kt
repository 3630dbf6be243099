package com.galrador.s1installer.activity.settings.reset

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.view.View
import app.device.DeviceSnUtils
import app.util.BackgroundRunner
import com.blankj.utilcode.util.ClickUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.common.utils.ToastUtils2
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.JtS1ResetClearLayoutBinding
import com.galrador.s1installer.utils.PowerAnimationHelper
import com.gyf.immersionbar.ImmersionBar

/**
 * Activity for JT303 device reset and erase
 * @property itemBean Device information bean for the selected device
 * @property type Reset type passed on to the view model
 */
class S1DeviceResetClearActivity : BaseLifeActivity<JtS1ResetClearLayoutBinding, S1DeviceResetClearViewModel>() {
    private var itemBean: DeviceListItemBean? = null
    private var type = 0
    // 打点相关
    private val map: MutableMap<String, Any> = HashMap()

    /**
     * Handles reset/erase result from the ViewModel
     * If successful, shows a toast and leaves the page after a delay
     * If failed, shows error message and re-enables the button
     * @param success True if reset/erase was successful, false otherwise
     */
    private fun onResetResult(success: Boolean) {
        // On success the button is left disabled, since the page closes two seconds later.
        if (success) {
            val string = resources.getString(R.string.jt303_reset_erase_started_toast)
            // Show success message
            ToastUtils2.showShort(string)
            // Leave the page after delay
            BackgroundRunner.postDelayed({ jumpAndFinish() }, 2000L)
        } else {
            // Show error message
            showToast(R.string.toast_settings_failed)
            // Re-enable button
            binding!!.btnReset.setEnabled(true)
            binding!!.btnReset.setClickable(true)
        }
    }

    /**
     * Jump away and finish current activity
     */
    private fun jumpAndFinish() {
        ARouterJumpHelper.toInstallerMain("1")
        // Close current activity
        finish()
    }

    /**
     * Initializes view bindings and sets up event handlers
     * Sets up header with back navigation and reset/erase button click listener
     */
    private fun initViews() {
        // Set up header with title and back button
        binding!!.titleBar.setTitle(R.string.jt303_reset_erase_title)
                .showBackIcon()
                .setOnBackClickListener { view -> this.onNavigateBack(view) }
        // Set up reset/erase button click listener
        ClickUtils.applySingleDebouncing(binding!!.btnReset, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 埋点：点击reset/erase按钮
                trackResetEvent("button_reset")
                
                // The button stays disabled after a tap, so repeat taps send no more requests;
                // only a failed result turns it back on.
                binding!!.btnReset.setEnabled(false)
                binding!!.btnReset.setClickable(false)
                // Without a bean no reset request is sent.
                itemBean?.let {  
                    viewModel.resetDevice(it.sn, type)
                }
            }
        })
    }

    /**
     * Handles navigation when back button is clicked
     * @param view The view that triggered the navigation
     */
    private fun onNavigateBack(view: View) {
        // 关闭当前页面
        finish()
    }

    /**
     * Tracks a button click, adding the product type taken from the first four characters of the serial number
     */
    private fun trackResetEvent(value: String, sn: String? = itemBean?.sn) {
        // The map is reused across events, so clearing it stops an earlier product_type from
        // carrying over when this sn is missing or shorter than four characters.
        map.clear()
        map["button_name"] = value
        // The null-or-empty check lets sn be used as non-null, and the length check keeps
        // substring from throwing; "ABCD1234" gives product_type "ABCD".
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_reset_and_erase", map)
    }

    override fun createBinding(): JtS1ResetClearLayoutBinding {
        return JtS1ResetClearLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Starts power off/reboot animations for the device reset/erase process
     * Creates a looping animation sequence showing device power cycles
     */
    fun startPowerAnimations() {
        val productType = getProductType()
        
        // Start initial power off animation
        PowerAnimationHelper.playPowerOff(this, binding!!.lavPowerOff, productType)
        
        // Set up animation sequence: power off -> reboot
        binding!!.lavPowerOff.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // After power off completes, prepare the reboot animation
                PowerAnimationHelper.prepareReboot(this@S1DeviceResetClearActivity, binding!!.lavPowerReboot, productType)
                // Start reboot animation after delay
                BackgroundRunner.postDelayed({ startRebootAnimation() }, 2000L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            /**
             * Starts the reboot animation
             */
            private fun startRebootAnimation() {
                PowerAnimationHelper.playPowerReboot(this@S1DeviceResetClearActivity, binding!!.lavPowerReboot, productType)
            }
        })
        
        // Set up second animation sequence: reboot -> power off
        binding!!.lavPowerReboot.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // After reboot completes, prepare the power off animation
                PowerAnimationHelper.preparePowerOff(this@S1DeviceResetClearActivity, binding!!.lavPowerOff, productType)
                // Start power off animation after delay
                BackgroundRunner.postDelayed({ startPowerOffAnimation() }, 1000L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            /**
             * Starts the power off animation
             */
            private fun startPowerOffAnimation() {
                PowerAnimationHelper.playPowerOff(this@S1DeviceResetClearActivity, binding!!.lavPowerOff, productType)
            }
        })
    }

    /**
     * Initializes listeners and observers
     * Sets up the reset result observer and starts animations based on product type
     */
    override fun initListeners() {
        // Reads itemBean, so it must run after initView has filled it from the intent.
        super.initListeners()
        // Observe reset/erase results from ViewModel
        viewModel.resetResult()
                .observe(this) { success -> this.onResetResult(success) }
        
        // 根据产品类型显示对应的重置图片
        val item = itemBean
        if (item != null) {
            // Only this product swaps both images; other products keep the images set in the
            // layout.
            if (DeviceSnUtils.isProduct86(item.productType)) {
                binding!!.ivResetImg1.setImageResource(R.drawable.ic_jt321_reset_img_1)
                binding!!.ivResetImg2.setImageResource(R.drawable.ic_jt321_reset_img_2)
            }
        }
        
        // Start device power animations
        if (itemBean != null) {
            startPowerAnimations()
        }
    }

    /**
     * Initialize the activity
     * Gets device information and type from intent, sets up event handlers
     */
    override fun initView() {

        // 埋点：页面浏览开始
        EFEventTrackManager.getInstance().trackPageStart(
            "jt303_reset_and_erase",
            null
        )

        // Step 1: Set up status bar
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        // Step 2: Get device information and type from intent
        itemBean = intent.getParcelableExtra<DeviceListItemBean>("data")
        type = intent.getIntExtra("type", 0)

        initViews()
    }

    private fun getProductType(): Int{
        val productType = itemBean?.productType
        if(null == productType){
            // With no bean or no product type, 83 is used so the animation helper still gets a
            // type.
            return 83
        }
        return productType
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean up any resources if needed
        PowerAnimationHelper.release()
        // Closes the page view opened in initView under the same page name.
        EFEventTrackManager.getInstance().trackPageEnd(
            "jt303_reset_and_erase",
            ResetTrackingParams.buildSnParams(itemBean?.sn)
        )
    }

    override fun onPause() {
        super.onPause()
        // Pause animations when activity is not visible
        BackgroundRunner.getHandler().removeCallbacksAndMessages(null)
        // Matches initListeners, which starts the animations only when a bean is present.
        if (itemBean != null) {
            PowerAnimationHelper.pauseAnimation(binding!!.lavPowerOff)
            PowerAnimationHelper.pauseAnimation(binding!!.lavPowerReboot)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Resume animations when activity becomes visible again; the listeners added in
        // startPowerAnimations are still attached, so only the sequence is restarted.
        if (itemBean != null) {
            PowerAnimationHelper.playPowerOff(this, binding!!.lavPowerOff, getProductType())
        }
    }

    companion object {
        fun start(context: Context, deviceListItemBean: DeviceListItemBean, clearType: Int) {
            val intent = Intent(context, S1DeviceResetClearActivity::class.java)
            // initView reads these same keys back.
            intent.putExtra("data", deviceListItemBean)
            intent.putExtra("type", clearType)
            context.startActivity(intent)
        }
    }
}
