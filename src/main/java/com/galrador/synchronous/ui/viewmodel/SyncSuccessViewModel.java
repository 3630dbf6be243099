/*
 * Backs a screen shown after a successful sync. It sends app event reports to the server (pro app
 * only), runs a countdown label through countdownText and sets a stored device's share state.
 * Reporting and the share-state update only log how they end.
 */
package com.galrador.synchronous.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.config.AppChannelHelper;
import app.matter.ApiService;
import app.util.XlogLogger;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.bean.pro.AppEventReport;
import com.galrador.common.room.DeviceItemDao;
import com.galrador.common.room.UsersDatabase;
import com.galrador.common.utils.RxSchedulerUtils.IoMainTransformer;
import com.galrador.synchronous.R;
import com.rxjava.rxlife.RxLife;

import api.BaseResponseObserver;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

public class SyncSuccessViewModel extends BaseLifeViewModel {

    public final String logTag = "SynSuccessViewModel";

    public MutableLiveData<String> countdownText;

    public SyncSuccessViewModel(@NonNull Application application) {
        super(application);
        this.countdownText = new MutableLiveData<>();
    }

    /**
     * 上报 AppEventReport
     */
    public void reportEvent(AppEventReport appEventReport) {
        XlogLogger.debugTagged(logTag, "appEventReport: " + GsonUtils.toJson(appEventReport));
        ArrayList<AppEventReport> appEventReports = new ArrayList<>();
        appEventReports.add(appEventReport);
        // In non-pro builds the event is only logged and never sent.
        if (AppChannelHelper.INSTANCE.isProApp()) {
            uploadEventReports(appEventReports);
        }
    }

    public void uploadEventReports(List<AppEventReport> reports) {
        // retry(1) resubscribes once after an error, so the request can be sent twice before
        // onError logs it; the outcome is only logged.
        ApiService.getInstance().reportAppEvents(reports)
                .subscribeOn(Schedulers.io())
                .retry(1)
                .to(RxLife.to(this))
                .subscribe(new BaseResponseObserver<Object>() {
                    @Override
                    public void onNext(@NonNull BaseResponse<Object> t) {
                        XlogLogger.debugTagged(logTag, "appEventReport: " + t.isSuccess());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.debugTagged(logTag, "onError: appEventReport");
                    }

                });
    }

    public void startCountdown() {
        // interval(0, 1 s) emits 0 to 5, take(6) stops after six ticks, and toCountdownValue maps
        // them to 5, 4, 3, 2, 1, 0. The final 0 is skipped by the check below, so the label runs
        // from "(5)" to "(1)" and then stays at "(1)". Errors are ignored.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map(number -> toCountdownValue(number))
                .compose(new IoMainTransformer<>())
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) {
                        if (value != 0) {
                            countdownText.postValue(StringUtils.getString(R.string.device_user_signup_finish) + "(" + value + ")");
                        }
                    }
                },  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // 忽略异常
                    }
                });
    }

    /**
     * Turns the tick count into seconds left; tick 2 gives 3.
     */
    public static Long toCountdownValue(Long number) throws Throwable {
        return 5 - number;
    }

    public void updateDeviceShareState(String sn) {
        final DeviceItemDao deviceItemService = UsersDatabase.Companion.getInstance().deviceItemDao();
        XlogLogger.debugTagged(logTag, "update item data => " + sn);
        // Writes share state 2 for this SN in the local database on the io thread; completion and
        // errors are only logged, and nothing is posted to observers.
        deviceItemService.updateDeviceShareState(sn, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        XlogLogger.debugTagged(logTag, "subscribe " + Thread.currentThread());
                    }

                    @Override
                    public void onComplete() {
                        XlogLogger.debugTagged(logTag, "onComplete " + Thread.currentThread());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        XlogLogger.errorTagged(logTag, "onError => " + e);
                    }
                });
    }
}
