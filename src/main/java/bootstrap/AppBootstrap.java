package bootstrap;

import com.blankj.utilcode.util.Utils;

import app.base.BaseApplication;
import router.AppRouter;

/**
 * Loads the third-party libraries the app needs before anything else runs: the utility library
 * and the page router.
 */
public class AppBootstrap {

    public static void init() {
        BaseApplication application = BaseApplication.getInstance();
        Utils.init(application);
        AppRouter.init(application);
    }
}
