/*
 * Four more ARouter route strings in "/group/name" form, held as compile-time constants apart from
 * ArouterPaths.
 */
package com.galrador.common.arouter;

public interface ServicePaths {
    /**
     * 解析服务
     */
    String parseProvider = "/EnergyStorageModule/ParseProviderImpl";

    String heartbeatOilParser = "/DgModule/DirectParseHeartbeatOil";


    /**
     * dg100服务 /DgModule/DGDeviceService
     */
     String dgDeviceService = "/DgModule/DGDeviceService";
     String fd100Service = "/SolarEnergyModule/FD100Service";
}
