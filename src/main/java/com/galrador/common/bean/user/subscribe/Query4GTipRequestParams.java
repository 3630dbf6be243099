/*
 * An empty class with no fields and no methods, only the default constructor.
 */
package com.galrador.common.bean.user.subscribe;

public class Query4GTipRequestParams {
}
