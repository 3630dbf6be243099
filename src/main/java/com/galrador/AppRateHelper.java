/*
 * Chooses and shows an in-app rating prompt for a named scene. showRateDialog loads the scoring
 * tasks, checks them, and after a short delay hands them to showMatchingRateDialog. That method
 * shows the first task whose hint strategies contain the scene and whose window type is 1, 2 or 3,
 * and reports a display event carrying the task id. Types 1 and 3 open the helper's own dialog or
 * popup. Type 2 runs the Play review chain, from requestReviewInfo to launchReviewFlow to
 * onReviewFlowComplete.
 */
package com.galrador;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.util.XlogLogger;
import app.util.BackgroundRunner;
import app.util.ExceptionFormatter;

import com.galrador.bean.AppScoreTask;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.utils.AppScoringHelper;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRateHelper {

    public static final String TAG = "AppRateHelper";

    public static final String TASK_ID_KEY = "task_id";

    /**
     * Shows the first rate prompt whose hint strategies include the given scene.
     */
    public static void showMatchingRateDialog(List<AppScoreTask> scoreTasks, String rateDialogScene, Activity activity, LifecycleOwner viewLifecycleOwner) {
        // Tasks that are null or have no hint strategies are skipped. A matching task with any
        // window type other than 1, 2 or 3 does not break the loop, so a later task for the same
        // scene can still be shown.
        for (AppScoreTask scoreTask : scoreTasks) {
            if (scoreTask == null || com.blankj.utilcode.util.CollectionUtils.isEmpty(scoreTask.getHintStrategies())) {
                continue;
            }
            XlogLogger.debugTagged(TAG, "showRateDialogInApp hintStrategies: " + Arrays.toString(scoreTask.getHintStrategies().toArray()));
            if (scoreTask.getHintStrategies().contains(rateDialogScene)) {
                if (scoreTask.getWindowType() == 1) {
                    reportRateTaskEvent(scoreTask, "popupdisplay");
                    EFEventTrackManager.getInstance().trackEvent("pp", "popupdisplay", new HashMap<>());
                    AppScoringHelper.showAppScoringDialog(activity, viewLifecycleOwner, scoreTask.getTaskId(), true);
                    break;
                } else if (scoreTask.getWindowType() == 2) {
                    // Type 2 logs no separate "pp"/"popupdisplay" event here. The review chain
                    // logs its own click event once the flow completes.
                    reportRateTaskEvent(scoreTask, "popupdisplay");
                    requestReviewInfo(activity, viewLifecycleOwner, scoreTask.getTaskId());
                    break;
                } else if (scoreTask.getWindowType() == 3) {
                    reportRateTaskEvent(scoreTask, "popupdisplay");
                    EFEventTrackManager.getInstance().trackEvent("pp", "popupdisplay", new HashMap<>());
                    AppScoringHelper.showAppRatingsPopup(activity, viewLifecycleOwner, scoreTask.getTaskId(), true);
                    break;
                }
            }
        }
    }

    public static void onRateDialogClosed(Activity activity, int windowType) {

    }

    /**
     * The event name comes from the second argument, not from the parameter's name. The task id is
     * sent under "ext_json" as a JSON object, and putOpt leaves the key out when the id is null.
     */
    public static void reportRateTaskEvent(AppScoreTask scoreTask, String popupdisplay) {
        Map<String, Object> extInfos = new HashMap<>();
        JSONObject extJson = new JSONObject();
        try {
            extJson.putOpt(TASK_ID_KEY, scoreTask.getTaskId());
        } catch (JSONException e) {
            // If the put fails, the error is logged and the event is still sent with whatever the
            // object holds.
            XlogLogger.errorTagged(TAG, "rateTaskTriggerEventReport error: " + ExceptionFormatter.format(e));
        }
        extInfos.put("ext_json", extJson);
        EFEventTrackManager.getInstance().trackEvent("pp", popupdisplay, extInfos);
    }

    public static void requestReviewInfo(@NonNull Activity activity, LifecycleOwner viewLifecycleOwner, String taskId) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReviewFlow(manager, activity, viewLifecycleOwner, taskId, task));
    }

    /**
     * If the review-info request failed, this only logs a warning. No flow is launched, so
     * onReviewFlowComplete and its tracking never run.
     */
    public static void launchReviewFlow(ReviewManager manager, Activity activity, LifecycleOwner viewLifecycleOwner, String taskId, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(flowTask -> onReviewFlowComplete(viewLifecycleOwner, taskId, flowTask));
        } else {
            XlogLogger.warnTagged(TAG, "task failed");
        }
    }

    /**
     * The flow task's result is never checked. Tracking and triggerTaskShow run whenever the
     * launched flow completes, whether it succeeded or failed.
     */
    public static void onReviewFlowComplete(LifecycleOwner viewLifecycleOwner, String taskId, Task<Void> task) {
        TrackingManager.getInstance().trackClick("user_pp_popupdisplay", "pp");
        AppScoringHelper.triggerTaskShow(viewLifecycleOwner, taskId);
        XlogLogger.warnTagged(TAG, "task complete");
    }

    public static void showRateDialog(@NonNull Activity activity, LifecycleOwner viewLifecycleOwner, String rateDialogScene) {
        List<AppScoreTask> scoreTasks = AppScoringHelper.loadAppScoringTasks();
        // Returns before scheduling anything if the task list is null or empty, or the scene is
        // null or empty.
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(scoreTasks) || TextUtils.isEmpty(rateDialogScene)) {
            XlogLogger.errorTagged(TAG, "showRateDialogInApp scoreTasks empty rateDialogScene: " + rateDialogScene);
            return;
        }
        // The list loaded above is captured and matched 300 ms later. Tasks stored during that
        // delay are not seen.
        BackgroundRunner.postDelayed(
                () -> showMatchingRateDialog(scoreTasks, rateDialogScene, activity, viewLifecycleOwner),
                300L
        );
    }
}
