package com.galrador.common.parse;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.galrador.common.bean.device.common.DeviceCurBean;

/**
 * 根据设备的通信协议进行解析接口
 */
public interface IParse extends IProvider {

    /**
     * 接收设备原始数据
     * @param bytes 原始数据
     */
    void onRawData(byte[] bytes);

    /**
     * 解析设备状态
     *
     * @param bytes 需要解析的byte
     */
    DeviceCurBean parseDeviceState(byte[] bytes, DeviceCurBean originBean);

}
