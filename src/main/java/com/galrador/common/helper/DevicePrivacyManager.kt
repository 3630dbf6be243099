/*
 * Keeps a locally cached device-privacy agreement record in step with the server and shows the
 * popup where the user accepts it. syncDevicePrivacyProtocolData attaches an observer to the
 * shared ViewModel's protocol LiveData and then asks for a fetch. Each server value goes to
 * syncProtocolBean, which compares it with the cached record, then either rewrites or clears the
 * cache, or re-submits the local agreement. The cache is one JSON string in MMKV, read by
 * getLocalPrivacyProtocolBean and written by saveAgreement. isAgreeDevicePrivacyProtocol and the
 * popup's confirm handler also read and write that string.
 */
package com.galrador.common.helper

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.base.BaseApplication
import app.util.MmkvStore
import app.util.XlogLogger
import com.blankj.utilcode.util.GsonUtils
import com.galrador.common.R
import com.galrador.common.bean.user.PrivacyProtocolBean
import com.galrador.common.bean.user.PrivacyProtocolRequest
import com.galrador.common.ui.viewmodel.DevicePrivacyViewModel
import com.galrador.common.view.popup.DevicePrivacyProtocolPopup
import razerdp.basepopup.BasePopupWindow

/**
 * 设备隐私协议管理类
 */
object DevicePrivacyManager {

    private val TAG = DevicePrivacyManager::class.java.simpleName

    /**
     * 设备隐私协议同意缓存 key
     */
    private const val KEY_AGREE_DEVICE_PRIVACY_AGREEMENT = "agree_device_privacy_agreement"

    /**
     * Created once on first use with the application instance, so every page that syncs observes
     * the same LiveData and submits through the same ViewModel.
     */
    private val viewModel: DevicePrivacyViewModel by lazy {
        DevicePrivacyViewModel(BaseApplication.getInstance())
    }

    /**
     * Reconciles one server value with the cached record, using agreeTime to decide which side is
     * newer; values whose privacyProtocolCode is not 1 are ignored.
     */
    private fun syncProtocolBean(it: PrivacyProtocolBean) {
        XlogLogger.debugTagged(TAG, "getPrivacyAgreementList it: $it")
        if (it.privacyProtocolCode == 1) {
            val localPrivacyProtocolBean = getLocalPrivacyProtocolBean()
            XlogLogger.debugTagged(
                TAG,
                "getPrivacyAgreementList localPrivacyProtocolBean: $localPrivacyProtocolBean"
            )
            if (it.agreed == 1) {
                // Server says agreed and the cache also says agreed. For example, server 100 and
                // local 200 re-submits time 200 with the local code, while server 300 overwrites
                // the cache with the server bean. If nothing agreed is cached, the server bean is
                // cached as is.
                if (localPrivacyProtocolBean != null && localPrivacyProtocolBean.agreed == 1) {
                    // 任一同意时间缺失时不做处理
                    val agreeTime = it.agreeTime?.toLong() ?: return
                    val localAgreeTime = localPrivacyProtocolBean.agreeTime?.toLong() ?: return
                    if (agreeTime < localAgreeTime) {
                        // 接口时间小于本地记录协议同意时间：使用本地协议同意时间进行提交同意接口
                        submitAgreement(
                            PrivacyProtocolRequest(
                                localAgreeTime,
                                localPrivacyProtocolBean.privacyProtocolCode
                            )
                        )
                    } else {
                        // 接口时间大于/等于本地记录协议同意时间：使用最新接口数据进行协议同意缓存
                        saveAgreement(it)
                    }
                } else {
                    // 进行协议同意更新缓存
                    saveAgreement(it)
                }
            } else {
                // Server says not agreed but the cache says agreed. Server 300 against local 200
                // clears the cache, while server 200 against local 200 re-submits the local
                // agreement. If nothing agreed is cached, nothing happens.
                if (localPrivacyProtocolBean != null && localPrivacyProtocolBean.agreed == 1) {
                    // 任一同意时间缺失时不做处理
                    val agreeTime = it.agreeTime?.toLong() ?: return
                    val localAgreeTime = localPrivacyProtocolBean.agreeTime?.toLong() ?: return
                    if (agreeTime > localAgreeTime) {
                        // 接口同意时间大于本地同意时间：清除协议缓存
                        saveAgreement(null)
                    } else {
                        // 接口同意时间小于/等于本地同意时间：使用本地协议同意时间进行提交同意接口
                        submitAgreement(
                            PrivacyProtocolRequest(
                                localAgreeTime,
                                localPrivacyProtocolBean.privacyProtocolCode
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the most recently registered observer. Each lifecycle observer captures its own
     * page's observer when it is registered, and removes that one on ON_DESTROY.
     */
    private var observer: Observer<PrivacyProtocolBean>? = null
    /**
     * Must run after the observer field is assigned, because the new lifecycle observer copies
     * that field when it is constructed.
     */
    private fun registerLifecycleObserver(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserverImpl())
    }

    /**
     * 页面销毁时移除协议数据监听
     */
    private class LifecycleEventObserverImpl : LifecycleEventObserver {
        /**
         * Copied at construction, so a later page replacing the shared field does not change which
         * observer this page removes.
         */
        private val pageObserver = observer
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                val obs = pageObserver
                if (obs != null) {
                    viewModel.getPrivacyProtocolLiveData().removeObserver(obs)
                }
            }
        }
    }

    /**
     * 观察请求协议状态
     */
    fun syncDevicePrivacyProtocolData(lifecycle: Lifecycle, owner: androidx.lifecycle.LifecycleOwner) {
        // Each call replaces the shared field with a fresh observer, so only the newest one stays
        // reachable through it.
        observer = object : Observer<PrivacyProtocolBean> {
            override fun onChanged(privacyProtocolBean: PrivacyProtocolBean) {
                syncProtocolBean(privacyProtocolBean)
            }
        }
        registerLifecycleObserver(lifecycle)
        // The LiveData observation is bound to owner, while the explicit removal is bound to
        // lifecycle; the two parameters need not be the same object.
        viewModel.getPrivacyProtocolLiveData().observe(owner, observer as Observer<PrivacyProtocolBean>)

        // 获取最新设备隐私协议
        viewModel.fetchPrivacyProtocol()
    }

    /**
     * 本地是否已经同意设备隐私协议
     *
     * @return true 用户已同意协议
     */
    fun isAgreeDevicePrivacyProtocol(): Boolean {
        // 根据本地缓存的同意协议情况进行判断
        val localPrivacyProtocolBean = getLocalPrivacyProtocolBean()
        if (localPrivacyProtocolBean != null) {
            XlogLogger.debugTagged(TAG, "isAgreeDevicePrivacyProtocol: $localPrivacyProtocolBean")
            if (localPrivacyProtocolBean.agreed == 1) {
                // 缺少最后版本修改时间或同意时间时，直接返回已同意
                if (localPrivacyProtocolBean.lastVersionChangeTime == null || localPrivacyProtocolBean.agreeTime == null) {
                    return true
                }
                // 用户同意协议时间大于等于最后版本修改时间，返回已同意
                if (localPrivacyProtocolBean.agreeTime!!.toLong() >= localPrivacyProtocolBean.lastVersionChangeTime!!.toLong()) {
                    return true
                }
            }
        }
        // Reached when there is no cache, the JSON cannot be parsed, or agreed is not 1.
        return false
    }

    /**
     * 获取本地隐私协议对象
     */
    private fun getLocalPrivacyProtocolBean(): PrivacyProtocolBean? {
        // A missing key and a cache cleared to an empty string both end up returning null.
        val privacyProtocolStr = MmkvStore.getInstance()
            .getStringOrDefault(KEY_AGREE_DEVICE_PRIVACY_AGREEMENT, "")
        if (TextUtils.isEmpty(privacyProtocolStr)) {
            XlogLogger.infoTagged(TAG, "getLocalPrivacyProtocolBean privacyProtocolStr empty")
            return null
        }
        try {
            // A parse failure is logged and treated the same as having no local record.
            return GsonUtils.fromJson(privacyProtocolStr, PrivacyProtocolBean::class.java)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "getLocalDevicePrivacyProtocolBean error: ${e.message}")
        }
        return null
    }

    /**
     * 同步设备隐私协议
     */
    private fun submitAgreement(request: PrivacyProtocolRequest) {
        viewModel.submitPrivacyProtocol(request)
    }

    /**
     * 保存用户同意协议的情况
     */
    private fun saveAgreement(bean: PrivacyProtocolBean?) {
        if (bean != null) {
            var privacyProtocolStr = ""
            try {
                // If serialization throws, the empty string is still stored, which later reads as
                // no local record.
                privacyProtocolStr = GsonUtils.toJson(bean)
            } catch (e: java.lang.Exception) {
                XlogLogger.errorTagged(TAG, "agreePrivacyAgreement error: ${e.message}")
            }
            XlogLogger.debugTagged(TAG, "agreePrivacyAgreement privacyProtocolStr: $privacyProtocolStr")
            MmkvStore.getInstance()
                .putValue(KEY_AGREE_DEVICE_PRIVACY_AGREEMENT, privacyProtocolStr)
        } else {
            // 传空，清除缓存
            XlogLogger.infoTagged(TAG, "agreePrivacyAgreement clean cache")
            // The empty string is what getLocalPrivacyProtocolBean treats as "nothing cached".
            MmkvStore.getInstance().putValue(KEY_AGREE_DEVICE_PRIVACY_AGREEMENT, "")
        }
    }

    /**
     * 隐私协议确认回调
     */
    fun interface ConfirmCallback {
        fun onConfirm()
    }


    // 当前是否有弹框正在显示
    private var isPopupShowing = false
    /**
     * Driven by the popup's show and dismiss listeners below, so it is only meaningful for popups
     * created by showPrivacyDialog.
     */
    fun isShowing() = isPopupShowing

    /**
     * 显示设备隐私协议弹框
     */
    fun showPrivacyDialog(context: Context?, callback: ConfirmCallback?) {
        // With a null context nothing is shown and the callback is never invoked.
        if (context != null) {
            val privacyProtocolPopup = DevicePrivacyProtocolPopup(context)
            privacyProtocolPopup.setBackgroundColor(
                ContextCompat.getColor(
                    BaseApplication.getAppContext(),
                    R.color.color_000000_70
                )
            )
            privacyProtocolPopup.setPopupGravity(Gravity.BOTTOM)
            // Outside taps do not close the popup, so it closes only through confirm or cancel.
            privacyProtocolPopup.setOutSideDismiss(false)
            privacyProtocolPopup.setOnProtocolLinkClickListener { url, titleText ->
                // 打开设备隐私协议详情页
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/WebModule/DeviceInfoWebActivity").withString("url", url)
                    .withBoolean("showTitle", true).withString("titleText", titleText).navigation()
            }
            // The callback runs before the cache is written, so a check of
            // isAgreeDevicePrivacyProtocol made inside the callback still sees the previous state.
            // After that the local cache is written, the server is notified, and the popup is
            // closed.
            privacyProtocolPopup.setOnConfirmListener {
                XlogLogger.debugTagged(TAG, "showDevicePrivacyProtocolDialog confirm")
                callback?.onConfirm()
                // 更新本地协议同意缓存
                saveAgreement(
                    PrivacyProtocolBean(System.currentTimeMillis(), 1, 0L, 1)
                )
                // 调用接口确认状态
                submitAgreement(
                    PrivacyProtocolRequest(System.currentTimeMillis(), 1)
                )
                privacyProtocolPopup.dismiss()

            }
            // Cancel stores and submits nothing, so the agreement state is left unchanged.
            privacyProtocolPopup.setOnCancelListener {
                XlogLogger.debugTagged(TAG, "showDevicePrivacyProtocolDialog cancel")
                privacyProtocolPopup.dismiss()
            }
            privacyProtocolPopup.setOnPopupWindowShowListener {
                isPopupShowing = true
            }
            // 设备隐私协议弹框关闭监听
            privacyProtocolPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    isPopupShowing = false
                }
            })
            privacyProtocolPopup.showPopupWindow()
        }
    }

    /**
     * 用户清理协议同意缓存
     */
    fun clearAgreement() {
        // After clearing, isAgreeDevicePrivacyProtocol returns false until the user confirms
        // again. A later server sync only re-caches if the server reports agreed.
        saveAgreement(null)
    }
}
