/*
 * Declares nothing, so its instances hold no data at all.
 */
package com.galrador.common.bean.common;

public class DynamicConfig {
}
