/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.galrador.common.bean.device.yj751;

public class YJ751SunnovaBean {
}
