/*
 * Returns the list of added devices by delegating to a DeviceListHelper owned by this view model;
 * nothing is cached here, so each getDeviceList call asks the helper again.
 */
package com.galrador.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.helper.DeviceListHelper;

import java.util.List;

public class MeHelpCenterViewModel extends BaseLifeViewModel {
    public final DeviceListHelper deviceRepository = new DeviceListHelper();

    public MeHelpCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public List<AddDeviceBean> getDeviceList() {
        return deviceRepository.getDeviceList();
    }
}
