package com.galrador.s1installer.activity.base

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiClientFactory
import app.util.MmkvStore
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.utils.UserPrefs
import com.rxjava.rxlife.RxLife
import eco.packet.EcoPacket
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The view model of the installer's screens that stay linked to a JT303 system
 * (BaseJTConnectActivity): every packet the system sends arrives in [getPacketLiveData] once
 * [initDevice] names the system; the MQTT login certificate can be fetched again when the cloud link
 * is refused.
 */
open class BaseJTConnectViewModel(application: Application) : BaseLifeViewModel(application) {

    private val packetLiveData = MutableLiveData<EcoPacket>()

    fun getPacketLiveData(): LiveData<EcoPacket> = packetLiveData

    /** Routes every packet of the system [bean] to [getPacketLiveData]. */
    fun initDevice(bean: SystemDeviceBean?) {
        bean?.let { MultiConnectManager.initMultiLiveData(it.bleDeviceItemBean, packetLiveData) }
    }

    /** A packet of the system at [bleAddress] has been handled by the page; subclasses react to it. */
    open fun onPacketReceived(bleAddress: String?, packet: EcoPacket) {
    }

    /** Fetches the user's MQTT login certificate from the cloud and stores it for the MQTT client. */
    fun getMqttCertificate() {
        val userId = UserPrefs.account
        ApiClientFactory.createApi().getEnterpriseCertification()
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : DisposableObserver<String>() {
                override fun onNext(certificate: String) {
                    if (!TextUtils.isEmpty(certificate)) {
                        MmkvStore.getInstance().putValue(userId.toString() + "mqtt_login_certificate", certificate)
                    }
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "getMqttCertificate: ${e.message}")
                }

                override fun onComplete() {
                }
            })
    }

    companion object {
        private const val TAG = "BaseJTConnectViewModel"
    }
}
