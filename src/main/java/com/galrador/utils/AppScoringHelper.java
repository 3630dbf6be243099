/*
 * Drives the app-rating prompts and reports each user choice to the user service.
 * `showAppScoringDialog` wires the like, dislike, close and cancel actions either to
 * `scoreAppScoringTask`, when a server task triggered the prompt, or to `praiseAppScoringTask`,
 * for the default in-app prompt. `showAppRatingsPopup` sends a chosen rank through
 * `commitAppRating`. Each request runs on the IO scheduler and is bound to the given
 * `LifecycleOwner` through RxLife. A per-account task list is kept in MMKV under
 * `"APP_SCORING_TASK_LIST"` plus the account; it is read by `loadAppScoringTasks` and cleared
 * after a praise response or a successful trigger report.
 */
package com.galrador.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.bean.AppScoreTask;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.utils.ToastUtils2;
import com.galrador.common.utils.UserPrefs;
import com.galrador.http.UserServiceImpl;
import com.galrador.usermoudle.R;
import com.galrador.widget.AppRatingsPopup;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;

import app.util.ExceptionFormatter;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.XlogLogger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rating.AppScoringDialog;

public class AppScoringHelper {
    public static final String TAG = "AppScoringHelper";

    /**
     * 好评评分任务
     *
     * @param scoreResult 评分结果；1-like;2-dislike
     */
    public static void praiseAppScoringTask(LifecycleOwner owner, int scoreResult) {
        // Looks up the user service in the service locator; if it is missing, the call is only
        // logged and no request is made.
        UserServiceImpl userService = (UserServiceImpl) ServiceLocator.getInstance().getService(UserServiceImpl.Companion.getServiceKey());
        if (userService == null) {
            XlogLogger.errorTagged(TAG, "praiseAppScoringTask userService null");
            return;
        }

        XlogLogger.debugTagged(TAG, "praiseAppScoringTask scoreResult: " + scoreResult);
        // Runs the request on the IO scheduler and binds the subscription to `owner` through
        // RxLife. Nothing is shown on screen, so the result does not need the main thread.
        userService.praiseAppScoringTask(scoreResult)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(owner))
                .subscribe((response -> {
                    // 好评评分任务 删除缓存队列
                    removeAppScoringTask();

                    // The cached task list has already been cleared above, so any emitted
                    // response, even a null one, counts as consumed.
                    if (response == null) {
                        XlogLogger.errorTagged(TAG, "praiseAppScoringTask response null");
                        return;
                    }
                    XlogLogger.debugTagged(TAG, "praiseAppScoringTask success: " + response);

                }), throwable -> {
                    XlogLogger.errorTagged(TAG, "praiseAppScoringTask fail " + ExceptionFormatter.format(throwable));
                });
    }

    /**
     * 评分
     *
     * @param rank    分数
     * @param content 评分内容
     * @param taskId  评分任务id
     */
    public static void commitAppRating(LifecycleOwner owner, String rank, String content, String taskId, boolean isShowToastTip) {
        UserServiceImpl userService = (UserServiceImpl) ServiceLocator.getInstance().getService(UserServiceImpl.Companion.getServiceKey());
        // Returns without a request when the service is missing or `taskId` is null or empty. Both
        // cases log the same message.
        if (userService == null || TextUtils.isEmpty(taskId)) {
            XlogLogger.errorTagged(TAG, "ratingAppCommit userService null");
            return;
        }

        XlogLogger.debugTagged(TAG, "ratingAppCommit rank: " + rank + ", content=" + content + ", taskId: " + taskId);
        // Uses `RxLife.toMain` rather than `RxLife.to`, so the response is delivered on the main
        // thread, where the toast below must be shown.
        userService.ratingAppSubmit(rank, content, taskId)
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(owner))
                .subscribe((response -> {
                    // A response that reports failure is treated like a null one: it is logged,
                    // and no toast is shown.
                    if (response == null || !response.isSuccess()) {
                        XlogLogger.errorTagged(TAG, "ratingAppCommit response null");
                        return;
                    }
                    XlogLogger.debugTagged(TAG, "ratingAppCommit success: " + response);

                    // The five-star path in `showAppRatingsPopup` passes false here, because it
                    // already sends the user to the rating page.
                    if (isShowToastTip) {
                        ToastUtils2.INSTANCE.showCustomShortWithIcon(StringUtils.getString(R.string.general_app_rate_pop_five_star_submit_success), R.drawable.ic_correct_28_green);
                    }

                }), throwable -> {
                    XlogLogger.errorTagged(TAG, "ratingAppCommit fail " + ExceptionFormatter.format(throwable));
                });
    }

    /**
     * 好评评分任务 删除缓存队列
     */
    public static void removeAppScoringTask() {
        XlogLogger.debugTagged(TAG, "removeAppScoringTask");
        // The key must be built the same way as in `loadAppScoringTasks`, so that both read and
        // remove the list of the account that is currently signed in.
        String currentUserId = String.valueOf(UserPrefs.INSTANCE.getAccount());
        String key = "APP_SCORING_TASK_LIST" + currentUserId;
        MmkvStore.getInstance().removeKey(key);
    }

    /**
     * 评分评分任务
     *
     * @param scoreResult 评分结果 1-like;2-dislike;3-close
     * @param taskId      评分任务id
     */
    public static void scoreAppScoringTask(LifecycleOwner owner, int scoreResult, String taskId) {
        // Requires a non-empty `taskId`; the default prompt passes `""`, so it can never reach the
        // server here.
        UserServiceImpl userService = (UserServiceImpl) ServiceLocator.getInstance().getService(UserServiceImpl.Companion.getServiceKey());
        if (userService == null || TextUtils.isEmpty(taskId)) {
            XlogLogger.errorTagged(TAG, "scoreAppScoringTask userService null");
            return;
        }

        XlogLogger.debugTagged(TAG, "scoreAppScoringTask scoreResult: " + scoreResult + ", taskId: " + taskId);

        // Sends 1 for like, 2 for dislike or 3 for close and cancel. Unlike the praise request, a
        // success here leaves the cached task list in place.
        userService.scoreAppScoringTask(scoreResult, taskId)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(owner))
                .subscribe((response -> {
                    if (response == null) {
                        XlogLogger.errorTagged(TAG, "scoreAppScoringTask response null");
                        return;
                    }
                    XlogLogger.debugTagged(TAG, "scoreAppScoringTask success: " + response);

                }), throwable -> {
                    XlogLogger.errorTagged(TAG, "scoreAppScoringTask fail " + ExceptionFormatter.format(throwable));
                });
    }

    /**
     * 显示应用评分弹窗
     *
     * @param owner          LifecycleOwner
     * @param taskId         任务id
     * @param isScoringTask  是否自定义评分任务触发的显示
     */
    public static void showAppScoringDialog(@NonNull Activity context, LifecycleOwner owner, String taskId, boolean isScoringTask) {
        // Returns silently when the activity is no longer alive, so no dialog is attached to a
        // finishing or destroyed window.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        AppScoringDialog dialog = new AppScoringDialog(context);
        // Each listener captures `isScoringTask`, `owner` and `taskId`, so a later click reports
        // against the task that opened this dialog.
        dialog.setOnDislikeListener(dislikeView -> onDislikeClick(isScoringTask, owner, taskId, dislikeView))
                .setOnLikeListener(likeView -> onLikeClick(isScoringTask, owner, taskId, likeView))
                .setOnCloseListener(closeView -> onCloseClick(isScoringTask, owner, taskId, closeView))
                .setOnCancelListener(() -> onDialogCancel(isScoringTask, owner, taskId));

        dialog.show();

        // Reports the display only after `show`, and only for task-triggered prompts;
        // `triggerTaskShow` also returns early on an empty `taskId`.
        if (isScoringTask) {
            // 调用接口通知服务端任务系统 触发自定义评分任务的触发展示
            triggerTaskShow(owner, taskId);
        }
    }

    /**
     * Does nothing when `dialogView` is null. Otherwise it tracks the click, opens live chat,
     * dismisses, and then reports result 2.
     */
    public static void onDislikeClick(boolean isScoringTask, LifecycleOwner owner, String taskId, Dialog dialogView) {
        if (dialogView != null) {
            // Task prompts and the default prompt use different button names, for example
            // `"dislike"` against `"rate_us_dislike"`.
            trackScoringClick(isScoringTask ? "dislike" : "rate_us_dislike", isScoringTask);
            ARouterJumpHelper.toLiveChat("dislike", "");
            dialogView.dismiss();

            if (isScoringTask) {
                scoreAppScoringTask(owner, 2, taskId);
            } else {
                praiseAppScoringTask(owner, 2);
            }

        }
    }

    /**
     * Opens the rating page and dismisses only when `dialogView` is non-null, but reports result 1
     * in every case.
     */
    public static void onLikeClick(boolean isScoringTask, LifecycleOwner owner, String taskId, Dialog dialogView) {
        if (dialogView != null) {
            trackScoringClick(isScoringTask ? "like" : "rate_us_like", isScoringTask);

            RegionUtils.openRatingPage();
            dialogView.dismiss();
        }

        // This report sits outside the null check above, so it is sent even without a dialog.
        if (isScoringTask) {
            scoreAppScoringTask(owner, 1, taskId);
        } else {
            praiseAppScoringTask(owner, 1);
        }
    }

    /**
     * Reports result 3 only for task prompts, but tracks the `"close"` click in both cases; it
     * does not dismiss the dialog itself.
     */
    public static void onCloseClick(boolean isScoringTask, LifecycleOwner owner, String taskId, Dialog dialogView) {
        if (isScoringTask) {
            scoreAppScoringTask(owner, 3, taskId);
        }
        trackScoringClick("close", isScoringTask);
    }

    /**
     * A cancel reports result 3 like a close, but records no tracking event.
     */
    public static void onDialogCancel(boolean isScoringTask, LifecycleOwner owner, String taskId) {
        if (isScoringTask) {
            scoreAppScoringTask(owner, 3, taskId);
        }
    }


    /**
     * 显示默认的应用评分弹窗
     *
     * @param context 当前上下文
     */
    public static void showDefaultScoringDialog(@NonNull FragmentActivity context) {
        // 应用内正常评分 点击关闭 不需要重置定时评分任务
        showAppScoringDialog(context, context, "", false);
    }

    /**
     * Unlike `showAppScoringDialog`, this popup reports a numeric rank and text through
     * `commitAppRating`, not like or dislike.
     */
    public static void showAppRatingsPopup(@NonNull Activity context, LifecycleOwner owner, String taskId, boolean isScoringTask) {
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        AppRatingsPopup appRatingsPopup = new AppRatingsPopup(context, taskId);
        appRatingsPopup.setOnClickItemListener(new AppRatingsPopup.RatingListener() {
            @Override
            public void onSubmit(@NonNull String rank, @NonNull String content) {
                // The rank is compared as a string, so only exactly `"5"` opens the rating page
                // and suppresses the toast. For example, `"3"` submits with the toast enabled.
                if (rank.equals("5")) {
                    RegionUtils.openRatingPage();
                    // 不需要弹评分成功toast提示
                    commitAppRating(owner, rank, content, taskId, false);
                } else {
                    commitAppRating(owner, rank, content, taskId, true);
                }
            }

            // Closing the popup sends no request and records no tracking event.
            @Override
            public void onClose() {

            }
        });

        appRatingsPopup.showPopupWindow();

        if (isScoringTask) {
            // 调用接口通知服务端任务系统 触发自定义评分任务的触发展示
            triggerTaskShow(owner, taskId);
        }
    }


    /**
     * 触发自定义评分任务展示
     */
    public static void triggerTaskShow(LifecycleOwner owner, String taskId) {
        // Unlike the other request methods, this returns without logging when the service or
        // `taskId` is missing.
        UserServiceImpl userService = (UserServiceImpl) ServiceLocator.getInstance().getService(UserServiceImpl.Companion.getServiceKey());
        if (userService == null || TextUtils.isEmpty(taskId)) {
            return;
        }

        XlogLogger.debugTagged(TAG, "triggerAppScoringTaskShow taskId: " + taskId);

        userService.triggerAppScoringTaskShow(taskId)
                .subscribeOn(Schedulers.io())
                .to(RxLife.to(owner))
                .subscribe((response -> {

                    // A null or unsuccessful response keeps the cached task list, so the task can
                    // be loaded again by `loadAppScoringTasks`.
                    if (response == null || !response.isSuccess()) {
                        XlogLogger.debugTagged(TAG, "consumeRateTask fail: " + (response == null ? " response null" : response));
                        return;
                    }
                    // 任务触发成功，删除本地任务缓存队列
                    removeAppScoringTask();

                    XlogLogger.debugTagged(TAG, "consumeRateTask success");

                }), throwable -> {
                    XlogLogger.errorTagged(TAG, "consumeRateTask fail: " + ExceptionFormatter.format(throwable));
                });
    }

    /**
     * 弹窗打点信息
     *
     * @param type     打点按钮类型
     * @param isPopout 是否是弹窗
     */
    public static void trackScoringClick(String type, boolean isPopout) {
        // Builds a single-entry parameter map. For example, a default-prompt dislike records
        // `"rate_us_dislike"` under the key `"profile"`, and a task-prompt like records `"like"`
        // under `"pp"`.
        Map<String, Object> map = new HashMap<>();
        map.put("button_name", type);
        String key = isPopout ? "pp" : "profile";
        EFEventTrackManager.getInstance().trackEvent(key, "click", map);
    }

    /**
     * 加载去评分任务队列
     */
    public static List<AppScoreTask> loadAppScoringTasks() {
        // Returns null, not an empty list, when nothing is stored or parsing fails, so callers
        // must check for null; a stored empty array still yields an empty list.
        String currentUserId = String.valueOf(UserPrefs.INSTANCE.getAccount());

        String key = "APP_SCORING_TASK_LIST" + currentUserId;
        String value = MmkvStore.getInstance().getString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        try {
            // The anonymous `TypeToken` subclass keeps the generic type `ArrayList<AppScoreTask>`,
            // so Gson builds `AppScoreTask` elements rather than maps.
            return GsonUtils.fromJson(value, new TypeToken<ArrayList<AppScoreTask>>() {}.getType());
        } catch (Exception exception) {
            // Only the message is logged; the stored value is left as it is, so the same parse may
            // fail again on the next load.
            XlogLogger.error(exception.getMessage());
        }

        return null;
    }

}
