/*
 * Answers battery-pack detail queries for one BLE device. It sends requests through CommandSender
 * and delivers each result by posting to a LiveData the caller passes in. Every asynchronous
 * method first checks itemBean and the serial number. When the reply arrives, it parses the packet
 * payload into JtS1Sys.AppRuquestBpEuLawDataAck and turns that into a bean through
 * bpEuLawDataAckToEFBatteryBean. The write-style methods build a JtS1Sys.AppRuquestBpEuLawData
 * request from the serial and a timestamp in seconds, then read success from a flag in the
 * acknowledgement.
 */
package battery

import androidx.lifecycle.MutableLiveData
import app.ble.callback.BleCommand
import app.command.CommandSender
import app.config.AppChannelHelper
import app.ble.packet.Packet
import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.efsafety.bean.EFBatteryDetailInfoBean
import com.galrador.efsafety.BatteryDetailProvider
import unnamed.JtS1Sys

/**
 * itemBean may be null; in that case every request method posts a failure result and sends
 * nothing.
 */
class BatteryDetailRepository(val itemBean: BleDeviceItemBean?) : BatteryDetailProvider {
    private val TAG = BatteryDetailRepository::class.java.simpleName

    /**
     * Posts false whichever channel isProApp reports, and batterySn is never read.
     */
    override fun checkBatteryState(batterySn: String, liveData: MutableLiveData<Boolean>) {
        if (AppChannelHelper.isProApp()) {
            liveData.postValue(false)
        } else {
            liveData.postValue(false)
        }
    }

    override fun getBatteryDetailInfo(
        batterySn: String,
        liveData: MutableLiveData<EFBatteryDetailInfoBean?>
    ) {
        XlogLogger.debugTagged(TAG, "getBatteryDetailInfo: batterySn = $batterySn")
        // Posting null right away on a missing device or empty serial means observers still get an
        // answer instead of waiting for a callback that never comes.
        if (itemBean == null || batterySn.isEmpty()) {
            liveData.postValue(null)
            return
        }
        // The result comes back later in onResult. The code value is only logged, so only a null
        // packet is treated as failure.
        CommandSender.requestBpEuLawData(itemBean, batterySn, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(
                    TAG,
                    "onResult: code = $code packet = $packet batterySn = $batterySn"
                )
                if (packet == null) {
                    liveData.postValue(null)
                    return
                }
                // The payload is parsed into the same ack type that setUseDate and resetBpData
                // parse.
                val bpEuLawDataAck = JtS1Sys.AppRuquestBpEuLawDataAck.parseFrom(packet.payload)
                XlogLogger.debugTagged(TAG, "onResult: getBatteryDetailInfo = $bpEuLawDataAck")
                liveData.postValue(bpEuLawDataAckToEFBatteryBean(bpEuLawDataAck))
            }
        })
    }

    override fun isSupportSetUseDate(batterySn: String): Boolean {
        XlogLogger.debugTagged(TAG, "isSupportSetUseDate: batterySn = $batterySn")
        // Returns false for any serial, so callers treat setting the use date as unsupported.
        return false
    }

    override fun setUseDate(
        batterySn: String,
        timestamp: Long,
        liveData: MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>
    ) {
        if (itemBean == null || batterySn.isEmpty()) {
            liveData.postValue(Pair(false, null))
            return
        }
        val builder = JtS1Sys.AppRuquestBpEuLawData.newBuilder()
        // Integer division turns milliseconds into whole seconds and drops the remainder, so
        // 12,345 ms becomes 12.
        val launchDate = (timestamp / 1000).toInt()
        builder.setBpSn(batterySn)
            .setBmsDataUploadEn(1)
            .setAppToBmsLaunchDate(launchDate)
        // This sets the launch-date set type to 1. resetBpData builds the same request but sets
        // the reset flag instead.
        builder.setAppLaunchDateSetType(1)
        val bpEuLawData = builder.build()
        CommandSender.sendBpEuLawData(itemBean, bpEuLawData, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(
                    TAG,
                    "onResult: code = $code packet = $packet"
                )
                if (packet == null) {
                    liveData.postValue(Pair(false, null))
                    return
                }
                val bpEuLawDataAck = JtS1Sys.AppRuquestBpEuLawDataAck.parseFrom(packet.payload)
                XlogLogger.debugTagged(TAG, "onResult: getBatteryDetailInfo = $bpEuLawDataAck")
                // Success means the device reports APP_AUTO_SET as the launch-date flag. Otherwise
                // false is posted, but the parsed bean is still sent along.
                if (bpEuLawDataAck.getBpLaunchDateFlag() == JtS1Sys.AppDateType.APP_AUTO_SET) {
                    liveData.postValue(Pair(true, bpEuLawDataAckToEFBatteryBean(bpEuLawDataAck)))
                } else {
                    liveData.postValue(Pair(false, bpEuLawDataAckToEFBatteryBean(bpEuLawDataAck)))
                }
            }
        })
    }

    override fun formatResistance(resistance: Float): String {
        // There are only two buckets and the boundary counts as low: 10.0 gives "≤10mΩ" and 10.01
        // gives ">10mΩ".
        return if (resistance <= 10) "≤10mΩ" else ">10mΩ"
    }

    override fun resetBpData(
        batterySn: String,
        timestamp: Long,
        liveData: MutableLiveData<Pair<Boolean, EFBatteryDetailInfoBean?>>
    ) {
        if (itemBean == null || batterySn.isEmpty()) {
            liveData.postValue(Pair(false, null))
            return
        }
        val builder = JtS1Sys.AppRuquestBpEuLawData.newBuilder()
        val launchDate = (timestamp / 1000).toInt()
        builder.setBpSn(batterySn)
            .setBmsDataUploadEn(1)
            .setAppToBmsLaunchDate(launchDate)
        // The reset flag value 2 is what sets this request apart from the one built in setUseDate.
        builder.setAppToBmsResetFlag(2)
        val bpEuLawData = builder.build()
        CommandSender.sendBpEuLawData(itemBean, bpEuLawData, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(
                    TAG,
                    "onResult: code = $code packet = $packet"
                )
                if (packet == null) {
                    liveData.postValue(Pair(false, null))
                    return
                }
                val bpEuLawDataAck = JtS1Sys.AppRuquestBpEuLawDataAck.parseFrom(packet.payload)
                XlogLogger.debugTagged(TAG, "onResult: getBatteryDetailInfo = $bpEuLawDataAck")
                // True only when the ack's reset flag equals HAS_RESET_VAL; in every other case
                // false is posted along with the parsed data.
                if (bpEuLawDataAck.getBpResetFlag() == JtS1Sys.BpResetType.HAS_RESET_VAL) {
                    liveData.postValue(Pair(true, bpEuLawDataAckToEFBatteryBean(bpEuLawDataAck)))
                } else {
                    liveData.postValue(Pair(false, bpEuLawDataAckToEFBatteryBean(bpEuLawDataAck)))
                }
            }
        })
    }

    /**
     * Null input gives null. Otherwise the ack fields are passed to the constructor by position,
     * so their order must match the EFBatteryDetailInfoBean parameter order. The two enum flags
     * are passed as their name strings.
     */
    fun bpEuLawDataAckToEFBatteryBean(bpEuLawDataAck: JtS1Sys.AppRuquestBpEuLawDataAck?): EFBatteryDetailInfoBean? {
        bpEuLawDataAck?.let {
            val resultBean = EFBatteryDetailInfoBean(
                it.getBpSn(),
                it.getSoh(),
                it.getAccuChgCap(),
                it.getAccuDsgCap(),
                it.getAccuChgEnergy(),
                it.getAccuDsgEnergy(),
                it.getDeepDsgCnt(),
                it.getHighTempUseTime(),
                it.getLowTempUseTime(),
                it.getHighTempChgTime(),
                it.getLowTempChgTime(),
                it.getBpLaunchDate(),
                it.getBpCycles(),
                it.getBpPowerCapability(),
                it.getBpRoundTripEff(),
                it.getBpSelfDsgRate(),
                it.getBpOhmRes(),
                it.getBpResetFlag().name,
                it.getBpLaunchDateFlag().name
            )
            XlogLogger.debugTagged(TAG, "bpEuLawDataAckToEFBatteryBean: resultBean = $resultBean")
            return resultBean
        } ?: kotlin.run {
            return null
        }
    }
}
