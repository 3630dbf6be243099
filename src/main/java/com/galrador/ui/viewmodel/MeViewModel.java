/*
 * Feeds the Me tabs from independent requests, each bound to this view model through RxLife and
 * reporting into its own LiveData. Failures are only logged, except in the banner request, which
 * posts null. The header's liveBean is never replaced by a server object: profile refreshes save
 * to UserPrefs and repost the same bean, the red-dot request rewrites its unread count, and a
 * logged-out state resets it to a fresh bean. The red-dot list comes from a mainland-China or
 * overseas endpoint depending on RegionUtils, and it also decides the energy-report flag that
 * clearEnergyReportRedDot sets.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.bean.AppGetFunctionEntranceRequest;
import com.galrador.bean.BannerResultBean;
import com.galrador.bean.FunctionEntranceItemBean;
import com.galrador.bean.MineCenterUIBean;
import com.galrador.bean.RedDotMessageBean;
import com.galrador.bean.RedDotMessageCloseBean;
import com.galrador.bean.FunctionEntranceType;
import com.galrador.common.bean.user.UserInfoResponse;
import com.galrador.common.bean.user.UserSubscribeStatus;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.model.HomeRepository;
import com.galrador.ui.model.UserProfileRepository;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import api.BaseResponseObserver;
import app.module.NetworkModule;
import app.util.XlogLogger;

/**
 * The Me hub (MeFragment, ProMeFragment): the header bean the Me binding shows (liveBean), the
 * banners, the function entrances, the subscription status and the energy-report red dot.
 */
public class MeViewModel extends BaseLifeViewModel {
    private static final String TAG = "MeViewModel";

    /**
     * Starts as an empty bean, the same value refreshLoginState posts when no one is logged in, so
     * a fresh header and a logged-out one look alike.
     */
    public final MutableLiveData<MineCenterUIBean> liveBean = new MutableLiveData<>(new MineCenterUIBean());
    private final MutableLiveData<List<BannerResultBean>> bannerListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<FunctionEntranceItemBean>> functionEntranceLiveData = new MutableLiveData<>();
    private final MutableLiveData<UserSubscribeStatus> subscribeStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> newReportLiveData = new MutableLiveData<>();
    private final HomeRepository homeRepository = new HomeRepository();
    private final UserProfileRepository userRepository = new UserProfileRepository();

    public MeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<BannerResultBean>> getBannerListLiveData() {
        return bannerListLiveData;
    }

    public MutableLiveData<List<FunctionEntranceItemBean>> getFunctionEntranceLiveData() {
        return functionEntranceLiveData;
    }

    public MutableLiveData<UserSubscribeStatus> getSubscribeStatusLiveData() {
        return subscribeStatusLiveData;
    }

    public MutableLiveData<Boolean> getNewReportLiveData() {
        return newReportLiveData;
    }

    /** First load of the Me tab: the function entrances, which decide the optional rows. */
    public void loadData() {
        homeRepository.getFunctionEntrances(new AppGetFunctionEntranceRequest())
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .to(RxLife.to(this)).subscribe(new BaseResponseObserver<List<FunctionEntranceItemBean>>() {
            @Override
            public void onResponse(BaseResponse<List<FunctionEntranceItemBean>> response) {
                // An unsuccessful or empty answer posts nothing, so observers keep the previous
                // entrances. A thrown error is only logged.
                if (response.isSuccess() && response.getData() != null) {
                    functionEntranceLiveData.postValue(response.getData());
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged(TAG, "loadData: " + e);
            }
        });
    }

    /** Fetches the user's profile and stores it where the screens read it (UserPrefs). */
    public void refreshUserInfo() {
        // Without a session there is nothing to fetch and liveBean is left as it is.
        // refreshLoginState is the method that resets it.
        if (!UserPrefs.INSTANCE.isLoggedIn()) return;
        userRepository.getUserInfo()
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .to(RxLife.to(this)).subscribe(new BaseResponseObserver<UserInfoResponse>() {
            @Override
            public void onResponse(BaseResponse<UserInfoResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    // The profile's own email is saved with it as the login email.
                    UserPrefs.INSTANCE.saveLoginInfo(response.getData(), response.getData().getEmail());
                    // Reposting the unchanged bean notifies its observers again once the profile
                    // is saved. LiveData dispatches even when the value is the same object.
                    liveBean.postValue(liveBean.getValue());
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged(TAG, "refreshUserInfo: " + e);
            }
        });
    }

    /** ProMeFragment's name for the same profile refresh. */
    public void loadUserInfo() {
        refreshUserInfo();
    }

    /** ProMeFragment: a session that has ended shows the header as logged out. */
    public void refreshLoginState() {
        if (UserPrefs.INSTANCE.isLoggedIn()) {
            // A live session refreshes the profile, which reposts the bean on success. An ended
            // session replaces the header with a fresh, empty bean at once.
            refreshUserInfo();
        } else {
            liveBean.postValue(new MineCenterUIBean());
        }
    }

    /** ProMeFragment: the header follows the red-dot messages (the Messages row badge). */
    public void registerListeners() {
        (app.util.RegionUtils.isMainlandChina() ? NetworkModule.getApiService().getDomesticRedDotMessages() : NetworkModule.getApiService().getRedDotMessages())
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .to(RxLife.to(this)).subscribe(new BaseResponseObserver<List<RedDotMessageBean>>() {
            @Override
            public void onResponse(BaseResponse<List<RedDotMessageBean>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    // The current bean is changed in place and reposted, which keeps its other
                    // header fields. A null value falls back to a fresh bean. Example: three
                    // red-dot messages set the unread count to 3, whatever each message's display
                    // flag.
                    MineCenterUIBean bean = liveBean.getValue() != null ? liveBean.getValue() : new MineCenterUIBean();
                    bean.setUnreadCounts(response.getData().size());
                    liveBean.postValue(bean);
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged(TAG, "registerListeners: " + e);
            }
        });
    }

    public void requestBannerList() {
        // Unlike the other requests there is no IoMainTransformer here, and postValue lets the
        // answer be delivered from whichever thread it arrives on. A failed answer and an error
        // both post null, so observers always get a value.
        homeRepository.getBanners("app").to(RxLife.to(this)).subscribe(new BaseResponseObserver<List<BannerResultBean>>() {
            @Override
            public void onResponse(BaseResponse<List<BannerResultBean>> response) {
                bannerListLiveData.postValue(response.isSuccess() ? response.getData() : null);
            }

            @Override
            public void onThrowable(Throwable e) {
                bannerListLiveData.postValue(null);
            }
        });
    }

    public void requestSubscribeStatus() {
        homeRepository.getUserSubscribeStatus("")
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .to(RxLife.to(this)).subscribe(new BaseResponseObserver<UserSubscribeStatus>() {
            @Override
            public void onResponse(BaseResponse<UserSubscribeStatus> response) {
                // Only a successful answer with data is posted. Otherwise the last status stays.
                if (response.isSuccess() && response.getData() != null) {
                    subscribeStatusLiveData.postValue(response.getData());
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged(TAG, "requestSubscribeStatus: " + e);
            }
        });
    }

    /**
     * Whether the newest energy report has been seen: true while no energy-report red-dot message
     * is open (MeFragment hides the entrance's red dot then).
     */
    public void requestIdentifyNewReport() {
        (app.util.RegionUtils.isMainlandChina() ? NetworkModule.getApiService().getDomesticRedDotMessages() : NetworkModule.getApiService().getRedDotMessages())
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .to(RxLife.to(this)).subscribe(new BaseResponseObserver<List<RedDotMessageBean>>() {
            @Override
            public void onResponse(BaseResponse<List<RedDotMessageBean>> response) {
                // An unsuccessful answer posts nothing and leaves the previous flag.
                if (response.isSuccess()) {
                    // True when the list is null or no message is an energy report with display 1.
                    // Example: one energy-report message with display 1 posts false, so the dot
                    // stays. The same message with display 0, or a list of only other messages,
                    // posts true.
                    newReportLiveData.postValue(response.getData() == null || response.getData().stream().noneMatch(m -> FunctionEntranceType.ENERGY_REPORT.equals(m.getMsg()) && m.getDisplay() == 1));
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged(TAG, "requestIdentifyNewReport: " + e);
            }
        });
    }

    /** Closes the energy report's red dot on the server. */
    public void clearEnergyReportRedDot() {
        // The close request names the same ENERGY_REPORT message that requestIdentifyNewReport
        // looks for.
        NetworkModule.getApiService().closeRedDotMessage(new RedDotMessageCloseBean(FunctionEntranceType.ENERGY_REPORT))
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .to(RxLife.to(this)).subscribe(new BaseResponseObserver<Boolean>() {
            @Override
            public void onResponse(BaseResponse<Boolean> response) {
                // Only a confirmed close (data true) marks the report as seen, which matches what
                // requestIdentifyNewReport would then report. False, null or an error leave the
                // flag unchanged.
                if (response.isSuccess() && Boolean.TRUE.equals(response.getData())) {
                    newReportLiveData.postValue(Boolean.TRUE);
                }
            }

            @Override
            public void onThrowable(Throwable e) {
                XlogLogger.errorTagged(TAG, "clearEnergyReportRedDot: " + e);
            }
        });
    }
}
