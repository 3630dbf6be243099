package bootstrap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import app.base.BaseApplication;

/**
 * Loads the third-party libraries the app needs before anything else runs: the utility library
 * and the page router.
 */
public class AppBootstrap {

    public static void init() {
        BaseApplication application = BaseApplication.getInstance();
        Utils.init(application);
        ARouter.init(application);
    }
}
