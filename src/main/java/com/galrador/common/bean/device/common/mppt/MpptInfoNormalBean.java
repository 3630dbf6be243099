/*
 * Declares no fields; as Serializable, instances can still pass through Java serialization.
 */
package com.galrador.common.bean.device.common.mppt;

import java.io.Serializable;

public class MpptInfoNormalBean implements Serializable {
}
