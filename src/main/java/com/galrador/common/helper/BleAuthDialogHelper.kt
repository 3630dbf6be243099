/*
 * Shows modal MessageDialog prompts for Bluetooth binding and authentication failures on a given
 * Activity, and sends each button tap to navigation, event-bus posts, tracking or a caller
 * callback. Most public show methods follow the same order: dismiss whatever the shared slot
 * holds, check that the activity is neither finishing nor destroyed, build a dialog with click and
 * dismiss listeners, store it in the slot, then call showPopup. Dismiss listeners compare by
 * identity, so a late dismissal of an older dialog cannot empty the slot after a newer dialog has
 * replaced it. isShowingWithText lets the mismatch and custom methods keep a dialog that already
 * shows the same message instead of rebuilding it. All state sits in two weak references on this
 * singleton, and those references do not keep a dialog alive on their own.
 */
package com.galrador.common.helper

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import androidx.annotation.StringRes
import ble.auth.BleAuthStore
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.R
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.DialogUtils
import com.galrador.common.utils.SettingsHelper
import com.galrador.dialog.LoadingDialog
import com.galrador.dialog.MessageDialog
import app.device.DeviceSnUtils
import event.ExitEvent
import app.markers.ExitCurPageEvent
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import app.util.BackgroundRunner
import app.util.XlogLogger

/**
 * Single shared popup slot for most auth and bind dialogs: each show method dismisses the current
 * dialog before storing its own, and each dismiss listener clears the slot if it still holds that
 * dialog. Only the bound-device
 * popup uses its own slot.
 */
object BleAuthDialogHelper {

    private val TAG = BleAuthDialogHelper::class.simpleName

    /**
     * Shared slot read through getPopupWindow. It is null before any dialog is shown and after the
     * matching dismiss listener runs.
     */
    private var mPopupWindow: WeakReference<MessageDialog>? = null
    /**
     * Separate slot used only by showBoundDevicePopup, so that popup never replaces or dismisses
     * the shared-slot dialog.
     */
    private var mBoundAboutPopupWeak: WeakReference<MessageDialog>? = null

    /**
     * In the shown code only confirmAndDismiss calls this, and it always passes true.
     */
    interface ConfirmListener {
        fun onConfirm(
            isConfirm:Boolean)
    }

    fun getPopupWindow():MessageDialog?{
        // Returns null both when the slot is empty and when the referent has been collected, so
        // callers cannot tell these cases apart.
        return mPopupWindow?.get()
    }


    /**
     * 显示消息错误弹窗
     */
    fun showIncorrectMessageError(context: Activity?, clickListener: ConfirmListener? = null) {
        // The listener receives onConfirm(true) after the retry button is tapped;
        // confirmAndDismiss calls it even when the dialog was no longer valid.
        showErrorDialog(context, R.string.pop_title_notice, R.string.safety_check_err_incorret_msg, R.string.button_retry, clickListener)
    }

    /**
     * 显示设备内部错误弹窗
     */
    fun showDeviceInternalError(context: Activity?, clickListener: ConfirmListener? = null) {
        showErrorDialog(context, R.string.pop_title_notice, R.string.safety_check_err_device_internal, R.string.button_retry, clickListener)
    }

    /**
     * 显示安装者丢失错误弹窗
     */
    fun showInstallerMissingError(context: Activity?) {
        // No listener is passed, so OK only closes the dialog.
        showErrorDialog(context, R.string.pop_title_notice, R.string.safety_check_err_installer_missing, R.string.button_ok)
    }

    /**
     * 显示其他用户绑定错误弹窗
     */
    fun showOtherBoundError(context: Activity?) {
        showErrorDialog(context, R.string.pop_title_notice, R.string.error_bind_device_other_bound, R.string.button_ok)
    }

    /**
     * 显示绑定失败弹窗（投递到 BackgroundRunner 执行）
     */
    fun showBindingFailureDelayed(context: Activity?) {
        // The old dialog is closed at once on the calling thread, even if the activity check below
        // then fails and nothing new is posted.
        dismissCurrentPopup()
        context?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // Posting with a zero delay makes the dialog appear after the current work on the
            // runner finishes, not inside it. The activity is checked here and again by showBindingFailure when
            // the posted block runs.
            BackgroundRunner.postDelayed({ showBindingFailure(it) }, 0)
        }
    }

    /**
     * 显示绑定失败弹窗
     */
    private fun showBindingFailure(activity: Activity) {
        // The activity may have died between posting and running. In that case nothing is stored
        // in the slot.
        if (!ActivityUtils.isActivityAlive(activity)) return

        mPopupWindow = WeakReference(
            MessageDialog.Builder(activity)
                .setIconRes(R.drawable.ic_icon_error_config)
                .setMessage(activity.getString(R.string.device_bt_binding_add_failure))
                .setRightButton(activity.getString(R.string.button_ok)) { onBindingFailureConfirmed(it) }
                .setOnDismissListener { onBindingFailureCleared(it) }
                .build()
        )
        showPopup(activity)
    }

    private fun onBindingFailureConfirmed(dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
            // ExitEvent is posted only when the dialog was still valid, so a tap on a dialog that
            // is no longer valid neither dismisses it nor posts.
            EventBus.getDefault().post(ExitEvent())
        }
    }

    private fun onBindingFailureCleared(dialog: DialogInterface) {
        // Identity check. If another show method has already stored a newer dialog, this dismissal
        // of the old one leaves the slot untouched.
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }

    /**
     * 显示验证失败弹窗
     */
    fun showVerifyFailWindow(context: Activity?) {
        dismissCurrentPopup()
        context?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            mPopupWindow = WeakReference(
                MessageDialog.Builder(it)
                    .setTitleText(it.getString(R.string.pop_title_notice))
                    .setMessage(it.getString(R.string.safety_check_err_fail_verify))
                    .setRightButton(it.getString(R.string.button_ok)) { onVerifyFailConfirmed(it) }
                    .setOnDismissListener { onVerifyFailCleared(it) }
                    .build()
            )
            showPopup(it)
        }
    }

    private fun onVerifyFailConfirmed(dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
    }

    private fun onVerifyFailCleared(dialog: DialogInterface) {
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }

    /**
     * 显示重置窗口
     */
    fun showBoundResetWindow(context: Activity?, itemBean: DeviceListItemBean?) {
        dismissCurrentPopup()
        context?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // Reset opens toQrCodeReset. Cancel only dismisses. The WithFlag variant below differs
            // only in where Reset leads.
            mPopupWindow = WeakReference(
                MessageDialog.Builder(it)
                    .setMessage(it.getString(R.string.device_bt_binding_bound_prompt))
                    .setRightButton(it.getString(R.string.button_reset)) { onBoundResetClicked(itemBean,it) }
                    .setLeftButton(it.getString(R.string.button_cancel)) { onBoundCancelClicked(it) }
                    .setOnDismissListener { onBoundPopupCleared(it) }
                    .build()
            )
            showPopup(it)
        }
    }

    fun showBoundResetWindowWithFlag(context: Activity?, itemBean: DeviceListItemBean?,isNeedGuide:Boolean) {
        // Same layout as showBoundResetWindow, but Reset goes to toWnQrCodeReset and carries
        // isNeedGuide.
        dismissCurrentPopup()
        context?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            mPopupWindow = WeakReference(
                MessageDialog.Builder(it)
                    .setMessage(it.getString(R.string.device_bt_binding_bound_prompt))
                    .setRightButton(it.getString(R.string.button_reset)) { onBoundResetConfirmed(itemBean,isNeedGuide,it) }
                    .setLeftButton(it.getString(R.string.button_cancel)) { onBoundCancelConfirmed(it) }
                    .setOnDismissListener { onBoundResetCleared(it) }
                    .build()
            )
            showPopup(it)
        }
    }

    private fun onBoundResetConfirmed(bean: DeviceListItemBean?,isReset:Boolean,dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            // Navigation starts before the dismiss. The value arriving as isReset is the caller's
            // isNeedGuide.
            ARouterJumpHelper.toWnQrCodeReset(bean,isReset)
            dialog.dismiss()
        }
    }

    private fun onBoundCancelConfirmed(dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
    }

    private fun onBoundResetCleared(dialog: DialogInterface) {
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }


    // 点击按钮处理函数
    private fun onBoundResetClicked(bean: DeviceListItemBean?, dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            ARouterJumpHelper.toQrCodeReset(bean)
            dialog.dismiss()
        }
    }

    private fun onBoundCancelClicked(dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
    }

    // 弹窗消失后的清理函数
    private fun onBoundPopupCleared(dialog: DialogInterface) {
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }

    fun isShowingWithText(msg:String):Boolean{
        // Returns false when the slot is empty or its dialog is hidden; otherwise it compares the
        // exact message text. For example, if the mismatch dialog shows the bound prompt, passing
        // that same string returns true.
        val popup = getPopupWindow() ?: return false
        if(!popup.isShowing){
            return false
        }
        return popup.messageView.text.toString() == msg
    }

    fun isPopupShowing(): Boolean {
        val dialog = getPopupWindow()
        // Only the shared slot is checked; a visible showBoundDevicePopup dialog does not count.
        return dialog != null && dialog.isShowing
    }

    /**
     * 显示设备认证密钥不匹配窗口
     */
    @JvmOverloads
    fun showDeviceAuthKeyMismatchWindow(
        context: Activity?,
        itemBean: DeviceListItemBean?,
        @StringRes message:Int=  R.string.device_bt_binding_bound_prompt,
        @StringRes positiveText:Int= R.string.device_bt_binding_reset,
        mismatchType:Int = 1,
        isNeedGuide: Boolean = false
    ): Boolean {
        // If a dialog already shows this exact message, it is kept open here. A null context still
        // dismisses the current dialog before the method returns false.
        if (context == null || !isShowingWithText(context.getString(message))) {
            dismissCurrentPopup()
        }
        val currentActivity = context ?: return false
        // Returns false when there is no usable activity. Returns true when the dialog is shown,
        // or when an identical one is already visible.
        if (currentActivity.isFinishing || currentActivity.isDestroyed) return false
        // The stack trace of a throwaway Throwable records which caller asked for the dialog.
        XlogLogger.debugTagged(TAG,"showDeviceAuthKeyMismatchWindow mismatchType:${mismatchType}, isNeedGuide:${isNeedGuide}, stack: ${Log.getStackTraceString(Throwable())}")
        if(itemBean !=null && !itemBean.isCanShareDevice){
            //分享设备,授权设备需要依赖mac地址
            if(mismatchType == 2 && !BleAuthStore.isAuthorizedAddress(itemBean?.bleAddress)){
                return false
            }
        }
        val content = context.getString(message)
        // Second text check. Returning true here leaves the identical visible dialog in place, so
        // repeated calls do not flicker.
        if(isShowingWithText(content)){
            return true
        }
        // Reached only when no dialog shows this message, so whatever is in the slot is closed
        // before it is replaced.
        dismissCurrentPopup()

        mPopupWindow = WeakReference(
            MessageDialog.Builder(context)
                .setCanceledOnTouchOutside(false)
                .setMessage(context.getString(message))
                .setRightButton(context.getString(positiveText)) { dialog ->
                    handleMismatchAction(mismatchType, itemBean, isNeedGuide, context, dialog)
                }
                .setLeftButton(context.getString(R.string.device_bt_binding_canel)) { onMismatchCancelClicked(it) }
                .setOnDismissListener { onMismatchCleared(it) }
                .build()
        )
        showPopup(context)
        return true
    }

    // 处理不同mismatchType的按钮点击逻辑
    private fun handleMismatchAction(
        mismatchType: Int,
        bean: DeviceListItemBean?,
        isNeedGuide: Boolean,
        activity: Activity,
        dialog: MessageDialog
    ) {
        // The dialog is dismissed first. The branch below runs whether or not the dialog was still
        // valid.
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }

        // Any mismatchType other than 1 or 2 only dismisses. The default from
        // showDeviceAuthKeyMismatchWindow is 1.
        when (mismatchType) {
            1 -> { // 重置逻辑
                // Branch order matters. The serial-number check wins over the product-type checks.
                // A null bean yields product type 0, and the final else passes even a null bean to
                // toBleResetDeviceGuide.
                if (DeviceSnUtils.isHw51Sn(bean?.sn)) {
                    bean?.let {
                        ARouterJumpHelper.toWnQrCodeReset(bean, isNeedGuide)
                        ARouterJumpHelper.finishAllActivities()
                    }
                }
                else if (DeviceSnUtils.isAc3ProductType(bean?.productType ?: 0) || DeviceSnUtils.isProduct48(bean?.productType ?: 0)) {
                    bean?.let {
                        ARouterJumpHelper.toQrCodeReset(bean)
                    }
                }
                else {
                    ARouterJumpHelper.toBleResetDeviceGuide(bean)
                }
            }
            2 -> { // 添加设备逻辑
                if (DeviceSnUtils.isHw5xSn(bean?.sn)) {
                    // ExitCurPageEvent is posted before the bean check, so a null bean still
                    // closes the current page but navigates nowhere.
                    EventBus.getDefault().post(ExitCurPageEvent())
                    val beans = ArrayList<DeviceListItemBean>()
                    bean?.let {
                        beans.add(it)
                        ARouterJumpHelper.toMultipleWifiSetUp(beans.toTypedArray(),isNeedGuide)
                        // Every activity is finished after the multi-device setup screen is
                        // requested.
                        ARouterJumpHelper.finishAllActivities()
                    }
                }
                else {
                    bean?.let {
                        if (DeviceSnUtils.isProduct14(bean.productType) || DeviceSnUtils.isProduct40(bean.productType)) {
                            ARouterJumpHelper.toOldBleWifiSetup(bean)
                        }
                        else if (DeviceSnUtils.isHw5xSn(bean.sn)) {
                            val beans = ArrayList<DeviceListItemBean>()
                            beans.add(it)
                            ARouterJumpHelper.toMultipleWifiSetUp(beans.toTypedArray(),false)
                        } else {
                            // Waits 350 ms, or 3000 ms for product type 25, behind a
                            // LoadingDialog. That dialog is not stored in the shared slot and is
                            // dismissed inside the posted block before navigation.
                            var time = 350L
                            if (DeviceSnUtils.isProduct25(bean.productType)) {
                                time = 3000
                            }
                            val dialog = LoadingDialog(activity)
                            dialog.show()
                            BackgroundRunner.postDelayed({
                                dialog.dismiss()
                                if (DeviceSnUtils.isAc3ProductType(bean.productType)) {
                                    // currentFrom is read before setFrom(1), so the setup screen
                                    // receives the previous value.
                                    ARouterJumpHelper.startOdmBleWifiSetUp(bean, SettingsHelper.currentFrom())
                                    SettingsHelper.setFrom(1)
                                } else {
                                    if (DeviceSnUtils.isProductNetWith4G(bean.productType)) {
                                        ARouterJumpHelper.toNetWith4GHome(bean, true, false, 3, 0,true)
                                    } else {
                                        ARouterJumpHelper.toNewBleWifiSetUp(bean)
                                    }
                                }
                            },time)
                        }
                    }
                }
            }
        }
    }

    // 点击取消按钮
    private fun onMismatchCancelClicked(dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
    }

    // 弹窗消失后的清理
    private fun onMismatchCleared(dialog: DialogInterface) {
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }

    /**
     * 显示无网络连接弹窗
     */
    fun showNoInternetWindow(context: Activity?) {
        // The current dialog is closed even when the context is null or finishing and no new
        // dialog follows.
        dismissCurrentPopup()
        val currentActivity = context ?: return
        if (currentActivity.isFinishing || currentActivity.isDestroyed) return

        val dialog = MessageDialog.Builder(currentActivity)
            .setIconRes(R.drawable.ic_icon_error_config)
            .setMessage(currentActivity.getString(R.string.jt303_commission_phone_no_internet))
            .setRightButton(currentActivity.getString(R.string.button_ok)) { onNoInternetConfirmed(it) }
            .setOnDismissListener { onNoInternetCleared(it) }
            .build()

        // The new dialog is stored in the slot.
        val dialogRef = WeakReference(dialog)
        // The dialog is stored before showPopup because showPopup only acts on the slot's dialog.
        mPopupWindow = dialogRef
        showPopup(currentActivity)
    }

    // 确定按钮点击后
    private fun onNoInternetConfirmed(dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
    }

    // 弹窗消失后的清理
    private fun onNoInternetCleared(dialog: DialogInterface) {
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }

    /**
     * 显示设备连接失败弹窗（带回调）
     */
    @JvmOverloads
    fun showDeviceConnectFailedWindow(context: Activity?, block: (() -> Unit)? = null) {
        dismissCurrentPopup()
        val currentActivity = context ?: return
        if (currentActivity.isFinishing || currentActivity.isDestroyed) return

        XlogLogger.debugTagged(
            TAG,
            "showDeviceConnectFailedWindow context: ${currentActivity.javaClass.simpleName}"
        )
        val dialog = MessageDialog.Builder(currentActivity)
            .setCanceledOnTouchOutside(false)
            .setTitleText(currentActivity.getString(R.string.error_bluetooth_connect_title))
            .setMessage(currentActivity.getString(R.string.error_bluetooth_connect_explain))
            .setRightButton(currentActivity.getString(R.string.button_ok)) { onConnectFailConfirmed(block,it) }
            .setOnDismissListener { onConnectFailCleared(it) }
            .build()
        mPopupWindow = WeakReference(dialog)
        showPopup(currentActivity)
    }

    // 确定按钮点击后
    private fun onConnectFailConfirmed(block: (() -> Unit)?, dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
            // block runs only when the dialog was valid, and after it has been dismissed.
            block?.invoke()
        }
    }

    // 弹窗消失后的清理
    private fun onConnectFailCleared(dialog: DialogInterface) {
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }

    /**
     * 显示绑定设备弹窗
     */
    fun showBoundDevicePopup(context: Activity, itemBean: DeviceListItemBean) {
        val currentActivity = WeakReference(context)
        // Returns without building anything when the activity's decor view has no window token,
        // that is, when it is not attached to a window.
        if (currentActivity.get()?.window?.decorView?.windowToken == null) return

        // One map is shared by both buttons; each click overwrites button_name before the event is
        // tracked.
        val trackParams: MutableMap<String, String> = HashMap()

        mBoundAboutPopupWeak = WeakReference(
            MessageDialog.Builder(currentActivity.get())
                .setCanceledOnTouchOutside(false)
                .setMessage(StringUtils.getString(R.string.mh1_add_bound_device_pop_prompt))
                .setRightButton(currentActivity.get()?.getString(R.string.button_view_details)) {
                    onViewDetailClicked(trackParams, itemBean, it)
                }
                .setLeftButton(currentActivity.get()?.getString(R.string.device_bt_binding_canel)) {
                    onCancelClicked(trackParams, it)
                }
                .setOnDismissListener { onBindDialogCleared(it) }
                .build()
        )

        // The dialog is stored in the slot even when the activity turns out invalid here; it is
        // then simply never shown.
        if (DialogUtils.isActivityValid(currentActivity.get())) {
            mBoundAboutPopupWeak?.get()?.show()
        }
    }

    // 查看详情按钮点击后
    private fun onViewDetailClicked(
        trackParams: MutableMap<String, String>,
        itemBean: DeviceListItemBean,
        dialog: MessageDialog?
    ) {
        // Tracking and navigation happen before the dismiss. dialog is dismissed without the
        // validity check the other handlers use.
        trackParams["button_name"] = "view_detail"
        EFEventTrackManager.getInstance().trackEvent("pp", "connect_device", trackParams)
        ARouterJumpHelper.toBoundDeviceAbout(itemBean)
        dialog?.dismiss()
    }

    // 取消按钮点击后
    private fun onCancelClicked(trackParams: MutableMap<String, String>, dialog: MessageDialog) {
        trackParams["button_name"] = "cancel"
        EFEventTrackManager.getInstance().trackEvent("pp", "connect_device", trackParams)
        dialog.dismiss()
    }

    // 绑定弹窗消失后的清理
    private fun onBindDialogCleared(dialog: DialogInterface) {
        // Cleared unconditionally, unlike the identity checks on the shared slot; a second bound
        // popup built before this one's dismissal would also be dropped.
        mBoundAboutPopupWeak = null
    }


    /**
     * 显示普通错误弹窗
     */
    fun showErrorDialog(
        context: Activity?,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes btnStr: Int,
        clickListener: ConfirmListener?=null) {
        // All four short error helpers above route through here, so they share its dismiss, check
        // and store order.
        dismissCurrentPopup()
        context?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            mPopupWindow = WeakReference(
                MessageDialog.Builder(it)
                    .setTitleText(it.getString(title))
                    .setMessage(it.getString(message))
                    .setRightButton(it.getString(btnStr)) { dialog ->
                        confirmAndDismiss(clickListener,dialog)
                    }
                    .setOnDismissListener { dialog ->
                        onPopupCleared(dialog)
                    }
                    .build()
            )
            showPopup(it)
        }
    }

    private fun confirmAndDismiss(clickListener:ConfirmListener?,dialog: MessageDialog) {
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
        // The listener fires after the dismiss attempt, even if the dialog was already invalid.
        clickListener?.onConfirm(true)
    }

    private fun onPopupCleared(dialog: DialogInterface) {
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }

    /**
     * 关闭当前弹窗
     */
    fun dismissCurrentPopup() {
        val dialog = getPopupWindow()
        // Dismisses only a showing, valid dialog. The slot itself is emptied by that dialog's
        // dismiss listener, not here.
        if (dialog?.isShowing ?:false &&
            DialogUtils.isDialogValid(getPopupWindow())) {
            getPopupWindow()?.dismiss()
        }
    }

    /**
     * 显示弹窗
     */
    fun showPopup(context: Activity) {
        // Callers store the new dialog in the slot before calling, so this acts on that dialog. If
        // it is already showing, it is dismissed first.
        if (getPopupWindow()?.isShowing ?:false &&
            DialogUtils.isDialogValid(getPopupWindow())) {
            getPopupWindow()?.dismiss()
        }
        // The dialog is shown only while the activity is valid; otherwise it stays in the slot
        // unshown.
        if (DialogUtils.isActivityValid(context)) {
            getPopupWindow()?.show()
        }
    }


    /**
     * 显示自定义窗口
     */
    fun showCustomWindow(context: Activity?, titleStr:String, msg:String) {
        context?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // The same-message guard runs before any dismiss, so a repeat call with the same msg
            // keeps the existing dialog.
            if(isShowingWithText(msg)){
                return
            }
            dismissCurrentPopup()
            mPopupWindow = WeakReference(
                MessageDialog.Builder(it)
                    .setTitleText(titleStr)
                    .setMessage(msg)
                    .setRightButton(R.string.authenticate_home_error_button_ccs) { onCcsPairFailClicked(it) }
                    .setLeftButton(it.getString(R.string.button_cancel)) { onCcsCancelClicked(it) }
                    .setOnDismissListener { onCcsCleared(it) }
                    .build()
            )
            showPopup(it)
        }
    }

    private fun onCcsPairFailClicked(dialog: MessageDialog){
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
        // The live-chat screen opens even if the dialog was no longer valid when tapped.
        ARouterJumpHelper.toLiveChat("blePairFail","")
    }

    private fun onCcsCancelClicked(dialog: MessageDialog){
        if (DialogUtils.isDialogValid(dialog)) {
            dialog.dismiss()
        }
    }

    private fun onCcsCleared(dialog: DialogInterface){
        // Same identity rule as the other dismiss listeners: only this exact dialog empties the
        // shared slot.
        if (mPopupWindow?.get() === dialog) mPopupWindow = null
    }
}
