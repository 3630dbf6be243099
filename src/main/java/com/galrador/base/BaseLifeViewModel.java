/*
 * Base view model that holds the loading State LiveData observed by the base activity, fragment
 * and dialog fragment. The state starts as Idle, and the post methods move it to Loading, Success,
 * Error or back to Idle. postLoading sets the value synchronously on the main thread so observers
 * see Loading at once, and posts it otherwise. postError and postSuccess always post, and postIdle
 * posts from a deferred runnable. Pending posted values are coalesced by LiveData, so only the
 * latest one reaches observers.
 */
package com.galrador.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galrador.base.utils.State;
import com.rxjava.rxlife.ScopeViewModel;

import app.util.BackgroundRunner;
import app.util.XlogLogger;

/**
 * description: ViewModel 基类
 */
public class BaseLifeViewModel extends ScopeViewModel {

    private static final String BASE_TAG = "BaseLifeViewModel";
    private String tag = BASE_TAG;

    public final MutableLiveData<State> stateMutableLiveData = new MutableLiveData<>(State.Idle);

    public BaseLifeViewModel(@NonNull Application application){
        super(application);
        // The subclass name is used only to label the onCleared log.
        tag = getClass().getSimpleName();
    }

    public State getCenterState() {
        return stateMutableLiveData.getValue();
    }

    public boolean isLoading(){
        // False while the state is Idle, Success, Error or null.
        return getCenterState() == State.Loading;
    }
 
    @Override public void onCleared() {
        super.onCleared();
        XlogLogger.debugTagged(BASE_TAG,tag +" onCleared");
    }

    public void postIdle() {
        // The current value is read inside the deferred runnable, not when postIdle is called.
        // Idle is posted only if the state is not already Idle, which spares observers a repeat
        // hide.
        BackgroundRunner.postDelayed(() -> {
            final State centerState = stateMutableLiveData.getValue();
            if (centerState != null && centerState != State.Idle) {
                stateMutableLiveData.postValue(State.Idle);
            }
        },0);
    }
    public void postLoading(){
        if(BackgroundRunner.INSTANCE.isMainThread()){
            //在主线程，立即设置值
            stateMutableLiveData.setValue(State.Loading);
        }else{
            //在子线程，使用post
            stateMutableLiveData.postValue(State.Loading);
        }
    }
    public void postError(){
        stateMutableLiveData.postValue(State.Error);
    }
    public void postSuccess(){
        stateMutableLiveData.postValue(State.Success);
    }
}
