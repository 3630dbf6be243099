/*
 * An empty class with no fields or methods and no data.
 */
package com.galrador.common.bean.common;

public class UserConfigStatus {
}
