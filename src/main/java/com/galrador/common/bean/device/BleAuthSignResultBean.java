/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.galrador.common.bean.device;

public class BleAuthSignResultBean {
}
