/*
 * Holds the account-management screen's state as MutableLiveData and fills it from RxJava requests
 * made through UserProfileRepository, NetworkModule's API service, or the UserServiceImpl looked
 * up in ServiceLocator. Each request is subscribed on the io scheduler and bound with
 * RxLife.toMain, so results arrive on the main thread, where setValue is used alongside postValue.
 * Loading and idle state come from the base class's postLoading and postIdle, which several
 * requests call through doOnSubscribe and doFinally. Successful changes are also written to
 * UserPrefs or MmkvStore, and logout tears down device, messaging, database and session state
 * before heading to the login start.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galrador.PushDelegate;
import com.galrador.ThirdLoginHelper;
import com.galrador.base.BaseLifeActivity;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.alioss.log.bean.OssPrepareBean;
import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.user.UnBindThird;
import com.galrador.common.bean.user.UserHeadBean;
import com.galrador.common.bean.user.UserInfoResponse;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.helper.DevicePrivacyManager;
import com.galrador.common.helper.WifiDiscoveryManager;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.room.UsersDatabase;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.DeviceSecretCleaner;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.UserPrefs;
import com.galrador.corebiz.mqtt.MqttHelper;
import com.galrador.http.UserServiceImpl;
import com.galrador.ui.model.UserProfileRepository;
import com.galrador.usermoudle.R;
import com.rxjava.rxlife.RxLife;

import app.config.AppChannelHelper;
import app.module.NetworkModule;
import app.util.MmkvStore;
import app.util.RegionUtils;

import api.BaseResponseObserver;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountMgtViewModel extends BaseLifeViewModel {

    /**
     * Public and not final, so outside code can replace it or set it to null. getRepository
     * recreates it when it is null, but the other methods here read the field directly.
     */
    public UserProfileRepository repository = new UserProfileRepository();
    // 阿里云上传凭证
    public MutableLiveData<OssPrepareBean> ossPrepare = new MutableLiveData<>();
    /**
     * The latest profile from fetchUserInfo. updateName reads this same object, calls setName on
     * it and sets it again, so a rename assumes a profile has already been loaded.
     */
    public MutableLiveData<UserInfoResponse> userInfo = new MutableLiveData<>();
    /**
     * Third-party bindings, taken from the same profile response as userInfo.
     */
    public MutableLiveData<UserInfoResponse.BindsThird> bindsThird = new MutableLiveData<>();

    /**
     * Raw response of unbindThirdParty's request, set on success whatever its isSuccess flag says;
     * failures only toast and leave it unchanged.
     */
    public MutableLiveData<BaseResponse<Object>> unbindResult = new MutableLiveData<>();
    /**
     * Raw response of login's request, set the same way; failures leave it unchanged.
     */
    public MutableLiveData<BaseResponse<Object>> bindResult = new MutableLiveData<>();

    /**
     * True when the fetched profile has a non-empty icon or after updateAvatar succeeds; false
     * when the fetched icon is empty.
     */
    public MutableLiveData<Boolean> hasIcon = new MutableLiveData<>();

    /**
     * Starts false and is only changed by fetchUserInfo, under the region rule noted there.
     */
    public MutableLiveData<Boolean> emailBound = new MutableLiveData<>(false);

    /**
     * Starts false and becomes true after a successful updateName; nothing here resets it.
     */
    public MutableLiveData<Boolean> nameModified = new MutableLiveData<>(false);

    /**
     * Has no initial value. checkPasswordSet fills it, and outside the Pro app it stays unset
     * because that call returns early.
     */
    public MutableLiveData<Boolean> passwordSet = new MutableLiveData<>();

    // 手机号是否已绑定
    public MutableLiveData<Boolean> phoneBound = new MutableLiveData<>();

    public AccountMgtViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * doOnSubscribe posts loading, and doFinally posts idle however the stream ends, on top of the
     * postIdle calls inside the callbacks. The whole response goes to bindResult for the screen to
     * inspect. On failure the message is toasted, and + "" turns a null message into the text
     * "null" instead of passing null.
     */
    public void login(LoginRequestBean loginBean) {
        repository.sendLoginRequest(loginBean)
                .doOnSubscribe(this::onLoginSubscribe)
                .doFinally(this::postIdle)
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        postIdle();
                        bindResult.setValue(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        ToastUtils.showShort(e.getMessage() + "");
                        postIdle();
                    }
                });
    }

    /**
     * 检查是否已设置密码
     */
    public void checkPasswordSet() {
        // Outside the Pro app no request is made and passwordSet keeps its current value. A
        // non-success response and an error both post false, so observers only see the server's
        // value on success.
        if (!AppChannelHelper.INSTANCE.isProApp()) return;
        NetworkModule.INSTANCE.getApiService().isPasswordSet()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            passwordSet.postValue(response.getData());
                        } else {
                            passwordSet.postValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        passwordSet.postValue(false);
                    }
                });
    }

    /**
     * Observers get the credentials bean on success. They get null on a non-success response or a
     * failure, and each null case also toasts the message.
     */
    public void prepareOss() {
        repository.prepareOssUpload()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<OssPrepareBean>() {
                    @Override
                    public void onSuccess(BaseResponse<OssPrepareBean> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            ossPrepare.postValue(response.getData());
                        } else {
                            ossPrepare.postValue(null);
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        ossPrepare.postValue(null);
                        ToastUtils.showShort(e.getMessage() + "");
                    }
                });
    }

    /**
     * Returns whatever repository.getAvatarFile gives. uploadAvatar is the method here that hands
     * a file to the repository.
     */
    public File getCacheFile() {
        return repository.getAvatarFile();
    }

    /**
     * Rebuilds the repository if the public field was set to null, then returns it.
     */
    public final UserProfileRepository getRepository() {
        if (repository == null) {
            repository = new UserProfileRepository();
        }
        return repository;
    }

    /**
     * 外部主动刷新用户信息
     */
    public void refreshUserInfo() {
        // Same as calling fetchUserInfo directly.
        fetchUserInfo();
    }

    /**
     * Only a success with non-null data changes anything: saveLoginInfo stores the profile with
     * its email first, then emailBound, userInfo, bindsThird and hasIcon are set in that order. A
     * non-success response or an error leaves every field as it was. Example: an icon of "" sets
     * hasIcon false, and any non-empty icon string sets it true.
     */
    public final void fetchUserInfo() {
        repository.getUserInfo()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<UserInfoResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoResponse> response) {
                        super.onSuccess(response);
                        if (response.isSuccess() && response.getData() != null) {
                            UserPrefs.INSTANCE.saveLoginInfo(response.getData(), response.getData().getEmail());
                            // Outside the phone region, emailBound follows the StringUtils.isEmpty check of the
                            // email. In the phone region, the phone number is stored in the email
                            // preference and emailBound is forced to false.
                            if (!RegionUtils.isMainlandChina()) {
                                if (StringUtils.isEmpty(response.getData().getEmail())) {
                                    emailBound.setValue(true);
                                } else {
                                    emailBound.setValue(false);
                                }
                            } else {
                                UserPrefs.INSTANCE.setEmail(response.getData().getPhone());
                                emailBound.setValue(false);
                            }

                            userInfo.setValue(response.getData());
                            bindsThird.setValue(response.getData().getBinds());

                            if (!TextUtils.isEmpty(response.getData().getIcon())) {
                                hasIcon.setValue(true);
                            } else {
                                hasIcon.setValue(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Given to doOnSubscribe in login so loading is posted when the request is subscribed; the
     * Disposable is not used.
     */
    public final void onLoginSubscribe(Disposable d) throws Throwable {
        postLoading();
    }

    /**
     * doOnSubscribe hook for updateName's request; it posts loading the same way.
     */
    public final void onModifyNameSubscribe(Disposable d) throws Throwable {
        postLoading();
    }

    /**
     * doOnSubscribe hook for unbindThirdParty's request.
     */
    public final void onUnbindSubscribe(Disposable d) throws Throwable {
        postLoading();
    }

    /**
     * Signs the user out locally. Device secrets, Wi-Fi discovery, both MQTT connections, the
     * users database instance and the DeviceItemService registration are cleared before UserPrefs
     * drops the session. Navigation to the login start comes next. After it, in this same call,
     * the privacy agreement and saved home tab index are cleared, push is unregistered and
     * ThirdLoginHelper.handleBackPressed gets the application context. activity must be non-null,
     * since its methods are called at the end.
     */
    public void logout(BaseLifeActivity activity) {
        DeviceSecretCleaner.clearUserDeviceSecrets();

        WifiDiscoveryManager.getInstance().stopTimer();
        MqttHelper.getInstance().disconnect();
        MqttHelper.getInstance().disconnectDedicated();
        UsersDatabase.cleanDatabaseInstance();

        // Removes the DeviceItemService entry keyed by its TAG from the service locator.
        ServiceLocator.getInstance().removeService(DeviceItemService.TAG);
        UserPrefs.INSTANCE.clearUserSession();

        // The Pro app returns to the installer login start and every other build to the regular
        // login start; both pass true.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            ARouterJumpHelper.toInstallerLoginStart(true);
        } else {
            ARouterJumpHelper.toLoginStart(true);
        }

        DevicePrivacyManager.INSTANCE.clearAgreement();

        // The tab index key is overwritten with an empty string, not removed, so anything reading
        // it after logout sees "".
        MmkvStore.getInstance().putValue("home_tab_last_index", "");

        PushDelegate.INSTANCE.unregisterPush(activity);
        ThirdLoginHelper.Companion.handleBackPressed(activity.getApplicationContext());
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * Sends the new display name only when the network gate passes; otherwise it just toasts the
     * no-network message. On success the name is written to UserPrefs, to the cached userInfo
     * object and to nameModified, and a non-success response toasts its message. Tracking user
     * properties are refreshed after both success and failure responses.
     */
    public void updateName(String name) {
        // Gate example: connected over Wi-Fi with an address that contains DeviceConstants.getIP()
        // and vNet false means no request. The same address with vNet true, or any connected
        // address that does not contain it, sends the request.
        boolean vNet = NetworkUtils2.isNetworkValidated();
        // 本地 192.168.4.x 网段且网络未验证时视为无网络
        if (NetworkUtils.isConnected() &&
                (!NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP())
                        || vNet)) {
            ((UserServiceImpl) ServiceLocator.getInstance()
                    .getService(UserServiceImpl.Companion.getServiceKey()))
                    .modifyName(name)
                    .doOnSubscribe(this::onModifyNameSubscribe)
                    .doFinally(this::postIdle)
                    .subscribeOn(Schedulers.io())
                    .to(RxLife.toMain(this))
                    .subscribe(new BaseResponseObserver<Object>() {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            super.onSuccess(response);
                            if (response.isSuccess()) {
                                UserPrefs.INSTANCE.setName(name);
                                // The profile object is changed in place and then set again so
                                // observers of userInfo are notified.
                                UserInfoResponse data = userInfo.getValue();
                                data.setName(name);
                                userInfo.setValue(data);
                                nameModified.setValue(true);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                            TrackingManager.getInstance().updateUserProperties();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            TrackingManager.getInstance().updateUserProperties();
                            ToastUtils.showShort(e.getMessage() + "");
                        }
                    });
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.me_profile_set_fail_no_network));
        }
    }

    /**
     * Outside the Pro app this posts idle and returns without touching phoneBound. In the Pro app,
     * success posts the server's value, and a non-success response or an error posts false.
     */
    public void refreshPhoneStatus() {
        if (!AppChannelHelper.INSTANCE.isProApp()) {
            postIdle();
            return;
        }
        NetworkModule.INSTANCE.getApiService().isPhoneBound()
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        super.onSuccess(response);
                        if (response.isSuccess()) {
                            phoneBound.postValue(response.getData());
                        } else {
                            phoneBound.postValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        phoneBound.postValue(false);
                    }
                });
    }

    /**
     * Only passes the file to repository.setAvatarFile; no request is made here. The server update
     * is done by updateAvatar, with a body supplied by the caller.
     */
    public void uploadAvatar(File file) {
        repository.setAvatarFile(file);
    }

    /**
     * Uses the same network gate as updateName. On the installer channel the passed body is
     * replaced by the map {"icon": iconUrl}. That map goes through GsonUtils.toJson and is sent
     * as application/json, so iconUrl "a.png" yields an icon field of "a.png".
     */
    public void updateAvatar(RequestBody body, String iconUrl) {
        // This method posts no loading itself. Idle is posted by doFinally after the request, or
        // directly in the no-network branch, so every path ends idle.
        boolean vNet = NetworkUtils2.isNetworkValidated();
        // 本地 192.168.4.x 网段且网络未验证时视为无网络
        if (NetworkUtils.isConnected() &&
                (!NetworkUtils2.getIpAddressByWifi().contains(DeviceConstants.getIP())
                        || vNet)) {

            if (AppChannelHelper.INSTANCE.isProApp()) {
                HashMap<String,Object> map = new HashMap<>();
                map.put("icon", iconUrl);
                String strRequestBody = GsonUtils.toJson(map);
                body = RequestBody.create(MediaType.parse("application/json"), strRequestBody);
            }


            ((UserServiceImpl) ServiceLocator.getInstance()
                    .getService(UserServiceImpl.Companion.getServiceKey()))
                    .setUserInfo(body, false)
                    .doFinally(this::postIdle)
                    .subscribeOn(Schedulers.io())
                    .to(RxLife.toMain(this))
                    .subscribe(new BaseResponseObserver<Object>() {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            super.onSuccess(response);
                            if (response.isSuccess()) {
                                // A successful response may carry no data, and then only hasIcon
                                // is set. Otherwise the data is cast to UserHeadBean and its image
                                // is saved in MMKV under profile_photo_bytes.
                                if (response.getData() != null) {
                                    UserHeadBean data = (UserHeadBean) response.getData();
                                    MmkvStore.getInstance().putValue("profile_photo_bytes", data.getImage());
                                }
                                hasIcon.setValue(true);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            ToastUtils.showShort(e.getMessage() + "");
                        }
                    });
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.me_profile_set_fail_no_network));
            postIdle();
        }
    }

    /**
     * The binding named by account is sent as the UnBindThird source. Loading is posted on
     * subscribe, and idle is posted in doFinally and in each callback. A success stores the raw
     * response in unbindResult whatever its isSuccess flag; a failure only toasts.
     */
    public void unbindThirdParty(String account) {
        UnBindThird unBindThird = new UnBindThird();
        unBindThird.setSource(account);
        repository.unbindThirdParty(unBindThird)
                .doOnSubscribe(this::onUnbindSubscribe)
                .doFinally(this::postIdle)
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        postIdle();
                        unbindResult.setValue(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        ToastUtils.showShort(e.getMessage() + "");
                        postIdle();
                    }
                });
    }
}
