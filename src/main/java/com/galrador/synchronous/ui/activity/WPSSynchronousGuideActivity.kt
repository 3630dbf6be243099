/*
 * Shows a looping hand-gesture animation that guides the user through the WPS step, then hands the
 * device item read from the "data" extra to NewBleSynchronousActivity. The item is read in
 * initListeners and used only when Next is tapped; with no item, the tap just logs an error and
 * the screen stays open. Both back paths and the Next tap report button presses for the
 * "wps_guide" page.
 */
package com.galrador.synchronous.ui.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.synchronous.databinding.ActWpsSynchronousGuideBinding
import com.galrador.synchronous.ui.viewmodel.WPSSynchronousGuideViewModel

import app.util.SafeClickListener
import app.util.XlogLogger

import app.device.HandGuideAnimator

import com.galrador.synchronous.SyncModuleFacade

@Route(path = "/SynchronousModule/WPSSynchronousGuideActivity")
class WPSSynchronousGuideActivity : BaseLifeActivity<ActWpsSynchronousGuideBinding, WPSSynchronousGuideViewModel>() {

    private val animationHelper by lazy { HandGuideAnimator(this)
    }

    private var itemBean: DeviceListItemBean? = null

    override fun createBinding(): ActWpsSynchronousGuideBinding =
        ActWpsSynchronousGuideBinding.inflate(layoutInflater)

    override fun initListeners() {
        super.initListeners()
        itemBean = intent.getParcelableExtra("data")
    }

    override fun initView() {
        binding?.titleBar?.showBackIcon()?.setOnBackClickListener { onBackClicked(this, it) }
        postHandAnimation()
        setupNextButton()
    }

    private fun setupNextButton() {
        binding?.btnNext?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                handleNextClick()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Only the system back path arrives here; the title-bar back arrow tracks in onBackClicked
        // and finishes without passing through this method.
        SyncModuleFacade.trackPageButton("back", "wps_guide")
    }
    override fun onDestroy() {
        animationHelper.stop()
        super.onDestroy()
    }
    fun postHandAnimation() {
        // Posting to the root view defers the animation setup to a later main-loop pass, after the
        // view hierarchy is attached.
        binding?.let { binding ->
            binding.root.post {
                playHandAnimation(binding, this)
            }
        }
    }
    private fun playHandAnimation(
        binding: ActWpsSynchronousGuideBinding,
        activity: WPSSynchronousGuideActivity
    ) {
        binding.ivHandDevice.visibility = View.VISIBLE
        activity.animationHelper.setupAnimations(binding.ivHandDevice)
        activity.animationHelper.startLoop()

    }

    fun handleNextClick() {
        itemBean?.let { item ->
            val helper = SyncModuleFacade.Companion
            helper.trackPageButton(
                "press",
                "wps_guide"
            )
            // Empty strings, an empty list and a sync config built with 1 fill the remaining
            // arguments; finish then removes the guide from the back stack.
            NewBleSynchronousActivity.start(
                this,
                item,
                "",
                "",
                arrayListOf(),
                helper.buildSyncConfig(item, 1)
            )
            finish()
            return
        }
        XlogLogger.errorTagged(tag, "handleBtnNextClick itemBean null")
    }
    private fun onBackClicked(activity: WPSSynchronousGuideActivity, it: View) {
        SyncModuleFacade.trackPageButton(
            "back",
            "wps_guide"
        )
        activity.finish()
    }
}
