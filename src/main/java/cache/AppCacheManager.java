package cache;

import com.blankj.utilcode.util.CleanUtils;

/**
 * The app's file caches: {@link #clear} empties the internal and the external cache folders
 * (temporary downloads, cropped pictures, ...), which the main screen does at each start.
 */
public class AppCacheManager {

    private static volatile AppCacheManager instance;

    public static AppCacheManager getInstance() {
        if (instance == null) {
            synchronized (AppCacheManager.class) {
                if (instance == null) {
                    instance = new AppCacheManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
    }
}
