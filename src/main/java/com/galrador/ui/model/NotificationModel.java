/*
 * Reads the user's notification status and turns push on or off through NetworkModule's token
 * service; neither call is composed with a scheduler.
 */
package com.galrador.ui.model;

import com.blankj.utilcode.util.GsonUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.common.notification.NotifyCationStatus;

import app.module.NetworkModule;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NotificationModel {

    public Observable<BaseResponse<NotifyCationStatus>> getNotificationStatus() {
        return NetworkModule.INSTANCE.getTokenService().getNotificationStatus();
    }

    /**
     * The flag is sent as a number, so true posts {"pushSwitch":1} and false posts
     * {"pushSwitch":0}.
     */
    public Observable<BaseResponse<Object>> updatePushSwitch(boolean isOn) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("pushSwitch", isOn ? 1 : 0);
        String json = GsonUtils.toJson(jsonParams);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json);
        return NetworkModule.INSTANCE.getTokenService().updatePushSwitch(requestBody);
    }
}
