package com.galrador.impl;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.IHomeDeviceService;
import com.galrador.common.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home screen's services, looked up through ServiceLocator under "IHomeDeviceService" (the Me
 * screen's status bar margin, the language screen, the device secret cleaner).
 */
public class HomeDeviceService implements IHomeDeviceService {

    /** The signed-in account's devices, as the local device store holds them. */
    @Override
    public void getUserDeviceList(Function1<? super List<? extends DeviceListItemBean>, Unit> callback) {
        DeviceItemService store = (DeviceItemService) ServiceLocator.getInstance().getService("DeviceItemService");
        store.getLocalData().subscribeOn(Schedulers.io())
                .subscribe(callback::invoke, error -> callback.invoke(new ArrayList<>()));
    }

    @Override
    public int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /** The screens under the caller (the top one) are rebuilt in the language just applied. */
    @Override
    public void changeAppLanguage() {
        List<Activity> activities = ActivityUtils.getActivityList();
        for (int i = 1; i < activities.size(); i++) {
            activities.get(i).recreate();
        }
    }
}
