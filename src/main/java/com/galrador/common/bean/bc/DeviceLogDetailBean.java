/*
 * An empty class: no fields, no methods, no data to hold.
 */
package com.galrador.common.bean.bc;

public class DeviceLogDetailBean {
}
