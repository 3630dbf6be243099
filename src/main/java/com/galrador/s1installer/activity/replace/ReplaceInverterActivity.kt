/*
 * Lets an installer swap one inverter serial number (SN) for another and submit the swap through
 * ReplaceModuleViewModel. Both SNs are typed or scanned with the camera, and the new SN can also
 * be picked from the user's bound SNs in a popup. initView sets up views, the observer and the
 * popup. A scan stores its request code in the view model before asking for camera permission, so
 * a scan resumed after a trip to the settings screen reopens with the right code. The view model's
 * numeric result then picks a toast, a notice dialog or a move to the next screen.
 */
package com.galrador.s1installer.activity.replace

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import app.util.DensityUtils as DensityUtil
import com.galrador.common.helper.UserDeviceHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.ToastUtils2
import com.galrador.button.CommonScanActivity as ScanCaptureActivity
import com.galrador.commonwidget.bean.SingleSelectBean
import com.galrador.commonwidget.popup.NormalSelectListPopup
import com.galrador.s1installer.activity.detail.S1DeviceMainActivity
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.init.DeviceManagementActivity
import com.galrador.s1installer.activity.viewmodel.ReplaceModuleViewModel
import com.galrador.s1installer.bean.ModuleReplaceReqBean
import com.galrador.s1installer.databinding.ActivityReplaceInverterBinding
import com.galrador.workorder.utils.SpecialCharInputFilter
import com.gyf.immersionbar.ImmersionBar
import app.device.DeviceSnUtils
import dialog.AlertDialog
import app.util.XlogLogger
import app.permission.PermissionHelper
import razerdp.basepopup.BasePopupWindow
import watcher.SnTextWatcher

/**
 * 逆变器更换流程
 * 更换旧设备 SN 为新设备 SN
 *
 */
class ReplaceInverterActivity : BaseSystemActivity<ActivityReplaceInverterBinding, ReplaceModuleViewModel>(),
    View.OnClickListener {

    /**
     * Created on first use. Its select listener writes the chosen SN into the new-SN field, and
     * its dismiss listener resets the arrow icon; both are set in initPopups.
     */
    val inverterSnListPopup: NormalSelectListPopup by lazy { NormalSelectListPopup(this) }

    /**
     * 键盘是否弹出
     */
    private var isKeyboardShowing = false

    /**
     * 是否在权限设置界面设置权限，退出时无权限重新检查
     */
    private var isSettingCamera = false

    /**
     * Both SN inputs are cut to this many characters, and submitReplace rejects any SN of a
     * different length.
     */
    private val SN_LENGTH = 16

    /**
     * 埋点参数Map
     */
    private val map = HashMap<String, Any>()

    /**
     * Reuses the shared map, so it is cleared first and no key from an earlier event is left
     * behind. product_type is the SN's first four characters, taken only when the SN has at least
     * four: "ABCD1234" gives "ABCD", and a three-character SN sends button_name alone.
     */
    private fun trackReplaceEvent(buttonName: String, deviceSn: String? = systemDeviceBean?.sn) {
        map.clear()
        map["button_name"] = buttonName
        if (!deviceSn.isNullOrEmpty() && deviceSn.length >= 4) {
            map["product_type"] =
                deviceSn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_replace", map)
    }

    private fun initViews() {
        // Debounced so that rapid repeat taps fire onClick only once.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                binding.oldSnIcon,
                binding.newSnIcon,
                binding.submitButton,
                binding.newSnPopupIcon
            ),
            this
        )
        binding.transferRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            XlogLogger.debugTagged(
                logTag,
                "initListener: group = $group checkedId = $checkedId"
            )
            viewModel.selectMode(checkedId)
        }
        // Runs on every layout pass. The keyboard height is the root view height minus the visible
        // frame height. For example, a 2400 px root with a 1500 px visible frame gives 900 px,
        // which counts as open if it is over 200 dp in pixels.
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            //判断键盘是否弹出
            binding.contentLayout.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = binding.contentLayout.rootView.height
            //计算键盘的高度
            val keyboardHeight = screenHeight - (r.bottom - r.top)
            if (keyboardHeight > DensityUtil.dp2px(200)) {
                XlogLogger.debugTagged(logTag, "initViews: 键盘弹出")
                isKeyboardShowing = true
            } else {
                XlogLogger.debugTagged(logTag, "initViews: 键盘收起")
                // Focus is cleared only when the keyboard goes from open to closed, not on every
                // layout pass with it closed.
                if (isKeyboardShowing) {
                    //走到这里，说明之前是已弹出的软键盘状态被关闭了
                    binding.oldSnInput.clearFocus()
                    binding.newSnInput.clearFocus()
                }
                isKeyboardShowing = false
            }
        }
        // Choosing either transfer option is what enables submit. Until then the button stays
        // disabled, as set below.
        binding.yesRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                trackReplaceEvent("yes")
                binding.submitButton.isEnabled = true
                binding.submitButton.isClickable = true
            }
        }
        binding.noRadioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                trackReplaceEvent("no")
                binding.submitButton.isEnabled = true
                binding.submitButton.isClickable = true
            }
        }
        binding.submitButton.isEnabled = false
        binding.submitButton.isClickable = false
        //原 SN
        binding.oldSnInput.filters = arrayOf(SpecialCharInputFilter(), InputFilter.LengthFilter(SN_LENGTH))
        //新 SN
        binding.newSnInput.filters = arrayOf(SpecialCharInputFilter(), InputFilter.LengthFilter(SN_LENGTH))
        // Each field gets its own watcher instance.
        binding.oldSnInput.addTextChangedListener(SnTextWatcher())
        binding.newSnInput.addTextChangedListener(SnTextWatcher())
    }

    private fun initObserver() {
        // 0 means success. The codes 34, 41, 42, 40 and 43 each show a notice dialog with their
        // own message. Any other value shows a failure toast.
        viewModel.replaceResult.observe(this) {
            when (it) {
                0 -> { //替换成功
                    // If the new SN is the current device's SN, the user goes back to its main
                    // page. Otherwise the device management screen opens.
                    showToast(com.galrador.s1installer.R.string.toast_settings_succeeded)
                    //新sn和当前设备sn一致
                    if (binding.newSnInput.text.toString() == systemDeviceBean?.sn) {
                        //回到设备主页
                        navigateToDeviceMain()
                    } else {
                        //更换设备页面
                        navigateToDeviceManagement()
                    }
                }
                34,
                41,
                42,
                -> showNoticeDialog(getString(com.galrador.s1installer.R.string.jt303_replace_invalid_sn))
                40 -> showNoticeDialog(getString(com.galrador.s1installer.R.string.jt303_replace_sn_another_user))
                43 -> showNoticeDialog(getString(com.galrador.s1installer.R.string.jt303_replace_record_exist))
                else -> showToast(getString(com.galrador.s1installer.R.string.toast_settings_failed))
            }
        }
    }

    /**
     * 打开设备主页并关闭当前页面
     */
    private fun navigateToDeviceMain() {
        // The current page is finished after start, so back does not return to the replace form.
        BaseSystemActivity.start(this, S1DeviceMainActivity::class.java, systemDeviceBean)
        finish()
    }

    /**
     * 更换旧设备
     */
    fun navigateToDeviceManagement() {
        // Reads the property once into a local so the null check and the start call see the same
        // value.
        val deviceBean = systemDeviceBean
        if (null != deviceBean) {
            BaseSystemActivity.start(this, DeviceManagementActivity::class.java, deviceBean)
        } else {
            XlogLogger.errorTagged(logTag, "clickReplaceOther: systemDeviceBean = null")
        }
    }

    private fun initPopups() {
        inverterSnListPopup.setOnItemSelectListener(object : NormalSelectListPopup.OnItemSelectListener {
            override fun onItemSelected(bean: SingleSelectBean?) {
                if (bean != null) {
                    binding.newSnInput.setText(bean.content)
                }
            }
        })
        inverterSnListPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                binding.newSnPopupIcon.setImageResource(com.galrador.s1installer.R.drawable.ic_white_more_down)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and results without data are ignored. The request code decides which
        // field the SCAN_RESULT extra fills, and an empty result leaves the field unchanged.
        if (resultCode == Activity.RESULT_OK && null != data) {
            //旧 sn
            if (requestCode == viewModel.oldSnRequestCode) {
                val result: String? = data.getStringExtra("SCAN_RESULT")
                if (!TextUtils.isEmpty(result)) {
                    binding.oldSnInput.setText(result)
                }
            }
            //新 sn
            if (requestCode == viewModel.newSnRequestCode) {
                val result: String? = data.getStringExtra("SCAN_RESULT")
                if (!TextUtils.isEmpty(result)) {
                    binding.newSnInput.setText(result)
                }
            }
        }
    }

    /**
     * Branches on resource ids. Both scan branches pass a different request code so
     * onActivityResult can route the result.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.galrador.s1installer.R.id.btnSubmit -> {
                submitReplace()
            }

            com.galrador.s1installer.R.id.ivNewSn -> {
                //打开扫描
                scanWithPermission(viewModel.newSnRequestCode)
            }
            com.galrador.s1installer.R.id.ivNewSnPopup -> {
                showUserSnListPopup()
            }
            com.galrador.s1installer.R.id.ivOldSn -> {
                //打开扫描
                scanWithPermission(viewModel.oldSnRequestCode)
            }
        }
    }

    override fun createBinding(): ActivityReplaceInverterBinding {
        return ActivityReplaceInverterBinding.inflate(
            layoutInflater
        )
    }

    override fun refreshDeviceState() {
        super.refreshDeviceState()
        val deviceBean = systemDeviceBean
        if (null != deviceBean) {
            // Pre-fills the new SN with the current device's SN.
            binding.newSnInput.setText(deviceBean.sn)
        }
        // The popup arrow is shown only when the user has more than one bound SN. It is never
        // hidden here; showUserSnListPopup hides it.
        if (UserDeviceHelper.getUserSnMap().size > 1) {
            binding.newSnPopupIcon.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        // Paired with trackPageEnd in onDestroy.
        EFEventTrackManager.getInstance().trackPageStart("jt303_replace", null)
        ImmersionBar.with(this).init()
        binding.toolbar.showBackIcon()
            .setTitle(com.galrador.s1installer.R.string.jt303_replacement_inverter_title).setOnBackClickListener {
                finish()
            }
        initViews()
        initObserver()
        initPopups()
    }

    override fun onResume() {
        super.onResume()
        // Set by onEnterSetting when the user was sent to system settings. On return, permission
        // is asked again, and the scan uses the request code saved earlier in the view model. The
        // flag is then reset so later resumes do nothing.
        if (isSettingCamera) {
            PermissionHelper.requestCameraPermissionReal(this) {
                startScanCapture()
            }
            isSettingCamera = false
        }
    }

    /**
     * 申请相机权限后打开扫描
     */
    fun scanWithPermission(requestCode: Int) {
        // Stored before the permission request because the resume-from-settings path in onResume
        // reads it from the view model.
        viewModel.requestCode = requestCode
        PermissionHelper.requestCameraPermission(
            this,
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    //有权限，直接开启摄像头
                    ActivityUtils.startActivityForResult(
                        this@ReplaceInverterActivity,
                        ScanCaptureActivity::class.java,
                        requestCode
                    )
                }

                // Granting here does not open the scanner. The scan starts only through onResume
                // once the user comes back.
                override fun onEnterSetting() {
                    isSettingCamera = true
                }
            })
    }

    /**
     * 提交更换设备
     */
    fun submitReplace() {
        val newSn = binding.newSnInput.text.toString()
        val oldSn = binding.oldSnInput.text.toString()
        // The yes button decides the transfer flag. The no button only enables submit.
        val shouldTransfer = binding.yesRadioButton.isChecked
        //SN 长度或格式不符、新旧 SN 相同时，不能替换
        if (oldSn.length != SN_LENGTH || newSn.length != SN_LENGTH || oldSn == newSn || !DeviceSnUtils.isValidSnFormat(
                oldSn
            ) || !DeviceSnUtils.isValidSnFormat(newSn)
        ) {
            // Rejected if either SN is not exactly SN_LENGTH characters long, if the two SNs are
            // equal, or if either fails the format check.
            ToastUtils2.showErrorToast(getString(com.galrador.s1installer.R.string.jt303_replace_wrong_device))
            return
        }
        //已绑定旧 sn，不能替换
        if (UserDeviceHelper.getUserSnMap().size > 0 && UserDeviceHelper.getUserSnMap()
                .values.contains(oldSn)
        ) {
            // The old SN must not be among the SNs already bound to the user. An empty map skips
            // this check.
            ToastUtils2.showErrorToast(getString(com.galrador.s1installer.R.string.jt303_replace_wrong_device))
            return
        }
        val deviceBean = systemDeviceBean
        if (null != deviceBean) {
            // The request carries, in order: the current device SN, the transfer flag, the literal
            // 1, the new SN, the old SN, the device's product type and the localized inverter
            // label. Nothing is sent when systemDeviceBean is null.
            viewModel.submitReplace(
                ModuleReplaceReqBean(
                    deviceBean.sn,
                    shouldTransfer,
                    1,
                    newSn,
                    oldSn,
                    deviceBean.productType,
                    getString(com.galrador.s1installer.R.string.system_inverter)
                )
            )
        }
    }

    /**
     * 弹出用户下绑定 sn 列表弹窗
     */
    fun showUserSnListPopup() {
        val userSnMap = UserDeviceHelper.getUserSnMap()
        // With one bound SN or none, there is nothing to choose, so the arrow icon is hidden and
        // no popup opens.
        if (userSnMap.size <= 1) {
            XlogLogger.debugTagged(logTag, "showUserSnListPopup: size = ${userSnMap.size}")
            binding.newSnPopupIcon.visibility = View.GONE
            return
        }
        inverterSnListPopup.setPopupGravity(Gravity.BOTTOM)
        // The popup is shown only while the page is still alive. The arrow flips up here and flips
        // back down in the dismiss listener.
        if (!isFinishing && !isPageFinished && !isDestroyed) {
            binding.newSnPopupIcon.setImageResource(com.galrador.s1installer.R.drawable.ic_white_more_up)
            inverterSnListPopup.showPopupWindow(binding.newSnLayout)
            // Entries are sorted by SN value, and the entry equal to the current new-SN text is
            // marked as selected.
            inverterSnListPopup.setDataList(userSnMap.toList().sortedBy { it.second }.map {
                SingleSelectBean(
                    it.second,
                    it.second == binding.newSnInput.text.toString()
                )
            })
        }
    }

    /**
     * 弹出提示弹窗，OK
     */
    fun showNoticeDialog(content: String) {
        // The dialog has only an OK button, which closes it.
        AlertDialog.Builder(this@ReplaceInverterActivity)
            .setTitle(com.galrador.s1installer.R.string.pop_title_notice)
            .setMessage(content)
            .setPositiveButton(com.galrador.s1installer.R.string.button_ok) {
                //点击确定关闭弹窗
                it?.dismiss()
            }.create().show()
    }

    /**
     * 打开扫描界面
     */
    private fun startScanCapture() {
        // Uses the request code saved by scanWithPermission, so the result fills the field that
        // started the scan.
        ActivityUtils.startActivityForResult(
            this,
            ScanCaptureActivity::class.java,
            viewModel.requestCode
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the page tracking begun in initView, passing the current device SN if there is
        // one.
        EFEventTrackManager.getInstance()
            .trackPageEnd("jt303_replace", buildTrackParams(systemDeviceBean?.sn))
    }

}
