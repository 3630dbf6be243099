/*
 * Sends push tokens to the backend and turns incoming push payloads into system notifications and
 * in-app navigation. A payload JSON is parsed into JPushReceiverBean. showNotification posts a
 * notification whose tap opens FcmNotificationActivity with the raw JSON attached.
 * handleNotificationJump then picks a target from the bean's link or its jumpType, and
 * handleDeviceShare shows the share-device dialog after a short delay. postTokenToServer and
 * removeServerToken send the token over ApiService with retries, and uploads are debounced through
 * the shared lastPostTime field. When a target cannot be resolved, launchApp is the fallback.
 */
package push

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import api.BaseResponseObserver
import app.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.R
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.notification.JPushReceiverBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.user.ShareDevicePushBean
import com.galrador.common.config.AppConfig2
import com.galrador.common.provider.MainInStackHelperProvide
import com.galrador.common.provider.ShareHelperProvide
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.ui.activity.FcmNotificationActivity
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.AppStatusUtils
import com.galrador.common.utils.DeviceUtils
import com.galrador.common.utils.RxSchedulerUtils
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.matter.ApiService
import app.util.MmkvStore
import app.util.RegionUtils
import app.util.XlogLogger

object PushJumpManager {
    private const val TAG = "PushJumpManager"
    private const val PUSH_CHANNEL = "pushChannel"
    private const val TOKEN = "token"
    /**
     * jpush厂商的push类型
     */
    const val JPUSH_PUSH_TYPE = "1"
    /**
     * fcm厂商的push类型
     */
    const val FCM_PUSH_TYPE = "2"
    private const val HTTPS_PREFIX = "https://"
    private const val ECO_PREFIX = "galrador://"
    /**
     * Time in milliseconds of the last upload that passed the debounce. It starts at 0, so the
     * first call is always far more than 500 ms past it.
     */
    private var lastPostTime = 0L
    /**
     * Example: an upload accepted at 1000 and another call at 1300 gives 300 < 500, so the second
     * call is dropped.
     */
    private const val DEBOUNCE_TIME = 500L

    /**
     * 发送拉取弹窗消息通知接受共享
     */
    private fun notifyShareDevice(shareType: Int, shareBean: ShareDevicePushBean) {
        // With no activity in front, there is nothing to host the dialog, so the share prompt is
        // skipped without any retry.
        if (ActivityUtils.getTopActivity() == null) return
        // ARouter returns the provider registered at this path; the safe cast turns a missing or
        // mismatched provider into null, and then no dialog is shown.
        val shareHelper = ARouter.getInstance().build("/addShare/device").navigation()
        val provider = shareHelper as? ShareHelperProvide
        // A shareType of exactly 0 maps to notShow = true; every other status value maps to
        // notShow = false.
        if (shareType == 0) {
            provider?.showSharePush(shareBean, notShow = true)
        } else {
            provider?.showSharePush(shareBean, notShow = false)
        }
    }

    private fun notifyPush(notificationManager: NotificationManagerCompat, builder: NotificationCompat.Builder) {
        // The fixed id 1 makes each new notification replace the one already showing instead of
        // stacking.
        notificationManager.notify(1, builder.build())
    }

    /**
     * 处理设备分享的消息
     */
    fun handleDeviceShare(context: Context, json: String) {
        try {
            // A parse failure, or a null bean or field here, throws; the catch below only prints
            // the stack trace.
            val bean = GsonUtils.fromJson(json, JPushReceiverBean::class.java)
            if (bean.androidJumpUrl.isEmpty()) return
            if (bean.androidJumpUrl == "deviceShare") {//设备分享消息
                // param is itself a JSON string, so it is parsed a second time into the share
                // bean.
                val shareBean = GsonUtils.fromJson(bean.param, ShareDevicePushBean::class.java)
                shareBean?.let {
                    XlogLogger.debugTagged(TAG, "shareBean:" + GsonUtils.toJson(it))
                    val packageName = context.packageName
                    val shareType = AppStatusUtils.getAppStatus(context, packageName)
                    // The app status is read now, when the push arrives, but the dialog is posted
                    // to the main looper 500 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({ notifyShareDevice(shareType, it) }, 500)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 三方推送Intent
     */
    private fun buildIntentFromUrl(link: String): Intent? {
        var intent: Intent? = null
        if (link.startsWith(HTTPS_PREFIX)) {
            val url = Uri.parse(link)
            intent = Intent(Intent.ACTION_VIEW, url)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // From API 30, FLAG_ACTIVITY_REQUIRE_NON_BROWSER lets the start succeed only if a
            // non-browser app handles the URL; otherwise ActivityNotFoundException is thrown and
            // the caller falls back to launchApp.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
            }
        } else if (link.startsWith(ECO_PREFIX)) {
            intent = Intent(link.replace(ECO_PREFIX, ""))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        return intent
    }

    /**
     * 创建通知点击的 PendingIntent
     */
    private fun createPendingIntent(context: Context, json: String): PendingIntent {
        val intent = Intent(BaseApplication.getAppContext(), FcmNotificationActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("keyNotification", json)
        // Request code 0 with FLAG_UPDATE_CURRENT gives every notification the same PendingIntent,
        // so a tap on any of them carries the newest JSON. From API 31 a mutability flag must be
        // given, hence FLAG_IMMUTABLE.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ) else PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return pendingIntent
    }
    /**
     * 处理三方消息的跳转
     */
    fun handleNotificationJump(json: String?, context: Context) {
        val bean = GsonUtils.fromJson(json, JPushReceiverBean::class.java)
        // A non-empty link takes priority over jumpType, and the method returns after trying it,
        // whether it worked or not.
        if (!bean?.link.isNullOrEmpty()) {
            val intent = buildIntentFromUrl(bean?.link ?: "")
            try {
                if (intent != null) context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                XlogLogger.errorTagged(TAG, "handleNotificationJump: $e")
                launchApp(context)
            }
            return
        }
        bean?.apply {
            // jumpType 0 opens main. 1 opens a web page only for URLs starting with "http", any
            // case, otherwise it launches the app. 2 opens in-app targets. 3 opens a configured
            // web page. Any other value does nothing.
            when (jumpType) {
                0 -> ARouterJumpHelper.toMain()
                1 -> if (androidJumpUrl.startsWith("http", ignoreCase = true)) {
                    ARouterJumpHelper.toSpaceWeb(androidJumpUrl, true, title, true)
                } else {
                    launchApp(context)
                }
                2 -> {
                    // A deviceShare push opens the received-share page unless that page is already
                    // showing, and returns either way.
                    if(androidJumpUrl.isNotEmpty() && androidJumpUrl == "deviceShare"){
                        if(!DeviceUtils.isSharePageShowing()){
                            ARouterJumpHelper.toShareDeviceReceived()
                        }
                        return
                    }
                    // Gson fills a raw HashMap with doubles for JSON numbers, so a numeric sn,
                    // model or productType fails the String cast, and the code falls through to
                    // the class-name path below.
                    val paramMap = GsonUtils.fromJson(param, HashMap::class.java)
                    if (paramMap != null) {
                        val model = paramMap["model"] as? String
                        val sn = paramMap["sn"] as? String
                        val productType = paramMap["productType"] as? String
                        if (model != null && sn != null && productType != null) {

                            // If the user is not valid, the method stops here with no fallback
                            // navigation.
                            if (!UserPrefs.isUserValid) return
                            val deviceItemService = ServiceLocator.getInstance().getService(DeviceItemService.TAG) as DeviceItemService
                            // The device row is looked up by sn off the main thread, and
                            // DeviceItemObserver receives it on the main thread.
                            deviceItemService.getOneDeviceItemBySn(sn).compose(RxSchedulerUtils.IoMainTransformer())
                                .subscribe(DeviceItemObserver(productType, model, sn, context))
                            return
                        }
                    }

                    // androidJumpUrl is used as a fully qualified activity class name inside this
                    // app's package.
                    if (!androidJumpUrl.isNullOrEmpty()) {
                        val intent = Intent(Intent.ACTION_MAIN)
                        if("com.galrador.ui.activity.NotificationActivity" == androidJumpUrl){
                            if (!UserPrefs.isUserValid) return
                            //MainActivity 不在栈中时，携带参数跳转主页
                            val mainInStackProvider = ARouter.getInstance().build("/mainActivity/inStack").navigation() as? MainInStackHelperProvide
                            // If the provider is missing, this is null rather than false, so the
                            // code goes on to start the activity directly.
                            val isTopInMainActivity = mainInStackProvider?.isMainInStack()
                            if(isTopInMainActivity == false){
                                ARouterJumpHelper.toMainWithJumpCode(2, param)
                                return
                            }
                        }
                        intent.setComponent(ComponentName(context.packageName, androidJumpUrl))
                        Log.e("galrador", androidJumpUrl)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Each param entry becomes a string extra; a non-string value is put as
                        // null because of the as? cast.
                        val extraMap = GsonUtils.fromJson(param, HashMap::class.java)
                        if (extraMap != null) {
                            for ((key, value) in extraMap.entries) {
                                intent.putExtra(key as? String, value as? String)
                            }
                        }
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            XlogLogger.errorTagged(TAG, "onNotifyMessageOpened: $e")
                            launchApp(context)
                        }
                    } else {
                        launchApp(context)
                    }
                }
                3 ->{
                    // Example: if getWebUrl returns "X", the page opened is "X/?source_from=0".
                    val url = AppConfig2.getInstance().getWebUrl(androidJumpUrl) + "/?source_from=0"
                    ARouterJumpHelper.toSpaceWebWithBackType(url,1)
                }
            }
        }
    }
    /**
     * 获取当前push消息并发送通知
     */
    fun showNotification(context: Context, title: String, content: String, json: String) {
        XlogLogger.errorTagged(TAG, "title:$title content:$content json:$json")
        val pendingIntent = createPendingIntent(context, json)
        val mBuilder = NotificationCompat.Builder(
            context,
            RegionUtils.getChannelId() ?: ""
        )
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notificationManager = NotificationManagerCompat.from(context)
        ThreadUtils.runOnUiThread {
            notifyPush(notificationManager, mBuilder)
        }
    }

    /**
     * 发送 FCM Token
     */
    fun postTokenToServer(token: String, pushType: String = FCM_PUSH_TYPE) {
        if (!UserPrefs.isLoggedIn()) {
            XlogLogger.errorTagged(TAG, "postTokenToServer isUserInValid")
            return
        }
        val currentTimeMillis: Long = System.currentTimeMillis()
        // Calls closer together than DEBOUNCE_TIME are logged and dropped, whatever the token or
        // pushType.
        if (currentTimeMillis - lastPostTime < DEBOUNCE_TIME) {
            XlogLogger.debugTagged(
                TAG,
                "postTokenToServer: 两次上传间隔太短：curTime = $currentTimeMillis lastTime = $lastPostTime",
            )
            return
        }
        // The time is recorded before the request, so a failed upload still blocks another call
        // within 500 ms.
        lastPostTime = currentTimeMillis
        val bodyMap = LinkedHashMap<String, Any>()
        bodyMap[PUSH_CHANNEL] = pushType
        bodyMap[TOKEN] = token
        // Only FCM tokens are cached locally under "fcm_reg_id"; JPush tokens are only uploaded.
        if (pushType == FCM_PUSH_TYPE) {
            MmkvStore.getInstance().putValue("fcm_reg_id", token)
        }
        // retry(2) resubscribes up to two more times, three attempts in all, before the observer's
        // onError runs. With no observeOn, the callbacks run on an IO thread.
        ApiService
            .getInstance()
            .saveToken(ApiService.toRequestBody(bodyMap))
            .subscribeOn(Schedulers.io())
            .retry(2)
            .subscribe(PostTokenObserver())
    }

    /**
     * 移除 FCM Token
     */
    fun removeServerToken(loginToken: String, pushToken: String, pushType: String = FCM_PUSH_TYPE) {
        // Removal is gated on isUserValid, while posting is gated on isLoggedIn.
        if (!UserPrefs.isUserValid) {
            XlogLogger.errorTagged(TAG, "removeServerToken isUserInValid")
            return
        }
        XlogLogger.debugTagged(TAG, "removeServerToken: pushToken = $pushToken pushType = $pushType")
        val bodyMap = LinkedHashMap<String, Any>()
        bodyMap[PUSH_CHANNEL] = pushType
        bodyMap[TOKEN] = pushToken
        ApiService
            .getInstance()
            .removeToken(loginToken, ApiService.toRequestBody(bodyMap))
            .subscribeOn(Schedulers.io())
            .retry(2)
            .subscribe(RemoveTokenObserver())
    }

    private fun launchApp(context: Context) {
        // Opens the app's launcher entry; handleNotificationJump and DeviceItemObserver use it
        // when a target cannot be opened.
        val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(context.packageName)
        context.startActivity(launchIntentForPackage)
    }

    /**
     * 推送跳转设备详情
     */
    private class DeviceItemObserver(
        private val productType: String,
        private val model: String,
        private val sn: String,
        private val context: Context
    ) : DisposableObserver<DeviceListItemBean>() {
        /**
         * Completion with no emitted item opens nothing.
         */
        override fun onComplete() {}

        /**
         * A failed lookup falls back to opening the app at its launcher entry.
         */
        override fun onError(e: Throwable) {
            launchApp(context)
        }

        override fun onNext(item: DeviceListItemBean) {
            item.apply {
                // The fetched item is changed in place before it is passed to the detail route.
                requestType = 4
                isConnected = true
                val mainInStackProvider =
                    ARouter.getInstance().build("/mainActivity/inStack").navigation() as? MainInStackHelperProvide
                // A missing provider counts as "not in stack", so navigation goes through main
                // with code 1 and the item.
                val isTopInMainActivity = mainInStackProvider?.isMainInStack() ?: false
                if(isTopInMainActivity) {
                    ARouterJumpHelper.toDeviceDetail(item, item.productType, item.model)
                }else{
                    ARouterJumpHelper.toMainWithDevice(1, item)
                }
            }
        }
    }

    private class PostTokenObserver : BaseResponseObserver<Any>() {
        /**
         * The base handler runs first, then the response data is logged, whether or not it
         * succeeded.
         */
        override fun onSuccess(t: BaseResponse<Any>?) {
            super.onSuccess(t)
            if (t?.isSuccess == true) {
                t.data
            }
            XlogLogger.debugTagged(TAG, "onResponse: postTokenToServer data = ${t?.data}",)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            XlogLogger.debugTagged(TAG, "onError: postTokenToServer e = $e")
        }
    }

    private class RemoveTokenObserver : BaseResponseObserver<Any>() {
        /**
         * Same flow as PostTokenObserver: the base handler runs first, then the response data is
         * logged for the removal call.
         */
        override fun onSuccess(t: BaseResponse<Any>?) {
            super.onSuccess(t)
            if (t?.isSuccess == true) {
                t.data
            }
            XlogLogger.debugTagged(TAG, "onResponse: removeServerToken data = ${t?.data}",)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            XlogLogger.debugTagged(TAG, "onError: removeServerToken e = $e")
        }
    }
}
