/*
 * Declares an empty upgrade class that holds no fields and defines no methods.
 */
package com.galrador.common.bean.core.upgrade;

public class PutCurrentVersion {
}
