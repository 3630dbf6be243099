/*
 * Shows the entry screen before login: a looping, scaled background video with login and register
 * buttons whose layout and visibility depend on region and app channel. initView wires these up,
 * can close every older activity, and unregisters push. Button clicks are sent to event tracking
 * and then open the region-specific login screen or the overseas registration screen. In debug
 * builds an extra view opens an IP settings popup that is built on first use. Page start and end
 * are tracked on resume and pause, and onDestroy releases the video view.
 */
package com.galrador.ui.activity

import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.galrador.PushDelegate
import com.galrador.base.BaseLifeActivity
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.EventTracker
import com.galrador.common.view.popup.IPSetPopup
import com.galrador.ui.viewmodel.LoginStartViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.LoginStartActivityBinding
import com.gyf.immersionbar.ImmersionBar
import app.util.DensityUtils
import app.util.RegionUtils
import app.util.XlogLogger
import app.config.AppChannelHelper

@Route(path = "/UserModule/LoginStartActivity")
class LoginStartActivity : BaseLifeActivity<LoginStartActivityBinding, LoginStartViewModel>(),
    View.OnClickListener {

    /**
     * Labels sent with the eco_start_page event when the login or register button is clicked.
     */
    val loginTrackName = "start_login"
    val registerTrackName = "start_create_new_account"

    @JvmField
    @Autowired
    var needFinish: Boolean = false

    var ipSetPopup: IPSetPopup? = null

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        XlogLogger.debug("isNeedFinish:$needFinish")
        setupBackgroundVideo()
        // If closing the other activities fails, the error is logged and ignored, so the rest of
        // the screen setup still runs.
        if (needFinish) {
            try {
                ActivityUtils.finishAllActivitiesExceptNewest()
            } catch (e: Exception) {
                XlogLogger.errorTagged(tag, "initView error: " + e.message)
            }
        }
        PushDelegate.unregisterPush(this)

        setClickListeners()
        adjustButtonMargins()

        if (AppUtils.isAppDebug()) {
            binding.ipSetView.visibility = View.VISIBLE
            binding.ipSetView.setOnClickListener { view ->
                onIpSetClick(view)
            }
        }

        // The register button is removed from the layout in mainland China, hidden but still
        // taking up space for the live app channel, and shown otherwise.
        if (RegionUtils.isMainlandChina()) {
            binding.tvRegister.visibility = View.GONE
        } else if (AppChannelHelper.isLiveApp()) {
            binding.tvRegister.visibility = View.INVISIBLE
        } else {
            binding.tvRegister.visibility = View.VISIBLE
        }
    }

    fun setupBackgroundVideo() {
        binding.videoView.setVideoURI(Uri.parse("${RESOURCE_URI_PREFIX}${packageName}/${R.raw.login_video}"))
        binding.videoView.setMediaController(null)

        binding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.start()
            mediaPlayer.isLooping = true

            // Scale the video so it fills the view without distorting its aspect ratio
            val videoRatio =
                mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight.toFloat()
            val screenRatio =
                binding.videoView.width.toFloat() / binding.videoView.height.toFloat()
            // For example, a 1080x1920 video in a 1080x2340 view gives 0.5625 / 0.4615 ≈ 1.22, so
            // scaleX becomes 1.22; a view wider than the video's ratio gives a scaler below 1, and
            // the view is stretched vertically by 1/scaler instead.
            val scaler = videoRatio / screenRatio

            // A scaler of exactly 1 sets scaleX to 1, which leaves the view unscaled.
            if (scaler >= 1f) {
                binding.videoView.scaleX = scaler
            } else {
                binding.videoView.scaleY = 1f / scaler
            }
        }

        // Playback restarts whenever the video reports completion.
        binding.videoView.setOnCompletionListener { mediaPlayer ->
            mediaPlayer.start()
        }

        binding.videoView.seekTo(0)
        binding.videoView.start()
    }

    private fun setClickListeners() {
        binding.tvLogin.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
    }

    /**
     * Converts 30, 0, 30 and 80 dp to pixels for the left, top, right and bottom margins. Outside
     * mainland China the layout's own margins stay. Assigning layoutParams back is what applies
     * the change.
     */
    fun adjustButtonMargins() {
        if (RegionUtils.isMainlandChina()) {
            val layoutParams =
                binding.tvLogin.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(
                DensityUtils.dp2px(
                    this,
                    30f
                ),
                0,
                DensityUtils.dp2px(
                    this,
                    30f
                ),
                DensityUtils.dp2px(
                    this,
                    80f
                )
            )
            binding.tvLogin.layoutParams = layoutParams
        }
    }

    private fun onIpSetClick(view: View) {
        showIpSetPopup()
    }

    fun showIpSetPopup() {
        // The popup is built once, centered, and can be dismissed by an outside touch or the back
        // key; later clicks reuse the same instance.
        if (ipSetPopup == null) {
            ipSetPopup = IPSetPopup(this)
            ipSetPopup?.setPopupGravity(Gravity.CENTER)
            ipSetPopup?.setOutSideDismiss(true)
            ipSetPopup?.setBackPressEnable(true)
            ipSetPopup?.setOnClickListener { view -> onPopupDismiss(view) }
        }
        ipSetPopup?.showPopupWindow()
    }

    fun onPopupDismiss(view: View) {
        ipSetPopup?.dismiss()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tvLogin) {
            EventTracker.trackEvent("eco_start_page", loginTrackName)
            if (RegionUtils.isMainlandChina()) {
                LoginForZhActivity.launch(this)
            } else {
                LoginForOverseasActivity.launchActivity(this)
            }
        } else if (view.id == R.id.tvRegister) {
            EventTracker.trackEvent("eco_start_page", registerTrackName)
            RegisterForOverseasActivity.start(this)
        }
    }

    override fun createBinding(): LoginStartActivityBinding {
        return LoginStartActivityBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        EFEventTrackManager.getInstance().trackPageEnd("eco_start_page")
    }

    /**
     * Paired with onPause, so each period in which the page is visible is reported as a start and
     * an end.
     */
    override fun onResume() {
        super.onResume()
        EFEventTrackManager.getInstance().trackPageStart("eco_start_page", null)
    }

    override fun initPrepare() {
        super.initPrepare()
        needFinish = intent.getBooleanExtra("isNeedFinish", false)
    }

    /**
     * Suspends playback, then detaches both player listeners before the base class tears down.
     */
    override fun onDestroy() {
        binding.videoView.suspend()
        binding.videoView.setOnPreparedListener(null)
        binding.videoView.setOnCompletionListener(null)
        super.onDestroy()
    }

    private companion object {
        const val RESOURCE_URI_PREFIX = "android.resource://"
    }
}
