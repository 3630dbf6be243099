/*
 * Base activity that runs a caller-supplied action only after Bluetooth permissions are granted,
 * the adapter is on and, on Android 12 and later, location is enabled. requestBleEnable stores the
 * action and asks PermissionHelper for permissions; on grant, checkBleState checks the adapter,
 * and runEnableCallback checks location before invoking it. When the user is sent to a settings
 * page, a flag records which request to repeat, and onResume re-issues it once on return.
 * Bluetooth-enable prompts go through activityResultLauncher, and openBleSettingBefore keeps that
 * prompt from repeating.
 */
package com.galrador.common

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.galrador.ReportCrashDelegate
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.bluetooth.base.utils.BleLogger
import com.galrador.common.utils.LocationUtils
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.dialog.MessageDialog
import app.permission.PermissionHelper

abstract class BaseBleActivity<DB : ViewBinding, VM : BaseLifeViewModel> : BaseLifeActivity<DB, VM>() {

    val BASE_TAG = "BaseBleActivity"

    @RequiresApi(Build.VERSION_CODES.S)
    protected val blePermission = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
    )

    /**
     * Action waiting for permissions, adapter and location; each requestBleEnable call replaces
     * it, and onDestroy clears it.
     */
    private var currentEnableRun: (() -> Unit)? = null
    /**
     * The three isSetting flags are set from onEnterSetting callbacks, and onResume reads and
     * clears them so each pending re-request is issued once.
     */
    private var isSettingBleAndLocation = false
    private var isSettingBle = false
    private var isSettingLocation = false
    /**
     * Once the enable prompt has been launched this stays true, so later checkBleState calls with
     * the adapter off do nothing.
     */
    private var openBleSettingBefore = false
    var mDialog: MessageDialog? = null

    /**
     * 打开系统设置的跳转
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is only logged; no state check or callback is rerun from here.
            BleLogger.d(BASE_TAG, "activityResultLauncherResult: it = $it")
        }

    private fun checkBleState() {
        if (EFBleManager.isBluetoothEnabled()) {
            // 蓝牙可用，执行请求
            runEnableCallback()
        } else {
            // With the adapter off and the prompt already shown, the stored action is not run and
            // stays pending.
            if (!openBleSettingBefore) {
                requestEnableBluetooth()
            }
        }
    }

    private fun runEnableCallback() {
        if (hasBlePermission()) {
            currentEnableRun?.invoke()
        }
    }

    private fun hasBlePermission(): Boolean {
        // Below Android 12 no location check is made, so the action runs as soon as this point is
        // reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        val hasLocationEnabled = LocationUtils.getInstance().isGpsEnabled
        if (!hasLocationEnabled) {
            // On Android 12 and later, location being off blocks the action and shows the dialog
            // instead.
            showLocationDialog()
            return false
        }
        return true
    }

    fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:$packageName")
        }
        activityResultLauncher.launch(intent)
    }

    fun openLocationSettings() {
        val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activityResultLauncher.launch(locationIntent)
    }

    private fun showLocationDialog() {
        // Skips creating a second dialog while one is still showing.
        if (mDialog != null && mDialog!!.isShowing) {
            return
        }
        mDialog = MessageDialog.Builder(this)
            .setMessage(getString(R.string.location_turn_on_explain_and))
            .setLeftButton(R.string.button_cancel) {
                it.dismiss()
            }
            .setRightButton(R.string.button_turn_on) {
                // Started with startActivity rather than the launcher and sets no isSetting flag,
                // so returning from this page does not rerun the action by itself.
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                it.dismiss()
            }
            .build().apply { show() }
    }

    /**
     * 申请蓝牙开启
     */
    protected fun requestEnableBluetooth() {
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // When EFBleManager.disableOffBluetooth is false, no prompt is shown and
            // openBleSettingBefore stays false.
            if(!EFBleManager.disableOffBluetooth){
                return
            }
            activityResultLauncher.launch(intent)
            openBleSettingBefore = true
        } catch (e: Exception) {
            // If building or launching the enable request throws, this falls back to switching the
            // adapter on directly.
            turnOnByAdapter()
        }
    }

    @SuppressLint("MissingPermission")
    protected fun turnOnByAdapter() {
        val bluetoothManager =
            getSystemService(BLUETOOTH_SERVICE) as? BluetoothManager
        // A missing BluetoothManager or adapter falls through to the unsupported-device log.
        bluetoothManager?.adapter?.let {
            if (!it.isEnabled) {
                BleLogger.i(BASE_TAG, "turnOnByAdapter: 蓝牙已关闭")
                // The adapter is switched on only when BLUETOOTH_CONNECT is granted; otherwise
                // nothing happens after the log.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    it.enable()
                }
            } else {
                BleLogger.i("device-dev", "turnOnByAdapter: 蓝牙已经打开")
            }
        } ?: BleLogger.i(BASE_TAG, "turnOnByAdapter: 该设备不支持蓝牙")
    }

    override fun initPrepare() {
        super.initPrepare()
        val threadNums = Thread.activeCount()
        // Reports this screen's tag together with the number of live threads when the activity is
        // being prepared.
        ReportCrashDelegate.getInstance().reportMessage("当前App的线程数量：$tag || $threadNums")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (currentEnableRun != null) {
            currentEnableRun = null
        }
    }

    override fun onResume() {
        super.onResume()
        //在onResume时再申请，用户可能会手动去设置页面启用定位或者打开蓝牙
        if (isSettingBleAndLocation) {
            PermissionHelper.requestLocationAndBlePermissionReal(this) {
                checkBleState()
            }
            isSettingBleAndLocation = false
        } else if (isSettingBle) {
            PermissionHelper.requestBlePermissionReal(this, object : PermissionHelper.PermissionCallback {
                override fun onEnterSetting() {
                    super.onEnterSetting()
                    // Entering settings again from here makes the next onResume use the plain BLE
                    // permission request.
                    isSettingLocation = true
                }

                override fun onGranted() {
                    checkBleState()
                }
            })
            isSettingBle = false
        } else if (isSettingLocation) {
            PermissionHelper.requestBlePermission(this) {
                checkBleState()
            }
            isSettingLocation = false
        }
    }

    @Synchronized
    fun requestBleEnable(enableRun: () -> Unit) {
        // Stored before the lifecycle check, so a call on a finishing or destroyed activity still
        // replaces the previous action without running it.
        currentEnableRun = enableRun
        if (isFinishing || isActivityDestroyed || isDestroyed) {
            return
        }
        // Android 12 and later request only the BLE permissions; older versions go through the
        // combined location and BLE request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper.requestBlePermission(this, object : PermissionHelper.PermissionCallback {
                override fun onEnterSetting() {
                    isSettingBle = true
                }

                override fun onGranted() {
                    checkBleState()
                }
            })
        } else {
            PermissionHelper.requestLocationAndBlePermission(this, false, true, object : PermissionHelper.PermissionCallback {
                override fun onEnterSetting() {
                    isSettingBleAndLocation = true
                }

                override fun onGranted() {
                    checkBleState()
                }
            })
        }
    }

}
