package res

import android.content.res.Resources
import app.base.BaseApplication

/**
 * Holds the Resources of the screen last created (with its locale applied), for code that has no
 * context of its own.
 */
object ResourcesHelper {

    private var resources: Resources? = null

    @JvmStatic
    fun init(resources: Resources) {
        this.resources = resources
    }

    @JvmStatic
    fun getResources(): Resources {
        return resources ?: BaseApplication.getAppContext().resources
    }
}
