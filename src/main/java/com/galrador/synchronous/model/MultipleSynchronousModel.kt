/*
 * Answers whether a user has any supported space other than the one tied to a group, and reports
 * 2, 1 or -1 through a LoadingCallback. checkHasOtherSpace zips two io-thread requests: the user's
 * space list, cut down to supported space types, and the group's own space. It then drops every
 * list entry that shares the group space's id. The user-list source turns its errors into an empty
 * list, while the group source logs and rethrows them, so only the group source can fail the whole
 * check. Loading start, loading stop and the result are sent only when isNeedShowLoading is true.
 */
package com.galrador.synchronous.model

import app.matter.ApiService
import com.galrador.common.bean.common.space.SpaceItem
import com.galrador.common.bean.common.space.SpaceSupportEnum
import com.galrador.common.utils.FilterUtils
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.Scope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.XlogLogger

open class MultipleSynchronousModel {

    fun checkHasOtherSpace(groupId: String, isNeedShowLoading: Boolean, scope: Scope, callback: LoadingCallback?) {
        // Each source emits once, so zip yields one filtered list; for example, user spaces [A, B,
        // G] with group space G give [A, B].
        Observable.zip(
            getUserSpaceListWithSystemNo(groupId),
            getGroupSpaceWithSystemNo(groupId)) { spaceItemList, spaceItem ->
            spaceItemList.filter {
                // Failed group-lookup responses arrive as a blank SpaceItem(), so this still filters
                // against that blank item's id rather than failing the zip.
                it?.spaceId != spaceItem.spaceId
            }
        }.doOnSubscribe {
            if (isNeedShowLoading) {
                XlogLogger.debugTagged(TAG, "checkHasOtherSpace postLoading")
                callback?.startLoading()
            }
        }
            .doOnTerminate {
                // Runs on both completion and error, so loading is also stopped before
                // showResult(-1) on failure.
                if (isNeedShowLoading) {
                    XlogLogger.debugTagged(TAG, "checkHasOtherSpace postIdle")
                    callback?.stopLoading()
                }
            }
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(scope))
            .subscribe({ spaceItemList ->
                // 2 when another space remains besides the group's own one, else 1
                val has = if (spaceItemList.isNotEmpty() && !spaceItemList[0]?.spaceId.isNullOrEmpty()) {
                    // Only the first remaining entry is checked: [A, B] with A's id set gives 2,
                    // while [] or a first entry with a null or empty id gives 1.
                    2
                } else {
                    1
                }
                if (isNeedShowLoading) {
                    callback?.showResult(has)
                }
            }, { throwable ->
                if (isNeedShowLoading) {
                    // -1 marks failure. The user-list source turns its own errors into an empty list, so
                    // only group-lookup errors and errors raised after the sources reach here.
                    callback?.showResult(-1)
                }
                XlogLogger.errorTagged(TAG, "checkHasOtherSpace: ${throwable.message}")
            })
    }


    /**
     * Unwraps the response data and logs and substitutes an empty SpaceItem() when the call is
     * unsuccessful or has no data. checkHasOtherSpace passes only the group id, so userId stays 0.
     */
    private fun getGroupSpaceInfo(systemNo: String = "", userId: Int = 0): Observable<SpaceItem> {
        return ApiService.getInstance().getGroupSpace(systemNo, userId).map { deviceResponseBean ->
            if (deviceResponseBean.isSuccess && deviceResponseBean.data != null) {
                deviceResponseBean.data!!
            } else {
                XlogLogger.infoTagged(TAG,
                    "getGroupSpaceInfo error: ${deviceResponseBean.code}, errorMsg: ${deviceResponseBean.message}")
                SpaceItem()
            }
        }
    }

    private fun getGroupSpaceWithSystemNo(groupId: String): Observable<SpaceItem> {
        return getGroupSpaceInfo(groupId)
            .doOnNext {
                XlogLogger.infoTagged(TAG, "getGroupSpaceWithSystemNo doOnNext: $it")
            }
            .onErrorReturn { throwable ->
                XlogLogger.errorTagged(TAG, "getGroupSpaceWithSystemNo error: $throwable")
                // Rethrowing inside onErrorReturn logs the error but still lets it fail the zip.
                throw throwable
            }
            .subscribeOn(Schedulers.io())
    }

    private fun getUserSpaceListWithSystemNo(groupId: String): Observable<List<SpaceItem>> {
        return getUserSpaceListWithSystemNoInternal(groupId)
            .doOnNext {
                XlogLogger.infoTagged(TAG, "getUserSpaceListWithSystemNo doOnNext: ${it.size}")
            }
            .onErrorReturn { throwable ->
                XlogLogger.errorTagged(TAG, "getUserSpaceListWithSystemNo error: $throwable")
                // An empty list makes checkHasOtherSpace report 1 instead of failing.
                ArrayList<SpaceItem>()
            }
            .subscribeOn(Schedulers.io())
    }

    private fun getUserSpaceListWithSystemNoInternal(groupId: String): Observable<List<SpaceItem>> {
        return ApiService.getInstance().getSpaceList(groupId)
            .map { deviceResponseBean ->
                if (deviceResponseBean.isSuccess && deviceResponseBean.data != null) {
                    // Keeps only items whose spaceType FilterUtils accepts against the
                    // SpaceSupportEnum values.
                    deviceResponseBean.data!!.filter { item ->
                        FilterUtils.filter(item.spaceType, SpaceSupportEnum.values())
                    }
                } else {
                    XlogLogger.infoTagged(
                        TAG,
                        "getUserSpaceList error: ${deviceResponseBean.code}, errorMsg: ${deviceResponseBean.message}"
                    )
                    ArrayList<SpaceItem>()
                }
            }
    }


    /**
     * Receives the loading state and the check's result, which checkHasOtherSpace sends as 2, 1 or
     * -1.
     */
    interface LoadingCallback {
        fun stopLoading()
        fun startLoading()
        fun showResult(result: Int)
    }

    companion object {
        private val TAG = MultipleSynchronousModel::class.simpleName
    }

}
