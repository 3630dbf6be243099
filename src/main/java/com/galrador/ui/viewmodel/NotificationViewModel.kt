/*
 * Each request runs on the io scheduler, is bound to this view model through RxLife and publishes
 * with postValue. The overview, device-list and status calls drop failures silently, while device
 * messages post null. requestDeviceList starts two independent tasks: the server's list of devices
 * with messages, and a database read of the current user's stored devices that fills storedDevices
 * for findDevice. No order holds between the two, so findDevice may return null until the read
 * completes.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.matter.ApiService
import app.util.BackgroundRunner
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.DeviceNotifiMessageBean
import com.galrador.bean.NotifiMessageBean
import com.galrador.common.bean.common.notification.DeviceSelectBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.room.UsersDatabase
import com.galrador.common.utils.UserPrefs
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The notification screen (NotificationActivity): the system/activity overview, the device
 * messages page by page (optionally of one device), the devices that have messages, and the
 * account's stored devices a message opens.
 */
class NotificationViewModel(application: Application) : BaseLifeViewModel(application) {

    private val messageOverview = MutableLiveData<List<NotifiMessageBean>?>()
    private val deviceMessage = MutableLiveData<DeviceNotifiMessageBean?>()
    private val deviceList = MutableLiveData<List<DeviceSelectBean>?>()

    /** The account's stored devices by sn, loaded with the device list. */
    @Volatile
    private var storedDevices: Map<String, DeviceListItemBean> = emptyMap()

    fun getMessageOverview(): LiveData<List<NotifiMessageBean>?> = messageOverview

    fun getDeviceMessage(): LiveData<DeviceNotifiMessageBean?> = deviceMessage

    fun getDeviceList(): LiveData<List<DeviceSelectBean>?> = deviceList

    /**
     * Reads the map that the background task in requestDeviceList writes. Before that task
     * finishes, or for an unknown sn, the answer is null.
     */
    fun findDevice(sn: String?): DeviceListItemBean? = if (sn == null) null else storedDevices[sn]

    fun requestMessageOverview() {
        ApiService.getInstance().getMessageOverview().subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<NotifiMessageBean>>() {
                override fun onSuccess(response: BaseResponse<List<NotifiMessageBean>>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess) {
                        messageOverview.postValue(response.data)
                    }
                }
            })
    }

    /** A failed page posts null, so the screen ends its refresh and keeps its page number. */
    fun requestDeviceMessages(page: Int, size: Int, sn: String?) {
        ApiService.getInstance().getDeviceMessages(page, size, sn).subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<DeviceNotifiMessageBean>() {
                override fun onSuccess(response: BaseResponse<DeviceNotifiMessageBean>?) {
                    super.onSuccess(response)
                    // An unsuccessful answer also posts null, the same as a thrown error.
                    deviceMessage.postValue(if (response != null && response.isSuccess) response.data else null)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    deviceMessage.postValue(null)
                }
            })
    }

    fun requestMessageStatus() {
        // Sent for its effect alone, since the empty observer ignores both the answer and any
        // error.
        ApiService.getInstance().updateMessageStatus().subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {})
    }

    fun requestDeviceList() {
        ApiService.getInstance().appSelectDevice().subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<DeviceSelectBean>>() {
                override fun onSuccess(response: BaseResponse<List<DeviceSelectBean>>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess) {
                        deviceList.postValue(response.data)
                    }
                }
            })
        BackgroundRunner.execute {
            // Runs off the main thread and reads the devices stored under the email that UserPrefs
            // holds when the task runs.
            val items = UsersDatabase.getInstance().deviceItemDao().getDeviceItemList(UserPrefs.email)
            // Null items and items without an sn are dropped, a null list gives an empty map, and
            // when two items share an sn the later one wins. The whole map is swapped in one
            // assignment, and the field is volatile, so findDevice on another thread sees the new
            // map.
            storedDevices = items?.filterNotNull()?.filter { it.sn != null }?.associateBy { it.sn } ?: emptyMap()
        }
    }
}
