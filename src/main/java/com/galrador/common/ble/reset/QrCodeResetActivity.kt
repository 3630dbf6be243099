/*
 * Shows reset instructions for a device that arrives through the "data" extra and leads the user
 * to a QR scan step. initPrepare reads the device, initListeners uses it to disconnect its BLE
 * address, and initView uses it to pick the button text, tip and image by product type. The scan
 * button first asks for storage permission and then for camera permission, and only a granted
 * camera permission opens QrCodeVerifyActivity with the same device. An ExitPageEvent closes the
 * page.
 */
package com.galrador.common.ble.reset

import android.content.Intent
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.common.R
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.databinding.DeviceActivityMa100BleResetActivityBinding
import com.galrador.common.ui.viewmodel.MaBleResetViewModel
import com.galrador.corebiz.bluetooth.EFBleManager
import com.gyf.immersionbar.ImmersionBar
import app.device.DeviceSnUtils
import event.ExitPageEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper

@Route(path = "/common/QrCodeResetActivity")
class QrCodeResetActivity : BaseLifeActivity<DeviceActivityMa100BleResetActivityBinding, MaBleResetViewModel>() {
    val dispose = CompositeDisposable()
    /**
     * Null when no "data" extra was passed; every use goes through a safe call or passes the value
     * on, so a missing device skips the type-specific UI and forwards null to the verify page.
     */
    var mDevice: DeviceListItemBean? = null

    override fun initListeners() {
        super.initListeners()
        // Drops any existing BLE link to this device before the reset; this relies on mDevice
        // already being set in initPrepare, otherwise a null address is passed.
        EFBleManager.disconnect(mDevice?.bleAddress, null)
    }

    override fun initPrepare() {
        super.initPrepare()
        mDevice = intent.getParcelableExtra("data")
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        binding.titleBar.backButton().onClick { finish() }
        binding.btnScan.setOnClickListener {
            // 权限授予后再检查相机权限并进入扫码页
            PermissionHelper.requestStoragePermission(
                this,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        checkPermissionAndScan()
                    }

                    // Nothing happens here, so a user who returns from settings must tap scan
                    // again to restart the permission chain.
                    override fun onEnterSetting() {
                    }
                })
        }
        // The two product checks are independent, so a type matching both gets the SN scan label
        // and also the AC305 tip and image.
        mDevice?.let {
            if (DeviceSnUtils.isProduct90(it.productType)) {
                binding.btnScan.text = resources.getString(R.string.device_bt_binding_scan_sn)
            }
            if (DeviceSnUtils.isAc3ProductType(it.productType)) {
                binding.tvResetTip.text = resources.getString(R.string.device_bt_binding_ac305_reset)
                binding.ivResetDevice.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ac305_reset_device_bg
                    )
                )
            }
        }
    }

    /**
     * Lets another page close this one by posting an ExitPageEvent, and finish() is called on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitCurPageEvent(event: ExitPageEvent?) {
        finish()
    }


    override fun createBinding(): DeviceActivityMa100BleResetActivityBinding = DeviceActivityMa100BleResetActivityBinding.inflate(layoutInflater)
    private fun checkPermissionAndScan() {
        PermissionHelper.requestCameraPermission(
            this,
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    val intent = Intent(this@QrCodeResetActivity, QrCodeVerifyActivity::class.java)
                    intent.putExtra("data", mDevice)
                    startActivity(intent)
                }

                override fun onEnterSetting() {
                }
            })
    }

}
