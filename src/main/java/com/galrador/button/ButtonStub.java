/*
 * Declares an empty final class with no members, state or behavior of its own.
 */
package com.galrador.button;

public final class ButtonStub {}
