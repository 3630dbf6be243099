/*
 * Supplies the feed power upper limit list to a callback, either from a JSON copy kept in MMKV or
 * from a network request. A successful network response turns on cache use for later default calls
 * and overwrites the stored copy. A failed or unsuccessful request falls back to the stored copy
 * instead, which may be null.
 */
package belveria

import api.BaseResponseObserver
import api.ApiService as DeviceApi
import app.matter.ApiService
import app.util.MmkvStore
import app.util.XlogLogger
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.device.jt.FeedUpperLimitBean
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 *description: 馈电功率上限 工具类
 */
object FeedUpperLimitUtils {
    private const val TAG = "BelveRiaDataUtils"
    /**
     * Starts false, so default calls go to the network until a successful response sets it true;
     * after that, default calls read the stored copy first.
     */
    private var mUseCache = false
    private const val GET_FEED_UPPER_LIMIT_LIST_CACHE = "GET_FEED_UPPER_LIMIT_LIST_CACHE"

    /**
     * 获取馈电功率上限
     */
    fun getFeedUpperLimitList(useCache: Boolean = mUseCache, block: (List<FeedUpperLimitBean>?) -> Unit) {
        XlogLogger.debugTagged(TAG, "getFeedUpperLimitList: useCache = $useCache")
        // Even with caching on, a null cache (nothing stored yet) still falls through to the
        // network request.
        if (useCache) {
            val cachedList = getFeedUpperLimitListCache()
            if (cachedList != null) {
                block(cachedList)
            } else {
                getFeedUpperLimitListFromNet(block)
            }
        } else {
            getFeedUpperLimitListFromNet(block)
        }
    }

    /**
     * 获取馈电功率上限 网络请求
     */
    private fun getFeedUpperLimitListFromNet(block: (List<FeedUpperLimitBean>?) -> Unit) {
        // retry(2) resubscribes up to two more times, three attempts in all, before the error
        // reaches the callback; no observeOn is applied, so the thread the callback runs on is not
        // switched back here.
        ApiService.create(DeviceApi::class.java)
            .getFeedUpperLimitList()
            .retry(2)
            .subscribeOn(Schedulers.io())
            .subscribe(FeedUpperLimitCallback(block))
    }

    /**
     * 获取馈电功率上限 缓存
     */
    fun getFeedUpperLimitListCache() = (MmkvStore.getInstance().getStringOrDefault(GET_FEED_UPPER_LIMIT_LIST_CACHE, ""))!!
        .let {
            // An empty string is the default for a missing key, so having no stored value gives
            // null rather than a parse attempt.
            if (it.isEmpty()) null
            else {
                // The TypeToken keeps the generic element type, so Gson builds FeedUpperLimitBean
                // items rather than plain maps.
                val cacheList = GsonUtils.fromJson<List<FeedUpperLimitBean>>(it, object : TypeToken<List<FeedUpperLimitBean>>() {}.type)
                XlogLogger.debugTagged(TAG, "getFeedUpperLimitListCache: cacheList = $cacheList")
                cacheList
            }
        }


    private class FeedUpperLimitCallback(private val block: (List<FeedUpperLimitBean>?) -> Unit) : BaseResponseObserver<List<FeedUpperLimitBean>>() {
        override fun onSuccess(baseResponse: BaseResponse<List<FeedUpperLimitBean>>) {
            if (baseResponse.isSuccess) {
                //成功返回数据时
                mUseCache = true
                // The caller gets the fresh data before it is serialized and stored, so the stored
                // copy is updated only after block returns.
                block(baseResponse.data)
                MmkvStore.getInstance().putValue(GET_FEED_UPPER_LIMIT_LIST_CACHE, GsonUtils.toJson(baseResponse.data))
            } else {
                //接口异常时使用缓存
                block(getFeedUpperLimitListCache())
                XlogLogger.debugTagged(TAG, "onResponse: getFeedUpperLimitListFromNet = $baseResponse")
            }
        }

        /**
         * Request errors, including those left after the retries run out, hand the caller the last
         * stored list, or null if none was ever saved.
         */
        override fun onError(e: Throwable) {
            XlogLogger.debugTagged(TAG, "onError: getFeedUpperLimitListFromNet" + e.message)
            //异常时使用缓存
            block(getFeedUpperLimitListCache())
        }
    }
}
