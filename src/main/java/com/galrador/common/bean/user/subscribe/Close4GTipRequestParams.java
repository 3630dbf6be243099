/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.galrador.common.bean.user.subscribe;

public class Close4GTipRequestParams {
}
