package router

import android.app.Application
import android.util.Log
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Starts ARouter and registers the route group tables. ARouter finds its tables by scanning the
 * APK's dex files (or through the build plugin's register calls); where neither is there (a
 * JVM host) the application's start registers them here, by name, as the scan would.
 */
object AppRouter {

    private const val TAG = "AppRouter"
    private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"

    /** The groups of the route tables in the routes package. */
    private val GROUPS = listOf(
        "CommonWidget", "JTModule", "Matter", "S1FirmwareUpgradeInterceptor", "S1InstallerApp",
        "SynchronousModule", "UpgradeModule", "UserModule", "WebModule", "addShare", "chat", "common"
    )

    @JvmStatic
    fun init(application: Application) {
        ARouter.init(application)
        for (group in GROUPS) {
            val table = try {
                Class.forName("$ROUTES_PACKAGE.ARouter\$\$Group\$\$$group")
            } catch (e: ClassNotFoundException) {
                Log.w(TAG, "route group not in the build: $group")
                continue
            }
            ARouter.getInstance().addRouteGroup(table.getDeclaredConstructor().newInstance() as IRouteGroup)
        }
    }
}
