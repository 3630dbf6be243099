package app.config

import app.base.BaseApplication

/**
 * app渠道区分
 */
object AppChannelHelper {

    /**
     * Read once, when the object is first used, so the application context must already be
     * available then.
     */
    private val packageName = BaseApplication.getAppContext().packageName

    /**
     * 获取渠道
     */
    fun getChannel(): String {
        // Pro is tested first. Every other package, live and monitor included, falls through to
        // "web".
        return if (isProApp()) {
            "installer"
        } else if (isMainApp()) {
            "user"
        } else {
            "web"
        }
    }

    fun getPackageName3(): String {
        return packageName
    }

    /**
     * 是否为安装商包名
     */
    fun isProApp(): Boolean {
        // Both programs share one package here; the installer is told by its own Application class.
        return packageName == "com.sampleco.pro" || BaseApplication.getInstance() is com.galrador.s1installer.S1InstallApplication
    }

    fun isLiveApp(): Boolean {
        return packageName == "com.sampleco.live"
    }

    fun isMonitorApp(): Boolean {
        return packageName == "com.sampleco.monitor"
    }

    /**
     * 是否为主包名
     */
    fun isMainApp(): Boolean {
        // fullMainApp 与mainappchs 同属主app
        return packageName == "com.sampleco" || packageName == "com.sampleco.mainappchs"
    }
}
