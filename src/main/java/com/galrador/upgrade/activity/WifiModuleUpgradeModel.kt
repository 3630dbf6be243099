package com.galrador.upgrade.activity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.matter.ApiService
import api.BaseResponseObserver
import app.base.BaseApplication
import app.socket.WifiSocketManager
import app.util.FileUtils
import app.util.MmkvStore
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.common.network.WifiUpgradeLogBean
import com.galrador.common.bean.core.upgrade.DataBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.UserPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * View model of [WifiModuleUpgradeActivity]: downloads the Wi-Fi module's two firmware images
 * (one per flash slot), then sends the image for the slot the module names over
 * [WifiSocketManager] in blocks of [BLOCK_SIZE] bytes, one block per acknowledgement.
 */
class WifiModuleUpgradeModel(application: Application) : BaseLifeViewModel(application) {

    /** The upgrade the update screen stored for this device (versions, firmware file urls). */
    val upgradeInfo = MutableLiveData<DataBean>()

    /** Percent of the blocks sent. */
    val progress = MutableLiveData<Int>()

    /** Percent of the images downloaded; 100 when all are in, -1 when a download failed. */
    val downloadProgress = MutableLiveData<Int>()

    /** True while the stored upgrade lists firmware files to install. */
    val upgrading = MutableLiveData<Boolean>()

    /** Forced upgrade: the images ship in the app's assets instead of being downloaded. */
    var fromAssets = false

    var firmwarePath1: String? = null
    var firmwarePath2: String? = null

    /** The image for the slot the module is not running from. */
    var sourcePath: String? = null

    /** Index of the block to send next. */
    var packIndex = 0

    private var firmware: ByteArray = ByteArray(0)
    private var packCount = 0

    /** The local paths of the two images of the device [sn]. */
    fun buildFilePaths(sn: String?) {
        if (fromAssets) {
            firmwarePath1 = ASSET_IMAGE_1
            firmwarePath2 = ASSET_IMAGE_2
        } else {
            val dir = FileUtils.getDownloadDir(BaseApplication.getAppContext())
            firmwarePath1 = File(dir, "${sn}_wifi_1.bin").absolutePath
            firmwarePath2 = File(dir, "${sn}_wifi_2.bin").absolutePath
        }
        sourcePath = firmwarePath1
    }

    /** Downloads the image [index] of the stored file list, then the ones after it. */
    fun downloadFile(index: Int) {
        val files = upgradeInfo.value?.files
        if (files.isNullOrEmpty() || index >= files.size || index > 1) {
            downloadProgress.value = if (files.isNullOrEmpty()) -1 else 100
            return
        }
        val target = File(if (index == 0) firmwarePath1!! else firmwarePath2!!)
        OkGo.get<File>(files[index]).execute(object : FileCallback(target.parent, target.name) {
            override fun onSuccess(response: Response<File>) {
                if (index + 1 < files.size && index < 1) {
                    downloadFile(index + 1)
                } else {
                    downloadProgress.value = 100
                }
            }

            override fun onError(response: Response<File>) {
                super.onError(response)
                XlogLogger.error("wifi firmware download failed: " + response.exception)
                downloadProgress.value = -1
            }

            override fun downloadProgress(progress: Progress) {
                if (progress.totalSize <= 0) return
                val percent = (progress.currentSize * 100 / progress.totalSize).toInt()
                val parts = minOf(files.size, 2)
                // 100 is kept for the end of the last file.
                downloadProgress.value = minOf(99, (index * 100 + percent) / parts)
            }
        })
    }

    fun resetProgress() {
        packIndex = 0
        progress.postValue(0)
    }

    /** Reads the chosen image and counts its blocks. */
    fun calcBlockSize() {
        firmware = readImage(sourcePath)
        packCount = (firmware.size + BLOCK_SIZE - 1) / BLOCK_SIZE
        XlogLogger.debug("wifi firmware " + sourcePath + " size " + firmware.size + " blocks " + packCount)
    }

    private fun readImage(path: String?): ByteArray {
        if (path == null) return ByteArray(0)
        return try {
            if (fromAssets) {
                BaseApplication.getAppContext().assets.open(path).use { input -> input.readBytes() }
            } else {
                File(path).readBytes()
            }
        } catch (e: Exception) {
            XlogLogger.error("wifi firmware read failed: " + e.message)
            ByteArray(0)
        }
    }

    fun sendQuerySlot() {
        WifiSocketManager.getInstance().send(CMD_QUERY_SLOT, null)
    }

    /** Enter OTA mode: total size (4 bytes) and block count (2 bytes), little endian. */
    fun sendEnterOta() {
        val size = firmware.size
        val payload = byteArrayOf(
            size.toByte(), (size shr 8).toByte(), (size shr 16).toByte(), (size shr 24).toByte(),
            packCount.toByte(), (packCount shr 8).toByte()
        )
        WifiSocketManager.getInstance().send(CMD_ENTER_OTA, payload)
    }

    /**
     * Sends block [packIndex] (its index in 2 bytes, then the data); once every block is out it
     * sends the end-of-transfer frame, which the module answers with [CMD_TRANSFER_DONE].
     */
    fun sendNextPack() {
        if (packIndex >= packCount) {
            WifiSocketManager.getInstance().send(CMD_TRANSFER_DONE, null)
            return
        }
        val from = packIndex * BLOCK_SIZE
        val to = minOf(firmware.size, from + BLOCK_SIZE)
        val payload = ByteArray(2 + to - from)
        payload[0] = packIndex.toByte()
        payload[1] = (packIndex shr 8).toByte()
        System.arraycopy(firmware, from, payload, 2, to - from)
        WifiSocketManager.getInstance().send(CMD_DATA, payload)
        progress.postValue(if (packCount == 0) 0 else packIndex * 100 / packCount)
    }

    /** The module took the current block: the next one is due. */
    fun advancePack() {
        if (packIndex < packCount) packIndex++
    }

    /** Tells the module to boot the new image. */
    fun startUpgrade() {
        WifiSocketManager.getInstance().send(CMD_START_UPGRADE, null)
    }

    fun finishUpgrade() {
        progress.postValue(100)
        upgrading.postValue(false)
    }

    fun trackUpgradeResult(isSuccess: Boolean, stage: Int) {
        val map = HashMap<String, Any>()
        map["fw_upgrade_result"] = if (isSuccess) "success" else "failure"
        if (!isSuccess) map["fw_upgrade_error"] = stage
        map["firmware_method"] = "ap_upgrade"
        map["firmware_type"] = "wifi"
        EFEventTrackManager.getInstance().trackEvent("pp", "fw_upgrade", map)
    }

    /**
     * Completes the log with the device and versions and pushes it; a log the cloud did not take
     * is kept under "<account>WIFI" for the next start to send again.
     */
    fun saveUpgradeLog(log: WifiUpgradeLogBean) {
        upgradeInfo.value?.let {
            log.sn = it.sn
            log.product_type = it.productType
            log.latest_version = it.version
            log.old_version = it.currentVersion
        }
        ApiService.getInstance().pushWifiLog(log).subscribeOn(Schedulers.io())
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>) {
                    super.onSuccess(response)
                }

                override fun onFailure(e: Throwable) {
                    storeLog(log)
                }
            })
    }

    private fun storeLog(log: WifiUpgradeLogBean) {
        val key = UserPrefs.account.toString() + "WIFI"
        val json = MmkvStore.getInstance().getValue(key, "")
        val logs: MutableList<WifiUpgradeLogBean> = if (json.isNullOrEmpty()) ArrayList()
        else Gson().fromJson(json, object : TypeToken<MutableList<WifiUpgradeLogBean>>() {}.type)
        logs.add(log)
        MmkvStore.getInstance().putValue(key, Gson().toJson(logs))
    }

    companion object {
        /**
         * The module's upgrade commands. The replies the activity reads name 6, 7, 8 and 10; the
         * requests use the same ids, and 9 (boot the new image) is the one free id between them.
         * No file gives them: they are the plainest fit to the replies.
         */
        const val CMD_QUERY_SLOT = 6
        const val CMD_ENTER_OTA = 7
        const val CMD_DATA = 8
        const val CMD_START_UPGRADE = 9
        const val CMD_TRANSFER_DONE = 10

        /** Bytes of firmware per data frame (no file gives it). */
        const val BLOCK_SIZE = 1024

        /** The images a forced upgrade installs, in the app's assets (no file gives the names). */
        const val ASSET_IMAGE_1 = "wifi_module_1.bin"
        const val ASSET_IMAGE_2 = "wifi_module_2.bin"
    }
}
