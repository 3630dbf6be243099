/*
 * Wraps runtime permission requests for BLE scanning, location with BLE, location alone, camera,
 * microphone and media storage in one sequence: a held permission goes straight to onGranted, a
 * remembered permanent denial opens a settings dialog, and otherwise a notice dialog's next button
 * starts the system request. Each kind keeps its own denial flag in MmkvStore, which the request
 * callbacks write from doNotAskAgain and clear on a full grant. The two WithRetry dialog paths
 * also share a two-day stamp, a show counter and a never-ask flag. Methods ending in Real skip
 * every check and request at once.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import app.base.BaseApplication;
import app.util.MmkvStore;
import app.util.XlogLogger;

import com.galrador.dialog.MessageDialog;
import com.galrador.widgetmodule.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

/**
 * 权限帮助类 —— 封装权限请求与说明弹窗逻辑。
 */
public class PermissionHelper {

    /**
     * Tag for the null-context error logs written at the start of each request method.
     */
    public static final String LOG_TAG = "PermissionHelper";

    // ── 蓝牙扫描权限 ──────────────────────────────────────────

    public static final String KEY_BLE_PERMANENT_DENIED = "IS_BLE_PERMISSION_PERMANENT_DENIED";
    /**
     * Written from either button of a WithRetry dialog once its bottom selector was ticked. No
     * method in this class removes it, so once it exists shouldShowBleDialog keeps returning false
     * and the dialog paths of both WithRetry methods return without showing anything.
     */
    public static final String KEY_BLE_DIALOG_NEVER = "IS_BLE_DIALOG_DENIED_NEVER";
    /**
     * Wall-clock time in milliseconds at which shouldShowBleDialog last returned true.
     */
    public static final String KEY_BLE_DIALOG_LAST_TIME = "IS_BLE_DIALOG_LAST_TIME";
    /**
     * Tap counter shared by the BLE and location-and-BLE WithRetry dialogs. Each tap stores the
     * value read when that dialog was built plus one, and no method in this class resets it.
     */
    public static final String KEY_DIALOG_SHOW_NUM = "is_dialog_show_num";
    /**
     * Compared with the stored count when a WithRetry dialog is built: counts 0 and 1 give the
     * plain dialog, and from a count of 2, that is the third dialog, the bottom never-ask selector
     * is added.
     */
    public static final int MAX_DIALOG_SHOW_COUNT = 2;
    /**
     * 2 days × 24 h × 3,600 s × 1,000 ms = 172,800,000 ms.
     */
    public static final long BLE_DIALOG_INTERVAL_MILLIS = 172800000L; // 两天

    /**
     * 是否应该展示 BLE 弹窗给用户。
     * <p>
     * 同时满足以下条件才展示，并记录本次展示时间：
     * 1. 用户未勾选"不再询问"
     * 2. 距离上次展示已超过两天
     *
     * @return {@code true} 表示满足条件可展示弹窗；{@code false} 表示本次不展示
     */
    public static boolean shouldShowBleDialog() {
        long millis = System.currentTimeMillis();
        long lastTime = MmkvStore.getInstance().getLong(KEY_BLE_DIALOG_LAST_TIME);
        // Uses hasKey rather than reading the boolean stored under the key, so the existence of
        // the entry is what blocks the dialog.
        boolean isDialogDeniedNever = MmkvStore.getInstance().hasKey(KEY_BLE_DIALOG_NEVER);
        // Example: last stamp at T; a call at T + 1 day gives 86,400,000 < 172,800,000, so false
        // and the stamp stays T; a call at T + 3 days gives true. The never flag overrides any
        // elapsed time.
        if (!isDialogDeniedNever && ((millis - lastTime) >= BLE_DIALOG_INTERVAL_MILLIS)) {
            // The stamp is taken the moment true is returned, before any dialog exists, so callers
            // must invoke this only right before showing the dialog; a second call straight after
            // returns false.
            MmkvStore.getInstance().putValue(KEY_BLE_DIALOG_LAST_TIME, System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Shows the notice dialog unless the permission is held or the denied flag is set. This
     * path never calls callback.onResult, and cancelling reports nothing to callback.
     */
    public static void requestBlePermission(Context context, PermissionCallback callback) {
        // A null context is logged and replaced with the application context; every request method
        // below opens with the same fallback, and the dialogs are then built on that context.
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestBlePermission context null");
            context = BaseApplication.getAppContext();
        }
        // Copied into an effectively final local because the reassigned parameter cannot be
        // captured by the button lambdas and anonymous callbacks.
        Context finalContext = context;
        // The live permission is tested before the stored flag, so a stale true flag left after
        // the user granted in system settings does not block this call.
        if (PermissionUtils.hasBlePermission(finalContext)) {
            // Runs synchronously on the caller's thread, before any dialog or request.
            callback.onGranted();
            return;
        }
        // 已被永久拒绝，跳转设置
        if (MmkvStore.getInstance().getBoolean(KEY_BLE_PERMANENT_DENIED, false)) {
            // Only the settings button of that dialog reaches callback, through onEnterSetting.
            showPermissionSettingsDialog(finalContext, callback, R.string.authority_bluetooth_scan_prompt_title);
            return;
        }
        // 展示权限弹窗
        new MessageDialog.Builder(finalContext)
                .setTitle(R.string.pop_title_notice)
                .setMessage(R.string.authority_bluetooth_scan_prompt)
                .setLeftButton(R.string.button_cancel, dialog -> {
                    // Each dialog handler in this class null-checks the dialog reference before
                    // dismissing.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.button_next, (dialog) -> {
                    // 用户点击下一步，发起权限请求
                    PermissionUtils.requestBlePermission(finalContext, new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // 被拒绝，记录是否永久拒绝
                            MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, doNotAskAgain);
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean perAllGranted) {
                            // A partial grant neither clears the flag nor calls back, so the
                            // caller gets no result at all.
                            if (perAllGranted) {
                                // 授权成功
                                MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, Boolean.FALSE);
                                callback.onGranted();
                            }
                        }
                    });
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * 对应 {@link #requestBlePermissionWithRetry(Context, boolean, boolean, PermissionCallback)}，但是不限制弹窗次数和时间间隔
     *
     * @param context                 context
     * @param isRequestDirectly       是否直接请求权限
     * @param isShowRequestSettingTip 是否在权限被拒绝且已永久拒绝时显示"去设置"提示
     * @param callback                回调
     */
    public static void requestBlePermissionOnly(Context context, boolean isRequestDirectly, boolean isShowRequestSettingTip, PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestBlePermissionOnly context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        if (PermissionUtils.hasBlePermission(finalContext)) {
            callback.onGranted();
            return;
        }

        // 已被永久拒绝，不再重复发起弹窗
        if (MmkvStore.getInstance().getBoolean(KEY_BLE_PERMANENT_DENIED, false)) {
            // With the tip turned off, a remembered denial returns with no callback of any kind.
            if (isShowRequestSettingTip) {
                // 显示引导去设置的弹窗
                showPermissionSettingsDialog(finalContext, callback, R.string.authority_bluetooth_scan_prompt_title);
            }
            return;
        }

        // The direct path shows no notice dialog and, unlike the dialog path below, reports the
        // denial without writing KEY_BLE_PERMANENT_DENIED, so a permanent denial met here is not
        // remembered for the next call.
        if (isRequestDirectly) {
            PermissionUtils.requestBlePermission(finalContext, new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    callback.onResult(doNotAskAgain);
                }

                @Override
                public void onGranted(List<String> permissions, boolean perAllGranted) {
                    // Only a full grant clears the flag and reports onGranted.
                    if (perAllGranted) {
                        MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, Boolean.FALSE);
                        callback.onGranted();
                    }
                }
            });
        } else {
            // Same notice dialog as requestBlePermission, with no interval or show-count gate; its
            // denial handler both stores the flag and reports onResult.
            new MessageDialog.Builder(finalContext)
                    .setTitle(R.string.pop_title_notice)
                    .setMessage(R.string.authority_bluetooth_scan_prompt)
                    .setLeftButton(R.string.button_cancel, dialog -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton(R.string.button_next, dialog -> {
                        PermissionUtils.requestBlePermission(finalContext, new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // Stored before onResult, so the callback, or any request it
                                // starts, already sees the new flag value.
                                MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, doNotAskAgain);
                                callback.onResult(doNotAskAgain);
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean perAllGranted) {
                                if (perAllGranted) {
                                    MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, Boolean.FALSE);
                                    callback.onGranted();
                                }
                            }
                        });
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * 带弹窗频率限制的蓝牙权限请求
     *
     * @param context          context
     * @param isRequestDirectly 是否不弹 Dialog 直接请求系统权限
     * @param isShowRequestSettingTip 权限已被永久拒绝时，是否显示引导跳转设置弹窗
     * @param callback         权限回调
     */
    public static void requestBlePermissionWithRetry(Context context, boolean isRequestDirectly, boolean isShowRequestSettingTip, PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestBlePermissionOnly context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        if (PermissionUtils.hasBlePermission(finalContext)) {
            callback.onGranted();
            return;
        }

        // 已被永久拒绝，不再重复发起弹窗
        if (MmkvStore.getInstance().getBoolean(KEY_BLE_PERMANENT_DENIED, false)) {
            if (isShowRequestSettingTip) {
                // 显示引导去设置的弹窗
                showPermissionSettingsDialog(finalContext, callback, R.string.authority_bluetooth_scan_prompt_title);
            }
            return;
        }

        // The direct path bypasses shouldShowBleDialog and the show counter, so only the dialog
        // path is rate limited; as in requestBlePermissionOnly, its denial is reported but not
        // stored.
        if (isRequestDirectly) {
            PermissionUtils.requestBlePermission(finalContext, new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    callback.onResult(doNotAskAgain);
                }

                @Override
                public void onGranted(List<String> permissions, boolean perAllGranted) {
                    if (perAllGranted) {
                        MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, Boolean.FALSE);
                        callback.onGranted();
                    }
                }
            });
        } else {
            // Returns silently, with no callback, while the never flag exists or less than two
            // days have passed. A true result has already stamped the current time, so the dialog
            // must be shown after this point.
            if (!shouldShowBleDialog()) {
                return;
            }

            // 维护用户选择状态
            final AtomicBoolean isRequestAgain = new AtomicBoolean(false);
            // Title and message are set first; the buttons and, at the limit, the bottom selector
            // are added to this same builder before build.
            MessageDialog.Builder messageBuilder = new MessageDialog.Builder(finalContext)
                    .setTitle(R.string.pop_title_notice)
                    .setMessage(R.string.authority_bluetooth_scan_prompt);

            // 组装弹窗
            final int dialogShowNum = MmkvStore.getInstance().getIntOrDefault(KEY_DIALOG_SHOW_NUM, 0);

            // dialogShowNum was read once when the dialog was built, and both buttons write that
            // captured value plus one, so one dialog raises the count by at most one however often
            // its buttons fire. Cancelling still counts and may set the never flag, yet reports
            // nothing to callback.
            messageBuilder.setLeftButton(R.string.button_cancel, dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                MmkvStore.getInstance().putValue(KEY_DIALOG_SHOW_NUM, dialogShowNum + 1);
                // isRequestAgain stays false unless the bottom selector exists and was toggled on,
                // so below MAX_DIALOG_SHOW_COUNT neither button writes the never flag.
                if (isRequestAgain.get()) {
                    MmkvStore.getInstance().putValue(KEY_BLE_DIALOG_NEVER, Boolean.TRUE);
                }
            }).setRightButton(R.string.button_next, dialog -> {
                PermissionUtils.requestBlePermission(finalContext, new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // 被拒绝，记录是否永久拒绝
                        MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, doNotAskAgain);
                        // The flag was stored just above, so onResult already sees the new value.
                        callback.onResult(doNotAskAgain);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean perAllGranted) {
                        if (perAllGranted) {
                            // 授权成功
                            MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, Boolean.FALSE);
                            callback.onGranted();
                        }
                    }
                });
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The show is counted whatever the request's outcome, including a grant.
                MmkvStore.getInstance().putValue(KEY_DIALOG_SHOW_NUM, dialogShowNum + 1);
                // The never flag is written from either button when the box is selected.
                if (isRequestAgain.get()) {
                    MmkvStore.getInstance().putValue(KEY_BLE_DIALOG_NEVER, Boolean.TRUE);
                }
            });

            // Example: two earlier dialogs each had a button tapped, storing 1 and then 2; the
            // third dialog reads 2, gains the selector, and if the user ticks it and taps either
            // button the never flag is stored and this dialog path stays silent from then on.
            if (dialogShowNum >= MAX_DIALOG_SHOW_COUNT) {
                // The bottom-icon listener copies the icon's selected state into isRequestAgain
                // each time it fires, so the last state before a button tap decides.
                messageBuilder.setBottomIcon(
                                R.drawable.ic_permission_selector,
                                dialog -> isRequestAgain.set(dialog.isBottomIconSelected()))
                        .setBottomText(finalContext.getString(R.string.authority_bluetooth_scan_prompt_reject));
            }

            // Reached only after every gate passed and the interval stamp was taken.
            messageBuilder.build().show();
        }
    }

    /**
     * Requests immediately, with no held-permission check, no flag check and no dialog. A denial
     * only updates KEY_BLE_PERMANENT_DENIED and a partial grant does nothing, so onGranted is the
     * only call callback can receive.
     */
    public static void requestBlePermissionReal(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestBlePermissionReal context null");
            context = BaseApplication.getAppContext();
        }
        PermissionUtils.requestBlePermission(context, new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // 被拒绝，记录是否永久拒绝
                MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, doNotAskAgain);
            }

            @Override
            public void onGranted(List<String> permissions, boolean perAllGranted) {
                if (perAllGranted) {
                    // 授权成功
                    MmkvStore.getInstance().putValue(KEY_BLE_PERMANENT_DENIED, Boolean.FALSE);
                    callback.onGranted();
                }
            }
        });
    }

    // ── 相机权限 ──────────────────────────────────────────────

    public static final String KEY_CAMERA_PERMANENT_DENIED = "IS_CAMERA_PERMISSION_PERMANENT_DENIED";

    /**
     * If the denied flag is set, the settings dialog opens directly. Otherwise the notice
     * dialog leads to requestCameraPermissionReal. Cancelling reports nothing to callback.
     */
    public static void requestCameraPermission(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestCameraPermission context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        // Tested with the single CAMERA permission through the generic hasPermission helper.
        if (PermissionUtils.hasPermission(finalContext, Manifest.permission.CAMERA)) {
            callback.onGranted();
            return;
        }
        // Only requestCameraPermissionReal writes this flag, and only on doNotAskAgain or a grant.
        if (MmkvStore.getInstance().getBoolean(KEY_CAMERA_PERMANENT_DENIED, false)) {
            showPermissionSettingsDialog(finalContext, callback, R.string.authority_camera_prompt_title);
            return;
        }
        new MessageDialog.Builder(finalContext).setTitle(R.string.pop_title_notice)
                .setMessage(R.string.authority_camera_prompt)
                .setLeftButton(R.string.button_cancel, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.button_next, (dialog) -> {
                    // The request starts before the notice is dismissed; its outcome reaches
                    // callback only through requestCameraPermissionReal.
                    requestCameraPermissionReal(finalContext, callback);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Requests CAMERA through XXPermissions directly rather than a PermissionUtils helper. A
     * denial without doNotAskAgain leaves the flag as it was, so a true flag persists until a
     * grant.
     */
    public static void requestCameraPermissionReal(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestCameraPermissionReal context null");
            context = BaseApplication.getAppContext();
        }
        XXPermissions.with(context)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            MmkvStore.getInstance().putValue(KEY_CAMERA_PERMANENT_DENIED, Boolean.TRUE);
                        }
                        callback.onResult(doNotAskAgain);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean perAllGranted) {
                        // perAllGranted is not consulted: any onGranted call clears the flag and
                        // reports success.
                        MmkvStore.getInstance().putValue(KEY_CAMERA_PERMANENT_DENIED, Boolean.FALSE);
                        callback.onGranted();
                    }
                });
    }

    // ── 位置权限（蓝牙+位置） ─────────────────────────────────

    public static final String KEY_LOCATION_BLE_PERMANENT_DENIED = "IS_BLE_AND_LOCATION_PERMISSION_PERMANENT_DENIED";

    /**
     * Gate order matches requestBlePermissionOnly but uses hasLocationAndBlePermission and
     * KEY_LOCATION_BLE_PERMANENT_DENIED. The notice here has no interval or count limit, and both
     * the direct path and the next button go through requestLocationAndBlePermissionReal, so the
     * denial flag is written on either path.
     */
    public static void requestLocationAndBlePermission(Context context, boolean isRequestDirectly, boolean isShowRequestSettingTip, PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestLocationAndBlePermission context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        if (PermissionUtils.hasLocationAndBlePermission(finalContext)) {
            callback.onGranted();
            return;
        }
        if (MmkvStore.getInstance().getBoolean(KEY_LOCATION_BLE_PERMANENT_DENIED, false)) {
            if (isShowRequestSettingTip) {
                showPermissionSettingsDialog(finalContext, callback, R.string.authority_location_prompt_title);
            }
            return;
        }
        if (isRequestDirectly) {
            requestLocationAndBlePermissionReal(finalContext, callback);
        } else {
            new MessageDialog.Builder(finalContext).setTitle(R.string.pop_title_notice)
                    .setMessage(R.string.authority_location_prompt)
                    .setLeftButton(R.string.button_cancel, dialog -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton(R.string.button_next, (dialog) -> {
                        requestLocationAndBlePermissionReal(finalContext, callback);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * Same as requestLocationAndBlePermission except that the dialog path goes through the same
     * two-day stamp, show counter and never flag as requestBlePermissionWithRetry, so a dialog
     * from either method holds back the other for two days and both advance one shared count.
     */
    public static void requestLocationAndBlePermissionWithRetry(Context context, boolean isRequestDirectly, boolean isShowRequestSettingTip, PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestLocationAndBlePermission context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        if (PermissionUtils.hasLocationAndBlePermission(finalContext)) {
            callback.onGranted();
            return;
        }
        if (MmkvStore.getInstance().getBoolean(KEY_LOCATION_BLE_PERMANENT_DENIED, false)) {
            if (isShowRequestSettingTip) {
                showPermissionSettingsDialog(finalContext, callback, R.string.authority_location_prompt_title);
            }
            return;
        }
        if (isRequestDirectly) {
            requestLocationAndBlePermissionReal(finalContext, callback);
        } else {
            // Gated by the BLE dialog keys; no location key takes part in this gate.
            if (!shouldShowBleDialog()) {
                return;
            }
            // Holds the bottom selector state for the lambdas. Either button stores it.
            AtomicBoolean isRequestAgain = new AtomicBoolean(false);
            // Kept in a variable so the bottom selector can be attached after the buttons only
            // when the count allows it.
            MessageDialog.Builder builder = new MessageDialog.Builder(finalContext);
            // 组装弹窗
            final int dialogShowNum = MmkvStore.getInstance().getIntOrDefault(KEY_DIALOG_SHOW_NUM, 0);
            // The bottom selector is configured below, only once the count reaches
            // MAX_DIALOG_SHOW_COUNT.
            builder.setTitle(R.string.pop_title_notice)
                    .setMessage(R.string.authority_location_prompt)
                    .setLeftButton(R.string.button_cancel, dialog -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Counts a cancel as a show, using the value captured when the dialog was
                        // built.
                        MmkvStore.getInstance().putValue(KEY_DIALOG_SHOW_NUM, dialogShowNum + 1);
                        if (isRequestAgain.get()) {
                            MmkvStore.getInstance().putValue(KEY_BLE_DIALOG_NEVER, Boolean.TRUE);
                        }
                    })
                    .setRightButton(R.string.button_next, (dialog) -> {
                        // The request starts before the count and never flag are written; its
                        // result does not change either.
                        requestLocationAndBlePermissionReal(finalContext, callback);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MmkvStore.getInstance().putValue(KEY_DIALOG_SHOW_NUM, dialogShowNum + 1);
                        if (isRequestAgain.get()) {
                            MmkvStore.getInstance().putValue(KEY_BLE_DIALOG_NEVER, Boolean.TRUE);
                        }
                    });

            // Same threshold as the BLE variant, and the bottom text uses the same BLE reject
            // string resource.
            if (dialogShowNum >= MAX_DIALOG_SHOW_COUNT) {
                builder.setBottomIcon(
                                R.drawable.ic_permission_selector,
                                dialog -> isRequestAgain.set(dialog.isBottomIconSelected()))
                        .setBottomText(finalContext.getString(R.string.authority_bluetooth_scan_prompt_reject));
            }
            builder.build().show();
        }
    }

    public static void requestLocationAndBlePermissionReal(Context context, PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestLocationAndBlePermissionReal context null");
            context = BaseApplication.getAppContext();
        }
        PermissionUtils.requestLocationAndBlePermission(context, new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // Among the Real methods that report denials, this is the only one that calls
                // onResult before storing the flag, so a callback reading
                // KEY_LOCATION_BLE_PERMANENT_DENIED, or calling a request method again at once,
                // still sees the previous value.
                callback.onResult(doNotAskAgain);
                MmkvStore.getInstance().putValue(KEY_LOCATION_BLE_PERMANENT_DENIED, doNotAskAgain);
            }

            @Override
            public void onGranted(List<String> permissions, boolean perAllGranted) {
                if (perAllGranted) {
                    // A partial grant, such as location without BLE, leaves the flag and reports
                    // nothing.
                    MmkvStore.getInstance().putValue(KEY_LOCATION_BLE_PERMANENT_DENIED, Boolean.FALSE);
                    callback.onGranted();
                }
            }
        });
    }

    // ── 位置权限（仅位置） ─────────────────────────────────────

    public static final String KEY_LOCATION_PERMANENT_DENIED = "IS_LOCATION_PERMISSION_PERMANENT_DENIED";
    /**
     * Same text as the string literal that requestLocationPermissionNoTip reads and writes.
     */
    public static final String KEY_HAS_REQUEST_LOCATION = "HAS_REQUEST_LOCATION_PERMISSION";

    /**
     * When the permission is missing and no denied flag is set, the notice dialog is always
     * shown. Cancelling reports nothing to callback.
     */
    public static void requestLocationPermission(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestLocationPermission context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        // Tests location alone, independent of the BLE permissions and of the location-and-BLE
        // flag.
        if (PermissionUtils.hasLocationPermission(finalContext)) {
            callback.onGranted();
            return;
        }
        // Only requestLocationPermissionReal writes this flag.
        if (MmkvStore.getInstance().getBoolean(KEY_LOCATION_PERMANENT_DENIED, false)) {
            showPermissionSettingsDialog(finalContext, callback, R.string.authority_location_prompt_title);
            return;
        }
        new MessageDialog.Builder(finalContext).setTitle(R.string.pop_title_notice)
                .setMessage(R.string.authority_location_prompt)
                .setLeftButton(R.string.button_cancel, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.button_next, (dialog) -> {
                    // Denials from this path never reach callback, because
                    // requestLocationPermissionReal does not call onResult.
                    requestLocationPermissionReal(finalContext, callback);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * With the permission missing and no stored denial, this path consults no interval, show count
     * or never flag: the direct path requests at once, and otherwise the notice dialog appears on
     * every call.
     */
    public static void requestLocationPermissionWithRetry(Context context, boolean isRequestDirectly, boolean isShowRequestSettingTip, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestLocationPermission context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        if (PermissionUtils.hasLocationPermission(finalContext)) {
            callback.onGranted();
            return;
        }
        if (MmkvStore.getInstance().getBoolean(KEY_LOCATION_PERMANENT_DENIED, false)) {
            if (isShowRequestSettingTip) {
                showPermissionSettingsDialog(finalContext, callback, R.string.authority_location_prompt_title);
            }
            return;
        }
        if (isRequestDirectly) {
            requestLocationPermissionReal(finalContext, callback);
        } else {
            new MessageDialog.Builder(finalContext).setTitle(R.string.pop_title_notice)
                    .setMessage(R.string.authority_location_prompt)
                    .setLeftButton(R.string.button_cancel, dialog -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton(R.string.button_next, (dialog) -> {
                        requestLocationPermissionReal(finalContext, callback);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * 不使用 MessageDialog 的位置权限请求
     * @param context  context
     * @param callback 权限回调
     */
    public static void requestLocationPermissionNoTip(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestLocationPermissionNoTip context null");
            context = BaseApplication.getAppContext();
        }

        // The context is already non-null here, so it is used without copying into a final local;
        // no lambda captures it.
        if (PermissionUtils.hasLocationPermission(context)) {
            callback.onGranted();
            return;
        }

        // 已经请求过一次了，不再继续弹
        if (MmkvStore.getInstance().isKeyPresent("HAS_REQUEST_LOCATION_PERMISSION")) return;

        // Does not consult KEY_LOCATION_PERMANENT_DENIED first, unlike the other location entry
        // points.
        requestLocationPermissionReal(context, callback);
        // The marker is written right after the request starts, whatever the user then chooses, so
        // this method starts at most one system request while the marker exists; no method in this
        // class removes it.
        MmkvStore.getInstance().putValue("HAS_REQUEST_LOCATION_PERMISSION", Boolean.TRUE);
    }

    /**
     * A denial stores doNotAskAgain and reports nothing, so callers of requestLocationPermission,
     * its retry variant or requestLocationPermissionNoTip never receive onResult through these
     * methods; only a full grant reaches onGranted.
     */
    public static void requestLocationPermissionReal(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestLocationPermissionReal context null");
            context = BaseApplication.getAppContext();
        }
        PermissionUtils.requestLocationPermission(context, new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // A plain denial writes false, clearing any earlier permanent-denial mark.
                MmkvStore.getInstance().putValue(KEY_LOCATION_PERMANENT_DENIED, doNotAskAgain);
            }

            @Override
            public void onGranted(List<String> permissions, boolean perAllGranted) {
                if (perAllGranted) {
                    MmkvStore.getInstance().putValue(KEY_LOCATION_PERMANENT_DENIED, Boolean.FALSE);
                    callback.onGranted();
                }
            }
        });
    }

    // ── 录音权限 ──────────────────────────────────────────────

    public static final String KEY_RECORD_AUDIO_PERMANENT_DENIED = "IS_RECORD_AUDIO_PERMISSION_PERMANENT_DENIED";

    /**
     * Same flow as requestCameraPermission, applied to RECORD_AUDIO with its own flag and
     * microphone strings; cancelling reports nothing.
     */
    public static void requestRecordAudioPermission(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestRecordAudioPermission context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        if (PermissionUtils.hasPermission(finalContext, Manifest.permission.RECORD_AUDIO)) {
            callback.onGranted();
            return;
        }
        if (MmkvStore.getInstance().getBoolean(KEY_RECORD_AUDIO_PERMANENT_DENIED, false)) {
            showPermissionSettingsDialog(finalContext, callback, R.string.authority_microphone_prompt_title);
            return;
        }
        new MessageDialog.Builder(finalContext).setTitle(R.string.pop_title_notice)
                .setMessage(R.string.authority_microphone_prompt)
                .setLeftButton(R.string.button_cancel, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.button_next, (dialog) -> {
                    requestRecordAudioPermissionReal(finalContext, callback);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Unlike the camera variant, a plain denial writes false, and onGranted acts only on a full
     * grant.
     */
    public static void requestRecordAudioPermissionReal(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestRecordAudioPermissionReal context null");
            context = BaseApplication.getAppContext();
        }
        XXPermissions.with(context)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Stored before onResult, so the callback sees the new flag.
                        MmkvStore.getInstance().putValue(KEY_RECORD_AUDIO_PERMANENT_DENIED, doNotAskAgain);
                        callback.onResult(doNotAskAgain);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean perAllGranted) {
                        if (perAllGranted) {
                            MmkvStore.getInstance().putValue(KEY_RECORD_AUDIO_PERMANENT_DENIED, Boolean.FALSE);
                            callback.onGranted();
                        }
                    }
                });
    }

    // ── 存储权限 ──────────────────────────────────────────────

    public static final String KEY_STORAGE_PERMANENT_DENIED = "IS_STORAGE_PERMISSION_PERMANENT_DENIED";
    public static final String KEY_READ_PERMANENT_DENIED = "IS_READ_PERMISSION_PERMANENT_DENIED";

    public static void requestStoragePermission(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestStoragePermission context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        // All three READ_MEDIA permissions are checked in one call, and the same three are
        // requested together in requestStoragePermissionReal.
        if (PermissionUtils.hasPermissions(
                finalContext,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO)) {
            callback.onGranted();
            return;
        }
        if (MmkvStore.getInstance().getBoolean(KEY_STORAGE_PERMANENT_DENIED, false)) {
            // onEnterSetting fires only if the user picks the settings button in the dialog.
            showPermissionSettingsDialog(finalContext, callback, R.string.authority_storage_prompt_title);
            return;
        }
        new MessageDialog.Builder(finalContext).setTitle(R.string.pop_title_notice)
                .setMessage(R.string.authority_storage_prompt)
                .setLeftButton(R.string.button_cancel, dialog -> {
                    // Reports onResult(false) before dismissing; among the notice-dialog cancel
                    // buttons in this class this is the only one that calls back, and the chat
                    // variant's cancel stays silent.
                    callback.onResult(false);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.button_next, (dialog) -> {
                    requestStoragePermissionReal(finalContext, callback);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).build()
                .show();
    }

    /**
     * 聊天场景的存储权限请求，说明弹窗使用文件相关文案。
     */
    public static void requestStoragePermissionForChat(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestStoragePermissionForChat context null");
            context = BaseApplication.getAppContext();
        }
        Context finalContext = context;
        if (PermissionUtils.hasPermissions(
                finalContext,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO)) {
            callback.onGranted();
            return;
        }
        if (MmkvStore.getInstance().getBoolean(KEY_STORAGE_PERMANENT_DENIED, false)) {
            // As in requestStoragePermission, onEnterSetting fires only from the settings button.
            showPermissionSettingsDialog(finalContext, callback, R.string.authority_storage_prompt_file_title);
            return;
        }
        // Differs from requestStoragePermission only in the file prompt strings and the silent
        // cancel; both share KEY_STORAGE_PERMANENT_DENIED and requestStoragePermissionReal.
        new MessageDialog.Builder(finalContext).setTitle(R.string.pop_title_notice)
                .setMessage(R.string.authority_storage_prompt_file)
                .setLeftButton(R.string.button_cancel, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.button_next, (dialog) -> {
                    requestStoragePermissionReal(finalContext, callback);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * A plain denial leaves KEY_STORAGE_PERMANENT_DENIED unchanged, so once true it stays true
     * until a full grant; a partial grant, with only some of the three permissions, neither clears
     * it nor calls back.
     */
    public static void requestStoragePermissionReal(Context context, @NonNull PermissionCallback callback) {
        if (context == null) {
            XlogLogger.errorTagged(LOG_TAG, "requestStoragePermissionReal context null");
            context = BaseApplication.getAppContext();
        }
        XXPermissions.with(context)
                .permission(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                )
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            MmkvStore.getInstance().putValue(KEY_STORAGE_PERMANENT_DENIED, Boolean.TRUE);
                        }
                        callback.onResult(doNotAskAgain);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean perAllGranted) {
                        if (perAllGranted) {
                            MmkvStore.getInstance().putValue(KEY_STORAGE_PERMANENT_DENIED, Boolean.FALSE);
                            callback.onGranted();
                        }
                    }
                });
    }

    // ── 公共：引导去设置弹窗 ──────────────────────────────────

    /**
     * 权限永久拒绝后，弹出引导跳转系统设置的弹窗。
     * 用户点击「前往设置」后关闭弹窗并跳转设置。
     */
    public static void showPermissionSettingsDialog(Context context, PermissionCallback callback, int messageResId) {
        // messageResId becomes the body text, while the title is always the generic notice;
        // request methods pass their *_title strings here. No denial flag is cleared by this
        // dialog, but each request method tests the live permission before the flag, so a grant
        // made in settings takes effect on the next call.
        new MessageDialog.Builder(context).setTitle(R.string.pop_title_notice)
                .setMessage(messageResId)
                .setLeftButton(R.string.button_cancel, dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.button_settings, (dialog) -> {
                    // Called before dismissal and before the settings page is launched, so the
                    // callback runs while the dialog is still showing; the launch uses the same
                    // context the dialog was built with.
                    callback.onEnterSetting();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AppSettingsLauncher.openAppSettings(context);
                }).build().show();
    }

    // ── 从设置页返回后的复查 ──────────────────────────────────

    /** Runs onGranted if the location permission is held now (e.g. after the settings page). */
    public static void checkLocationGranted(Context context, Runnable onGranted) {
        // Unlike the request methods, context is used as given with no null fallback; when the
        // permission is still missing nothing runs and no flag is touched.
        if (PermissionUtils.hasLocationPermission(context)) {
            onGranted.run();
        }
    }

    /** Runs onGranted if the BLE permissions are held now. */
    public static void checkBluetoothGranted(Context context, Runnable onGranted) {
        // Uses the same hasBlePermission test as the BLE request methods; nothing runs when it
        // fails.
        if (PermissionUtils.hasBlePermission(context)) {
            onGranted.run();
        }
    }

    /** Runs onGranted if location and BLE are both held after the settings page. */
    public static void checkGrantedAfterSetting(Context context, Runnable onGranted) {
        // Passes only when location and BLE are held together, matching the test in
        // requestLocationAndBlePermission.
        if (PermissionUtils.hasLocationAndBlePermission(context)) {
            onGranted.run();
        }
    }

    /** Runs onGranted if location and BLE are both held, checked once more. */
    public static void checkPermissionAgain(Context context, Runnable onGranted) {
        // Delegates to checkGrantedAfterSetting, so both names run one identical check.
        checkGrantedAfterSetting(context, onGranted);
    }

    // ── 回调定义 ──────────────────────────────────────────────

    /**
     * 权限请求结果回调
     */
    public interface PermissionCallback {
        /**
         * 权限被拒绝或用户取消时回调，参数表示是否已被永久拒绝
         */
        default void onResult(boolean doNotAskAgain) {
        }

        /**
         * 引导用户前往系统设置时回调
         */
        default void onEnterSetting() {
        }

        /**
         * 权限已申请完成，获取到权限时会回调这个接口
         */
        void onGranted();
    }
}
