/*
 * Reports how a commissioning attempt ended: a result with node ID and root CA, or an error code
 * with its cause.
 */
package com.galrador.matter;

/**
 * 用于处理设备配置过程中成功和失败情况的回调接口。
 */
public interface CommissionCallback2 {
    void onCommissioned(boolean isSuccess, String nodeId, String mRootCa);

    void onFailure(long errorCode, Throwable throwable);
}
