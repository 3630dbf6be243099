package com.galrador.common.bean.device.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether a device in the list is the user's own (0) or shared with the user (1).
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface DeviceShareState {
}
