/*
 * Application entry point that wires app-wide setup: attachBaseContext prepares web cookies,
 * onCreate initialises key-value storage and runs the SDK setup only once the privacy flag is
 * true, and the StartupTask callbacks onStart, onIdle and onBackground carry routing, screen
 * adaptation, locale, notification channel, crash handling, the downloader, Bluetooth and the API
 * service. MmkvStore must be initialised before any getInstance read, since onCreate reads the
 * privacy flag through it.
 */
package com.galrador.s1installer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import app.base.BaseApplication
import app.matter.ApiService
import app.util.LanguageUtils
import app.util.MmkvStore
import app.util.RegionUtils
import app.util.XlogLogger
import app.config.BleConnectEventStore
import com.galrador.common.ble.handler.BleAuthHandler
import com.galrador.common.ble.handler.BleEncryptHandler
import com.galrador.corebiz.bluetooth.EFBleManager
import com.just.agentweb.AgentWebConfig
import com.liulishuo.filedownloader.FileDownloader
import feature.FeatureManager
import bleconfig.BluetoothFeature
import bleconfig.ScanFilterConfig
import bleconfig.ScanRuleConfig
import startup.StartupTask
import router.AppRouter
import crash.CrashHandler
import sdk.SdkInitializer

class S1InstallApplication : BaseApplication(), StartupTask {

    companion object {
        const val TAG = "IotApplication"

        init {
            // Runs in the class's static initialiser, so the native library is loaded once, before
            // any instance callback such as attachBaseContext.
            System.loadLibrary("native-lib")
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AgentWebConfig.initCookiesManager(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before the privacy-flag read below, which goes through
        // MmkvStore.getInstance().
        MmkvStore.initialize(this)

        onCreate2()
        // Only initialise once the privacy policy has been accepted
        if (MmkvStore.getInstance().getBoolean("PRIVACY_POLICY", false)) {
            SdkInitializer(this).init()
        }
    }

    override fun onStart() {
        //路由
        AppRouter.init(this)
        //横竖屏适配
        FeatureManager.getInstance().setEnabled(true).init(this)
        FeatureManager.getInstance().setAdaptListener(ScreenSizeListener())

        LanguageUtils.applySavedLocale()

        createNotificationChannel()

        //初始化全局异常监听
        val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Only an existing default handler is wrapped; if none is set, no CrashHandler is
        // installed at all.
        if (null != uncaughtExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(uncaughtExceptionHandler))
        }
    }

    override fun onIdle() {

        //初始化 下载器 sdk
        FileDownloader.setup(this)
    }

    override fun onBackground() {

        initBluetooth()

        ApiService.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onIdleDone() {

    }

    fun createNotificationChannel() {
        // The same region-derived id serves as the channel id, its user-visible name and its
        // description.
        val channelId = RegionUtils.getChannelId()
        Log.d(TAG, "createNotificationChannel: $channelId")
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(
            channelId,
            channelId,
            importance
        ).apply {
            description = channelId
        }
        // Register the channel with the system
        val notificationManager: NotificationManager =
            getSystemService<NotificationManager>(NotificationManager::class.java)!!
        // The !! above throws if the service lookup returns null; registering a channel whose id
        // already exists is accepted by the platform.
        notificationManager.createNotificationChannel(channel)
    }

    private fun initBluetooth() {
        EFBleManager.apply {
            setDebug(true)
            // Set the logger
            setLogger { level, tag, msg ->
                when (level) {
                    // Levels outside these five match no branch, so such messages are dropped
                    // without being logged.
                    Log.VERBOSE -> XlogLogger.verboseTagged(tag, msg)
                    Log.DEBUG -> XlogLogger.debugTagged(tag, msg)
                    Log.INFO -> XlogLogger.infoTagged(tag, msg)
                    Log.WARN -> XlogLogger.warnTagged(tag, msg)
                    Log.ERROR -> XlogLogger.errorTagged(tag, msg)
                }
            }
            // Set the bluetooth statistic event callback
            setEventCallback { key, eventBean ->
                BleConnectEventStore.recordEvent(key, eventBean)
            }
            // Set scan rules
            val scanRule = ScanRuleConfig.Builder()
                .setScanCount(1)
                .setDeviceCount(1)
                .build()
            // The rule passed here has a scan count of one and a device count of one.
            setScanRule(scanRule)

            // Set filter rules
            addScanFilter(ScanFilterConfig.Builder().setManufacturerId(46517).build())
            // Three filters are registered in total: two by manufacturer id and one by advertised
            // name.
            addScanFilter(ScanFilterConfig.Builder().setManufacturerId(42152).build())
            addScanFilter(ScanFilterConfig.Builder().setName("ECO_HOME").build())

            // Connection settings
            setBluetoothFeature(
                BluetoothFeature.Builder()
                    .setRetryInterval(500)
                    .setConnectTimeout(10000)
                    .setAutoConnect(true)
                    .build()
            )
            // 初始化Bluetooth核心库
            init(this@S1InstallApplication)

            // Handlers are added after init, while the logger, event callback, scan rule and
            // connection feature are all set before it.
            addHandler(BleEncryptHandler())
            addHandler(BleAuthHandler())
        }
    }


}
