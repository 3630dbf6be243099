/*
 * Declares an empty class; it carries no fields and no methods.
 */
package com.galrador.common.bean.user;

public class ShareDevicePushBean {
}
