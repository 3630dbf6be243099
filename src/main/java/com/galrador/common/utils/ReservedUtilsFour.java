/*
 * Declares an empty final class with no fields or methods.
 */
package com.galrador.common.utils;

public final class ReservedUtilsFour {
}
