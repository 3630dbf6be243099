/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.galrador.common.bean.device.pd;

public class BackupHistoryBean {
}
