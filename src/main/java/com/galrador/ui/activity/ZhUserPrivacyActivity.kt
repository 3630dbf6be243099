/*
 * Builds the privacy management screen, where each row first logs a tracking event under the
 * privacy_management category. It then opens either this app's system settings page or a web page
 * whose URL comes from AppConfig2. Four rows go through ARouterJumpHelper.toDeviceInfoWeb with a
 * localized title and a true flag, while the IoT policy row uses
 * OfflineResourceUtils.openDeviceInfoWeb instead. Page-view tracking is paired across the
 * lifecycle, starting in onResume and ending in onPause, so each period the screen is in the
 * foreground is reported as its own start and end.
 */
package com.galrador.ui.activity

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.base.EmptyViewModel
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.config.AppConfig2
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.OfflineResourceUtils
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityZhUserPrivacyBinding

class ZhUserPrivacyActivity : BaseLifeActivity<ActivityZhUserPrivacyBinding, EmptyViewModel>() {

    override fun initView() {


        binding.titleBar.setTitle(R.string.me_menu_privacy_management)
            .setOnBackClickListener {
                finish()
            }

        // Opens the platform's per-app details screen, where the user can change this app's
        // permissions. The package: URI built from packageName picks this app rather than any
        // other.
        binding.itemSystemPermissions.setOnClickListener {
            EFEventTrackManager.getInstance().trackEvent("privacy_management", "pm_system_permissions")
            // 打开系统权限设置
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }

        binding.itemPermissionList.setOnClickListener {
            EFEventTrackManager.getInstance().trackEvent("privacy_management", "pm_permission_list")
            ARouterJumpHelper.toDeviceInfoWeb(
                AppConfig2.getInstance().systemPermissionDirectoryUrl(),
                StringUtils.getString(R.string.me_menu_permission_list),
                true
            )
        }
        binding.itemPersonalInfoList.setOnClickListener {
            //pm_personal_list
            EFEventTrackManager.getInstance().trackEvent("privacy_management", "pm_personal_list")
            ARouterJumpHelper.toDeviceInfoWeb(
                AppConfig2.getInstance().personalInformationCollectionUrl(),
                StringUtils.getString(R.string.me_menu_personal_information_list),
                true
            )
        }
        binding.itemThirdPartySdkList.setOnClickListener {
            //pm_third_list
            EFEventTrackManager.getInstance().trackEvent("privacy_management", "pm_third_list")
            ARouterJumpHelper.toDeviceInfoWeb(
                AppConfig2.getInstance().thirdPartySdkDirectoryUrl(),
                StringUtils.getString(R.string.me_menu_third_party_sdk_list),
                true
            )
        }
        binding.itemPrivacyPolicy.setOnClickListener {
            //pm_pp
            EFEventTrackManager.getInstance().trackEvent("privacy_management", "pm_pp")
            ARouterJumpHelper.toDeviceInfoWeb(
                AppConfig2.getInstance().privacyUrl(),
                StringUtils.getString(R.string.device_user_signup_pp),
                true
            )
        }
        binding.itemIotPrivacyPolicy.setOnClickListener {
            //pm_iot_privacy_policy
            EFEventTrackManager.getInstance().trackEvent("privacy_management", "pm_iot_privacy_policy")
            // Uses a different opener from the other web rows and passes no third flag, so changes
            // to the shared web route do not reach this row.
            OfflineResourceUtils.openDeviceInfoWeb(
                AppConfig2.getInstance().iotPrivacyUrl(),
                StringUtils.getString(
                    R.string.eco_iot_privacy_policy
                )
            )
        }

    }

    override fun createBinding(): ActivityZhUserPrivacyBinding {
        return ActivityZhUserPrivacyBinding.inflate(layoutInflater)
    }

    /**
     * Ends the timing that onResume started. Both calls use the page name privacy_management, and
     * that shared name is what pairs them.
     */
    override fun onPause() {
        EFEventTrackManager.getInstance().trackPageEnd("privacy_management")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, so one visit with several
        // interruptions yields several start and end pairs.
        EFEventTrackManager.getInstance().trackPageStart("privacy_management", null)
    }

}
