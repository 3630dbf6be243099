/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.galrador.common.utils;

public final class PlaceholderTwo {
}
