/*
 * Defines a single top-level constant, LOG_LENGTH, with the value 2046.
 */
package app.net

const val LOG_LENGTH = 2046
