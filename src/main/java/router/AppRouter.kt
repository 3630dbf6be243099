package router

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Starts ARouter with the route tables registered. ARouter finds its index classes
 * (`ARouter$$Root$$…`, `ARouter$$Providers$$…`, `ARouter$$Interceptors$$…`) by scanning the APK's
 * dex files, or through the `register(className)` calls the arouter-register build plugin writes
 * into LogisticsCenter. Where neither is there (a JVM host) the application's start makes those
 * register calls here, before ARouter.init, whose interceptor service lookup needs the library's
 * own "arouter" group already registered.
 */
object AppRouter {

    private const val TAG = "AppRouter"
    private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"

    /** The library's own indexes, then the index of each route table in the routes package. */
    private val INDEXES = listOf(
        "Root\$\$arouterapi", "Providers\$\$arouterapi",
        "Root\$\$CommonWidget",
        "Root\$\$JTModule", "Providers\$\$JTModule",
        "Root\$\$Matter", "Providers\$\$Matter",
        "Root\$\$S1FirmwareUpgradeInterceptor", "Providers\$\$S1FirmwareUpgradeInterceptor",
        "Root\$\$S1InstallerApp",
        "Root\$\$SynchronousModule", "Providers\$\$SynchronousModule",
        "Root\$\$UpgradeModule", "Providers\$\$UpgradeModule",
        "Root\$\$UserModule", "Providers\$\$UserModule",
        "Root\$\$WebModule",
        "Root\$\$addShare", "Providers\$\$addShare",
        "Root\$\$app", "Providers\$\$app",
        "Root\$\$chat", "Providers\$\$chat",
        "Root\$\$third",
        "Root\$\$common"
    )

    @JvmStatic
    fun init(application: Application) {
        register()
        ARouter.init(application)
    }

    /** What the build plugin writes into LogisticsCenter.loadRouterMap: one register call per index. */
    private fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (index in INDEXES) {
            val className = "$ROUTES_PACKAGE.ARouter\$\$$index"
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                Log.w(TAG, "route index not in the build: $className")
                continue
            }
            register.invoke(null, className)
        }
    }
}
