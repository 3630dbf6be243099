/*
 * Declares an empty public class with no fields or methods.
 */
package com.galrador.common.bean.core.matter;

public class MaxMatterAck {
}
