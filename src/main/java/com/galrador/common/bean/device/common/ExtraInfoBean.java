/*
 * Serializable, but it declares no fields, so it carries no data.
 */
package com.galrador.common.bean.device.common;

import java.io.Serializable;

public class ExtraInfoBean implements Serializable {
}
