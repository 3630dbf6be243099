/*
 * Base activity for device setting screens: the companion starts a subclass with a
 * DeviceListItemBean in the intent extras, and initListeners reads it back into mItemBean and
 * derives deviceMac from its sn. Scanning runs as a chain. requestScanPermission asks for
 * Bluetooth permissions suited to the Android version, and its grant callback calls
 * startScanIfReady. That method checks that Bluetooth and GPS are on before calling the onScan
 * hook that subclasses override. Subclasses read mItemBean and deviceMac after initListeners has
 * run.
 */
package com.galrador.commonwidget.base

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.viewbinding.ViewBinding
import app.permission.PermissionHelper
import app.util.XlogLogger
import com.blankj.utilcode.util.ToastUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.utils.AddressGenerator
import com.galrador.common.utils.LocationUtils
import com.galrador.common.view.popup.TurnOffBlePopup
import com.galrador.commonwidget.R
import com.galrador.corebiz.bluetooth.EFBleManager

/**
 * 设备设置相关逻辑的基类
 */

abstract class BaseDeviceSetActivity<T : ViewBinding, VM : BaseLifeViewModel> : BaseLifeActivity<T, VM>() {

    companion object {
        /** Opens the device setting screen [clazz] for [deviceListItemBean] unless [context] is closing. */
        fun safeLaunchActivity(context: Context, clazz: Class<*>, deviceListItemBean: DeviceListItemBean?) {
            // A finishing or destroyed activity is skipped silently; any other context goes on to
            // startDeviceSetActivity.
            if (context is android.app.Activity && (context.isFinishing || context.isDestroyed)) return
            startDeviceSetActivity(context, clazz, deviceListItemBean)
        }

        const val KEY_DEVICE_ITEM_BEAN = "deviceListItemBean"

        /**
         * 传递设备信息跳转到指定设备设置界面
         * @param context Context
         * @param clazz Class<*>
         * @param deviceListItemBean DeviceListItemBean?
         */
        fun startDeviceSetActivity(context: Context, clazz: Class<*>, deviceListItemBean: DeviceListItemBean?) {
            val intent = Intent(context, clazz)
            // The bean is stored under the same key initListeners reads back; a null bean leaves
            // mItemBean null.
            intent.putExtra(KEY_DEVICE_ITEM_BEAN, deviceListItemBean)
            context.startActivity(intent)
        }
    }

    /**
     * 设备列表项数据
     */
    var mItemBean: DeviceListItemBean? = null

    fun getItemBean(): DeviceListItemBean? = mItemBean

    /** The same bean under the property name the settings screens read (itemBean). */
    val itemBean: DeviceListItemBean?
        @JvmName("itemBean") get() = mItemBean

    /**
     * 设备Mac地址
     */
    var deviceMac: String? = null

    /**
     * 关闭蓝牙弹窗
     */
    val turnOffBlePopup: TurnOffBlePopup by lazy { TurnOffBlePopup(this) }

    override fun initListeners() {
        // The extra must be a DeviceListItemBean or absent; when absent, mItemBean stays null, the
        // block below is skipped and deviceMac stays null.
        mItemBean = intent.extras?.get(KEY_DEVICE_ITEM_BEAN) as DeviceListItemBean?
        XlogLogger.debugTagged(tag, "initData: deviceListItemBean = $mItemBean")

        mItemBean?.run {
            deviceMac = AddressGenerator.generate(sn)
            //如果获取不到bleAddress，则使用由sn构造的deviceMac
            if (bleAddress.isNullOrEmpty()) {
                // This writes into the bean itself, so every later reader of mItemBean.bleAddress
                // sees the sn-derived address; a non-empty bleAddress is kept as it is.
                bleAddress = deviceMac
            }
        }
    }

    /**
     * 检查蓝牙和定位权限并启动扫描
     *
     * @param isScan 是否扫描
     * @param bleData 蓝牙设备数据，可为null
     */
    open fun requestScanPermission(isScan: Boolean, bleData: DeviceListItemBean?) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) return

        // From API 31 only the Bluetooth permissions are requested; older versions request
        // location together with Bluetooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+
            PermissionHelper.requestBlePermission(
                this,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        startScanIfReady(isScan, bleData)
                    }
                    // Nothing happens when the user is sent to settings, so scanning starts only
                    // from onGranted.
                    override fun onEnterSetting() {}
                }
            )
        } else {
            // Android 12 以下
            PermissionHelper.requestLocationAndBlePermission(
                this,
                false,
                true,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        startScanIfReady(isScan, bleData)
                    }
                    override fun onEnterSetting() {}
                }
            )
        }
    }

    /**
     * 根据蓝牙和定位权限执行扫描
     */
    open fun startScanIfReady(isScan: Boolean, bleData: DeviceListItemBean?) {
        when {
            // When Bluetooth is off, the chain ends with a toast; the GPS check below is reached
            // only when Bluetooth is on.
            !EFBleManager.isBleEnable() -> {
                ToastUtils.showShort(R.string.authority_bluetooth_scan_prompt_title)
            }
            else -> {
                if (!LocationUtils.getInstance().isGpsEnabled()) {
                    ToastUtils.showShort(R.string.authorization_location)
                    return
                }
                // Reached only with both Bluetooth and GPS enabled; isScan and bleData pass
                // through unchanged from requestScanPermission.
                onScan(isScan, bleData)
            }
        }
    }

    /**
     * 子类回调，当权限达标后执行扫描
     */
    open fun onScan(isScan: Boolean, bleData: DeviceListItemBean?) {}
}
