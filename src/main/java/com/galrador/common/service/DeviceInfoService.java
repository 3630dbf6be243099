package com.galrador.common.service;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleOwner;

import com.galrador.common.bean.core.matter.CsaDeviceInfo;
import com.galrador.common.bean.device.DeviceListItemBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * A shared service of the app, made and looked up through {@link ServiceLocator} by its key
 * (the class's simple name).
 * <p>
 * The device store's calls (served by the "DeviceItemService" service) are declared here; a
 * service that does not serve a call answers it with {@link UnsupportedOperationException}.
 */
public interface DeviceInfoService {

    default void deleteAllItems(LifecycleOwner owner) {
        throw new UnsupportedOperationException("deleteAllItems");
    }

    default void deleteData(String sn) {
        throw new UnsupportedOperationException("deleteData");
    }

    default void deleteData(String sn, Function<Integer, Void> function) {
        throw new UnsupportedOperationException("deleteData");
    }

    default void deleteDeviceItems(List<DeviceListItemBean> deviceListItemBeans) {
        throw new UnsupportedOperationException("deleteDeviceItems");
    }

    default Observable<List<DeviceListItemBean>> getBluetoothScanData() {
        throw new UnsupportedOperationException("getBluetoothScanData");
    }

    default Observable<List<DeviceListItemBean>> getLocalData() {
        throw new UnsupportedOperationException("getLocalData");
    }

    default Observable<List<DeviceListItemBean>> getMonitorData() {
        throw new UnsupportedOperationException("getMonitorData");
    }

    default Observable<DeviceListItemBean> getOneDeviceItemBySn(String sn) {
        throw new UnsupportedOperationException("getOneDeviceItemBySn");
    }

    default Observable<List<DeviceListItemBean>> getOriginLocalData() {
        throw new UnsupportedOperationException("getOriginLocalData");
    }

    default boolean handleCsaInfo(String key, CsaDeviceInfo csaDeviceInfo) {
        throw new UnsupportedOperationException("handleCsaInfo");
    }

    default void insertData(DeviceListItemBean deviceListItemBean, long addTime, boolean isAddStateIgnore) {
        throw new UnsupportedOperationException("insertData");
    }

    default void insertData(List<DeviceListItemBean> data) {
        throw new UnsupportedOperationException("insertData");
    }

    default Observable<Integer> updateData(String sn, int addState) {
        throw new UnsupportedOperationException("updateData");
    }

    default Observable<Integer> updateData(String sn, String name) {
        throw new UnsupportedOperationException("updateData");
    }

    default void updateData(List<DeviceListItemBean> data) {
        throw new UnsupportedOperationException("updateData");
    }

    default void updateDeviceUploadState(String sn, boolean isUploadState) {
        throw new UnsupportedOperationException("updateDeviceUploadState");
    }
}
