package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.matter.ApiService
import app.util.BackgroundRunner
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.bean.WarrantyCardResponse
import com.galrador.common.room.UsersDatabase
import com.galrador.common.utils.UserPrefs
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import service.WarrantyService
import java.util.concurrent.ConcurrentHashMap

/**
 * The view model of the warranty card screens. The list screen (WarrantyCardActivity) loads the
 * user's cards with the offer entrance ([loadWarrantyContact], delivered through
 * [getWarrantyContact], null when the list request failed) and names devices the cloud sends
 * without a name from the account's stored devices ([loadWarrantyData], [getDeviceNameBySn]).
 * The detail screen (WarrantyDetailActivity) shows the card it is handed and asks nothing of it.
 */
class WarrantyCardViewModule(application: Application) : BaseLifeViewModel(application) {
    companion object {
        private val TAG = WarrantyCardViewModule::class.java.simpleName
    }

    private val warrantyContact = MutableLiveData<WarrantyCardResponse?>()

    /** Device names of the account's stored devices by serial number. */
    private val deviceNames = ConcurrentHashMap<String, String>()

    fun getWarrantyContact(): LiveData<WarrantyCardResponse?> = warrantyContact

    /** Reads the account's stored devices (off the main thread) for [getDeviceNameBySn]. */
    fun loadWarrantyData() {
        BackgroundRunner.execute {
            val items = UsersDatabase.getInstance().deviceItemDao().getDeviceItemList(UserPrefs.email)
            items?.filterNotNull()?.forEach { item ->
                val sn = item.sn
                val name = item.deviceName
                if (!sn.isNullOrEmpty() && !name.isNullOrEmpty()) {
                    deviceNames[sn] = name
                }
            }
        }
    }

    /** The stored name of the device with this serial number, null when none is stored. */
    fun getDeviceNameBySn(sn: String?): String? {
        return if (sn == null) null else deviceNames[sn]
    }

    /**
     * The cards and devices, then the offer entrance of the user's country; a failed entrance
     * request leaves the entrance out, a failed list request posts null.
     */
    fun loadWarrantyContact(countryCode: String) {
        val service = ApiService.create(WarrantyService::class.java)
        service.getWarrantyList()
            .flatMap { list ->
                service.getActivityEntrance(countryCode)
                    .map { WarrantyCardResponse(list, it) }
                    .onErrorReturn { WarrantyCardResponse(list, null) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe({ warrantyContact.value = it }, {
                XlogLogger.errorTagged(TAG, "loadWarrantyContact error: $it")
                warrantyContact.value = null
            })
    }
}
