/*
 * Declares one top-level Int constant, LOG_LENGTH, set to 2046.
 */
package app.logging

const val LOG_LENGTH: Int = 2046
