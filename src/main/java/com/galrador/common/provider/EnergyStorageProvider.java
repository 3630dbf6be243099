/*
 * Declares an ARouter IProvider whose methods each take one raw frame as a byte array and return
 * nothing, so a decoded result has to leave through the implementation's own side effects rather
 * than a return value.
 */
package com.galrador.common.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The energy storage module's decoders for direct-link frames, served at
 * "/EnergyStorageModule/ParseProviderImpl" (ServicePaths.parseProvider).
 */
public interface EnergyStorageProvider extends IProvider {
    void parseCalendarTime(byte[] pdata);

    void parseMasterHeartbeat(byte[] pdata);

    void parseMasterDeviceInfo(byte[] pdata);

    void parseScreenBrightness(byte[] pdata);

    void parseShutdownSetting(byte[] pdata);

    void parseMpptHeartbeat(byte[] pdata);

    void parseCmsHeartbeat(byte[] pdata);

    void parseDgCmsHeartbeat(byte[] pdata);

    void parseLcdHeartbeat(byte[] pdata);

    void parseSecondMpptHeartbeat(byte[] pdata);

    void parseBmsHeartbeat(byte[] pdata);
}
