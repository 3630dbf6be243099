/*
 * An empty class: no fields, no methods, so instances hold no data.
 */
package com.galrador.common.bean.device.jt;

public class DeviceLoctionBean {
}
