package com.galrador.common.helper;

/**
 * Declares an empty final class that has no members or behavior.
 */
public final class UpgradePlaceholder {}
