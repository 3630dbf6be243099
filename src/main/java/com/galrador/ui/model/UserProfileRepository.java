/*
 * Profile calls on the token service: sending a login request, preparing an OSS upload, fetching
 * user info and unbinding a third party. It also holds an avatarFile field in memory between
 * setAvatarFile and getAvatarFile, which no method here reads itself. getUserInfo picks the pro or
 * standard endpoint by channel and, unlike the other three calls, is returned without
 * IoMainTransformer.
 */
package com.galrador.ui.model;

import com.galrador.base.http.BaseResponse;
import com.galrador.common.alioss.log.bean.OssPrepareBean;
import com.galrador.common.bean.user.UnBindThird;
import com.galrador.common.bean.user.UserInfoResponse;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.utils.RxSchedulerUtils;

import app.config.AppChannelHelper;
import app.module.NetworkModule;

import java.io.File;

import io.reactivex.rxjava3.core.Observable;

public class UserProfileRepository {

    /**
     * Null until setAvatarFile is called; it lasts only as long as this instance.
     */
    public File avatarFile;

    public Observable<BaseResponse<Object>> sendLoginRequest(LoginRequestBean loginRequestBean) {
        return NetworkModule.INSTANCE.getTokenService().sendLoginRequest(loginRequestBean)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public Observable<BaseResponse<OssPrepareBean>> prepareOssUpload() {
        return NetworkModule.INSTANCE.getTokenService().getOssPrepare()
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }

    public Observable<BaseResponse<UserInfoResponse>> getUserInfo() {
        if (AppChannelHelper.INSTANCE.isProApp()) {
            return NetworkModule.INSTANCE.getTokenService().getProUserInfo();
        } else {
            return NetworkModule.INSTANCE.getTokenService().getUserInfo();
        }
    }

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    public Observable<BaseResponse<Object>> unbindThirdParty(UnBindThird unBindThird) {
        return NetworkModule.INSTANCE.getTokenService().unbindThirdParty(unBindThird)
                .compose(new RxSchedulerUtils.IoMainTransformer<>());
    }
}
