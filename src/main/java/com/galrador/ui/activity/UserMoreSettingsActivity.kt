/*
 * Builds the profile "more settings" screen, where each row opens another screen. Most rows record
 * the click through two trackers: `trackClick` sends a "profile" event to `EFEventTrackManager`,
 * and `reportButtonClick` sends a "basic-Me_button_click" event to `TrackingManager`. The
 * app-settings row is shown only outside mainland China, and only there does it get a click
 * listener.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.util.RegionUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.common.tracking.TrackingManager
import com.galrador.ui.viewmodel.UserMoreSettingViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityUserMoreSettingsBinding

class UserMoreSettingsActivity :
    BaseLifeActivity<ActivityUserMoreSettingsBinding, UserMoreSettingViewModel>() {
        /**
         * Wraps the button name in a single-entry `button_name` property map and sends it under
         * the "profile" event.
         */
        private fun trackClick(buttonName: String) {
            val properties = hashMapOf<String, String>()
            properties["button_name"] = buttonName
            com.galrador.common.tracking.EFEventTrackManager.getInstance().trackEvent(
                "profile",
                properties
            )
        }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, UserMoreSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // About and network rows each report to both trackers, using different button names for
        // each one.
        binding.localVersion.setOnClickListener {
            // 导航至关于界面
            trackClick("about")
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
            reportButtonClick("me_about")
        }

        // 网络诊断
        binding.network.setOnClickListener {
            trackClick("network")
            startActivity(Intent(this, NetDiagnosisActivity::class.java))
            reportButtonClick("me_network_diagnosis")
        }

        // In mainland China the row is hidden and no listener is attached. Elsewhere, tapping it
        // opens the system's application-details page for this app.
        if (RegionUtils.isMainlandChina()) {
            binding.appSettings.visibility = View.GONE
        } else {
            binding.appSettings.visibility = View.VISIBLE
            binding.appSettings.setOnClickListener {
            // 跳转系统设置
            val localIntent = Intent()
            localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package:" URI names this app's own package, so the settings page opens for this
            // app and not another one.
            val uri = Uri.parse("package:${this.packageName}")
            localIntent.data = uri
            startActivity(localIntent)
            }
        }

        // Language reports only through `trackClick`, not through `reportButtonClick`.
        binding.language.setOnClickListener{
            trackClick("language")
            LanguageChangeActivity.start(this)
        }


        // The title, back action and back icon are chained on the same title view, and the back
        // button only finishes this activity.
        binding.layoutTitle.setTitleText(
            this.getString(R.string.tab_profile_setting_name)
        ).setBackClickListener {
            finish()
        }.showBackIcon()
    }

    override fun createBinding(): ActivityUserMoreSettingsBinding {
        return ActivityUserMoreSettingsBinding.inflate(layoutInflater)
    }
    /**
     * Passes the possibly-null button name straight to `TrackingManager` under the fixed event
     * name "basic-Me_button_click".
     */
    fun reportButtonClick(buttonName: String?) {
        TrackingManager.getInstance().trackClick("basic-Me_button_click", buttonName)
    }

}
