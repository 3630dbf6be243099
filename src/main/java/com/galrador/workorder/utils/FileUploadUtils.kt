/*
 * Uploads a list of picked media to object storage and reports back one Attachment per item
 * through a ResultCallback. uploadMediaList sends each item either straight to recordUploadResult
 * (paths already starting with "http") or to uploadFile, which gets an uploader through
 * getOssService and uploads from a URI or a file path. Every branch ends in recordUploadResult,
 * which adds to a list and counts down a latch that all items share. getOssService builds the
 * uploader from config stored in MmkvStore, or fetched through OssConfigCallback when that is
 * missing or unparsable, and keeps it in ossService so later calls reuse it.
 */
package com.galrador.workorder.utils

import android.text.TextUtils
import androidx.core.net.toUri
import api.ApiUrlConfig
import app.base.BaseApplication
import app.module.NetworkModule
import app.util.ExceptionFormatter
import app.util.JsonUtils
import app.util.MmkvStore
import app.util.XlogLogger
import ble.ResultCallback
import cloud.obvivia.OssUploader
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.galrador.common.alioss.log.bean.OssPrepareBean
import com.galrador.common.utils.UserPrefs
import com.galrador.workorder.bean.Attachment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object FileUploadUtils {

    const val TAG: String = "FileUploadUtils"

    /**
     * Set only by buildOssService and never cleared in this object, so the first configuration
     * used stays in effect for later uploads.
     */
    private var ossService: OssUploader? = null

    private fun buildOssService(ossBean: OssPrepareBean, stsUrl: String): OssUploader {
        val bucket = ossBean.bucket
        val endpoint = ossBean.endpoint
        val region = ossBean.region
        ossService = createClient(bucket, endpoint, region, stsUrl)
        return ossService as OssUploader
    }

    private fun fetchOssConfig(callback: (OssPrepareBean?) -> Unit) {
        NetworkModule.tokenService.getOssPrepare().subscribeOn(Schedulers.io())
            .subscribe(OssConfigCallback(callback))
    }

    /**
     * The callback runs on the caller's thread when the service is cached or the stored config
     * parses, but later on an RxJava io thread when the config has to be fetched, so callers must
     * not rely on either thread.
     */
    fun getOssService(callback: (OssUploader?) -> Unit) {
        val currentService = ossService
        if (currentService != null) {
            callback(currentService)
            return
        }
        val apiAddress = ApiUrlConfig.httpsUrl
        val stsAddressUrl = "$apiAddress/system/oss/fileUpload/stsServer"
        val ossConfig = MmkvStore.getInstance().getString("OSS_INIT_CONFIG_KEY")
        XlogLogger.debugTagged(TAG, "getOssService: ossConfig =>$ossConfig")
        // An empty stored config, or one that fails to parse, falls back to the network fetch; a
        // successful fetch also writes the key through OssConfigCallback, so the next cold start
        // can skip the request.
        if (TextUtils.isEmpty(ossConfig)) {
            fetchOssConfig { data ->
                if (data != null) {
                    val service = buildOssService(data, stsAddressUrl)
                    callback(service)
                } else {
                    callback(null)
                }
            }
        } else {
            val ossPrepareBean = JsonUtils.fromJson(
                ossConfig ?: "",
                OssPrepareBean::class.java
            )
            if (ossPrepareBean != null) {
                val service = buildOssService(ossPrepareBean, stsAddressUrl)
                callback(service)
            } else {
                fetchOssConfig { data ->
                    if (data != null) {
                        val service = buildOssService(data, stsAddressUrl)
                        callback(service)
                    } else {
                        callback(null)
                    }
                }
            }
        }
    }

    /**
     * Each item must reach this exactly once so the latch can reach zero; an empty url counts down
     * without adding, which later makes the size check in uploadMediaList report failure.
     */
    private fun recordUploadResult(
        url: String,
        index: Int,
        item: LocalMedia,
        attachmentList: MutableList<Attachment>,
        countDownLatch: CountDownLatch
    ) {
        if (TextUtils.isEmpty(url)) {
            XlogLogger.warnTagged(TAG, "upload fail image index=$index")
            countDownLatch.countDown()
            return
        }
        val mime = item.mimeType
        val size = item.size
        val name = item.fileName
        val attachment = Attachment(
            mimeType = mime,
            fileUrl = url,
            fileSize = size,
            fileName = name
        )
        // Upload callbacks can arrive on different threads, so adds are locked on the list itself;
        // entries land in completion order, not input order.
        synchronized(attachmentList) { attachmentList.add(attachment) }
        val msg = "upload success image index=$index!, attachment = $attachment"
        XlogLogger.debugTagged(TAG, msg)
        countDownLatch.countDown()
    }

    /**
     * Credentials are fetched from the STS endpoint at serverUrl; requests time out after 15000 ms
     * (15 s), at most 5 run at once, and a failing request is retried up to 2 times. region goes
     * only to OssUploader.
     */
    private fun createClient(
        bucket: String,
        endpoint: String,
        region: String?,
        serverUrl: String
    ): OssUploader {
        val msg = """
            ali oss data = $bucket
            $endpoint
            $serverUrl
            """.trimIndent()
        XlogLogger.debugTagged(TAG, msg)

        val credentialProvider = OSSAuthCredentialsProvider(serverUrl)
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15000
            socketTimeout = 15000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }
        val ossClient = OSSClient(
            BaseApplication.getInstance(),
            endpoint,
            credentialProvider,
            conf,
        )
        if (ExceptionFormatter.isDebugMode()) {
            OSSLog.enableLog()
        }

        return OssUploader(
            ossClient,
            bucket,
            region,
        )
    }

    private fun uploadFile(
        item: LocalMedia,
        index: Int,
        attachmentList: MutableList<Attachment>,
        countDownLatch: CountDownLatch
    ) {
        val account = UserPrefs.account
        // Example: account "a1", mime "image/jpeg", fileName "pic.jpg", index 2 gives
        // "app/user/workorder/a1/pic.jpg_2.image"; the index keeps keys distinct when two items
        // share a file name.
        val fileType = when {
            PictureMimeType.isHasVideo(item.mimeType) -> "mp4"
            item.mimeType == "application/pdf" -> "pdf"
            else -> "image"
        }
        val objectName =
            "app/user/workorder/$account/${item.fileName}_${index}.$fileType"
        // PDFs upload from item.path parsed as a URI; every other type uploads from realPath as a
        // file.
        if (item.mimeType == "application/pdf") {
            getOssService { ossService ->
                if (ossService != null) {
                    val uri = item.path.toUri()
                    ossService.uploadFromUri(objectName, uri) { ossUrl ->
                        recordUploadResult(
                            url = ossUrl,
                            index = index,
                            item = item,
                            attachmentList = attachmentList,
                            countDownLatch = countDownLatch
                        )
                    }
                } else {
                    recordUploadResult(
                        url = "",
                        index = index,
                        item = item,
                        attachmentList = attachmentList,
                        countDownLatch = countDownLatch
                    )
                }
            }
        } else {
            getOssService { ossService ->
                if (ossService != null) {
                    val imagePath = item.realPath
                    ossService.uploadFromFile(objectName, imagePath) { ossUrl ->
                        recordUploadResult(
                            url = ossUrl,
                            index = index,
                            item = item,
                            attachmentList = attachmentList,
                            countDownLatch = countDownLatch
                        )
                    }
                } else {
                    recordUploadResult(
                        url = "",
                        index = index,
                        item = item,
                        attachmentList = attachmentList,
                        countDownLatch = countDownLatch
                    )
                }
            }
        }
    }

    fun uploadMediaList(
        scope: CoroutineScope,
        mediaList: List<LocalMedia>?,
        callback: ResultCallback<List<Attachment>>
    ) {
        // A null list returns without invoking the callback at all. An empty list makes a latch of
        // 0, so the await returns at once, 0 equals 0, and onSuccess gets an empty list.
        if (mediaList == null) return
        scope.launch {
            var attachmentList = mutableListOf<Attachment>()
            withContext(Dispatchers.IO) {
                val countDownLatch = CountDownLatch(mediaList.size)
                mediaList.forEachIndexed { index: Int, item: LocalMedia ->
                    // Media that already points to a remote URL is recorded without uploading
                    if (item.path?.startsWith(prefix = "http") == true) {
                        recordUploadResult(
                            url = item.path,
                            index = index,
                            item = item,
                            attachmentList = attachmentList,
                            countDownLatch = countDownLatch
                        )
                    } else {
                        uploadFile(
                            item = item,
                            index = index,
                            attachmentList = attachmentList,
                            countDownLatch = countDownLatch
                        )
                    }
                }
                try {
                    // The boolean result of await is not checked; after 200 s any items still
                    // missing leave the list shorter than mediaList, and the size comparison below
                    // reports the failure.
                    countDownLatch.await(200, TimeUnit.SECONDS)
                    if (attachmentList.size != mediaList.size) {
                        val msg = "fail upload image: ${attachmentList.size} - ${mediaList.size}"
                        XlogLogger.warnTagged(TAG, msg)
                        callback.onFailure(256, "upload image failed")
                    } else {
                        XlogLogger.warnTagged(TAG, "all pictures uploaded")
                        // Both success and failure callbacks run on the IO dispatcher thread, not
                        // on the scope's own dispatcher.
                        callback.onSuccess(attachmentList)
                    }
                } catch (e: InterruptedException) {
                    XlogLogger.errorTagged(TAG, "upload fail $e")
                    callback.onFailure(2, "upload Time out")
                }
            }
        }
    }

}
