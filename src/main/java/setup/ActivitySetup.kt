package setup

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * What a routed screen does once its view is set: ARouter fills its @Autowired fields from the
 * intent (through the screen's generated $$ARouter$$Autowired class).
 */
object ActivitySetup {

    @JvmStatic
    fun init(activity: Activity) {
        ARouter.getInstance().inject(activity)
    }
}
