/*
 * Holds the state of one diagnostic run and uploads diagnostic data. The state is a status from
 * the four STATE_ constants, a message and an enabled flag, reachable through public fields or
 * accessors. A new instance starts at STATE_INIT, with an empty message and disabled.
 * sendDiagnostic does not read or change that state.
 */
package com.galrador.ui.model;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.utils.RxSchedulerUtils;

import app.module.NetworkModule;
import app.util.XlogLogger;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DiagnosticModel {

    public static final int STATE_INIT = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public int status;
    public String message;
    public boolean enabled;

    public DiagnosticModel() {
        this.message = "";
        this.enabled = false;
        this.status = STATE_INIT;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * params is logged in full and then sent verbatim as a UTF-8 JSON body through the token
     * service, so it must already be valid JSON. The result is composed with IoMainTransformer
     * before it is returned.
     */
    public Observable<BaseResponse<Object>> sendDiagnostic(String params) {
        XlogLogger.debug("diagnostic:" + params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params);
        return NetworkModule.INSTANCE.getTokenService().uploadDiagnostic(requestBody)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
}
