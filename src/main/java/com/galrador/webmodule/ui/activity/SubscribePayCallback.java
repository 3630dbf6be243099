/*
 * Receives the PayClient payment outcome for one startSubscribePay call and holds that call's ids,
 * activity and page callback. On success it resets the pay client, decides from extraParams'
 * "subscriptionFrom" whether to close the activity and open the subscription screen, and sends
 * status 0 to the page. On error it shows a retry dialog for OFFER_UNAVAILABLE_CODE or a failure
 * toast otherwise, then resets the client and sends status 1. SubscribeDialogListener reads its
 * public fields to restart the payment.
 */
package com.galrador.webmodule.ui.activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.MapUtils;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.pay.PayCallback;
import com.galrador.common.pay.PayClient;
import com.galrador.webmodule.R;
import com.galrador.widget.eftoast.EFToast;

import app.util.XlogLogger;

import bridge.JsCallback;

import dialog.AlertDialog;

public class SubscribePayCallback implements PayCallback {
    public final String groupId;
    public final String productId;
    public final String iccid;
    public final String sn;
    public final BaseWebActivity activity;
    public final JsCallback callback;

    public SubscribePayCallback(BaseWebActivity activity, String groupId, String productId, String iccid, String sn, JsCallback jsCallback) {
        this.activity = activity;
        this.groupId = groupId;
        this.productId = productId;
        this.iccid = iccid;
        this.sn = sn;
        this.callback = jsCallback;
    }

    @Override
    public void onPaySuccess() {
        PayClient.INSTANCE.reset();
        // "dashboard", "energyReport" and "subscription" just close the activity; "blade" keeps it
        // open; any other value, a null value or no such key closes it and, for group "21404057",
        // also opens the subscription screen.
        if (MapUtils.isNotEmpty(activity.extraParams) && activity.extraParams.containsKey("subscriptionFrom")) {
            String subscriptionFrom = activity.extraParams.get("subscriptionFrom");
            if (subscriptionFrom != null) {
                switch (subscriptionFrom) {
                    case "dashboard":
                    case "energyReport":
                    case "subscription":
                        activity.finish();
                        break;
                    case "blade":
                        break;
                    default:
                        activity.finish();
                        if (groupId.equals("21404057")) { // 支付成功打开订阅管理界面
                            ARouterJumpHelper.toSubscription();
                        }
                        break;
                }
            } else {
                activity.finish();
                if (groupId.equals("21404057")) { // 支付成功打开订阅管理界面
                    ARouterJumpHelper.toSubscription();
                }
            }
        } else {
            activity.finish();
            if (groupId.equals("21404057")) { // 支付成功打开订阅管理界面
                ARouterJumpHelper.toSubscription();
            }
        }
        // finish() does not stop this method, so the success notice is still sent after the
        // activity is asked to close.
        activity.notifySubscribePayStatus(0);
    }

    @Override
    public void onPayError(int errorCode, @NonNull String errorMsg) {
        XlogLogger.debugTagged(BaseWebActivity.TAG, "支付错误码：" + errorCode);
        // 订阅方案已下架或已退市，请提醒用户重新选择订阅方案
        if (errorCode == BaseWebActivity.OFFER_UNAVAILABLE_CODE) {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setMessage(StringUtils.getString(R.string.subscription_service_dialog_content_offer_unavailable));
            dialog.setNegativeButton(StringUtils.getString(R.string.subscription_service_dialog_button_cancel), null);
            // The cancel button has no listener; subscribe retries the payment without the
            // unavailable offer.
            dialog.setPositiveButton(StringUtils.getString(R.string.subscription_service_dialog_button_subscribe), new SubscribeDialogListener(this));
            dialog.create();
            dialog.show();
        } else {
            if (StringUtils.isEmpty(errorMsg)) {
                EFToast.INSTANCE.showFailToast(activity, StringUtils.getString(R.string.subscription_service_toast_google_error));
            } else {
                EFToast.INSTANCE.showFailToast(activity, errorMsg);
            }
        }
        // Reset and the failure notice run right after the dialog is shown, before the user picks
        // a button.
        PayClient.INSTANCE.reset();
        activity.notifySubscribePayStatus(1);
    }
}
