package wifi

import android.app.Activity
import android.os.Handler
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.common.bean.device.jt.AuthCodeResBean
import com.galrador.synchronous.R
import com.galrador.synchronous.popup.AddJtDevicePopup
import org.greenrobot.eventbus.EventBus
import syncevent.DeviceListChangedEvent
import toast.ToastHelper
import java.lang.ref.WeakReference

/**
 * Adds a JT device by the auth code on its QR label: once the cloud has answered the code
 * (SelectDeviceViewModel.requestAuthCode), shows the device it names in [AddJtDevicePopup], which
 * binds it with the code; a bound device makes the device lists reload.
 */
class BleWifiHelper(activity: Activity, private val handler: Handler?) {

    private val activityRef = WeakReference(activity)

    fun onAuthCodeResult(result: AuthCodeResBean?, authCode: String?) {
        if (result == null) return
        if (handler != null) {
            handler.post { showResult(result, authCode) }
        } else {
            showResult(result, authCode)
        }
    }

    private fun showResult(result: AuthCodeResBean, authCode: String?) {
        val activity = activityRef.get() ?: return
        if (!ActivityUtils.isActivityAlive(activity)) return
        // stateCode 0: the code named a device; otherwise the server code, or -1 without an answer.
        if (result.stateCode != 0) {
            ToastHelper.showFailure(activity, activity.getString(R.string.sync_jt_auth_code_failed, result.stateCode))
            return
        }
        val popup = AddJtDevicePopup(activity)
        popup.setAuthCode(authCode)
        popup.setDeviceInfo(result.deviceType, result.deviceVersion, result.sn)
        popup.showPrivacyAgreement()
        popup.setOnResultListener { success, code ->
            if (success) {
                ToastHelper.showSuccess(activity, activity.getString(R.string.sync_jt_bind_success))
                EventBus.getDefault().post(DeviceListChangedEvent())
            } else {
                ToastHelper.showFailure(activity, activity.getString(R.string.sync_jt_bind_failed, code))
            }
        }
        popup.showPopupWindow()
    }
}
